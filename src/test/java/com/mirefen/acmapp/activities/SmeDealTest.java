/*
 * Robolectric tests walk through an SME dealer's deal against a BackendServer started per test.
 * setUp stores, as the login, the server's user whose USER_NAME is 962790000002. The test verifies
 * an existing customer, fills the deal summary spinners and submits. It then checks the workflow
 * the server recorded and uploads one attachment for it. waitFor and pick are static so other
 * tests can reuse them; UsalesRegistrationTest imports waitFor.
 */
package com.mirefen.acmapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The SME dealer's deal: customer, deal summary, submission, attachments. */
@RunWith(RobolectricTestRunner.class)
public class SmeDealTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Copies the matching server user into preferences as "Login". If no user matches, nothing
        // is saved.
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("USER_NAME").getAsString().equals("962790000002")) {
                PrefsHelper.saveObject(context, "Login", JsonKey.GSON.fromJson(u, LoginModel.class));
            }
        }
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1200 tries of 25 ms, about 30 seconds. The looper is idled before each sleep and
        // once more after the loop, so work posted at the end is run before the final check.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static void pick(Spinner spinner, int position) {
        // Idling runs the spinner's selection listener, which may start loading dependent lists.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void existingCustomerDealIsSubmittedAndGetsAnAttachment() throws Exception {
        AddSMEProductActivity product = Robolectric.buildActivity(AddSMEProductActivity.class).setup().get();
        product.customerIdField.setText("200100");
        product.verifyCustomerButton.performClick();
        waitFor(() -> product.existingMobileField.getText().length() > 0);
        // Verifying customer 200100 fills the mobile field with the number the server has for it.
        assertEquals("962795550001", product.existingMobileField.getText().toString());
        product.existingContactPersonField.setText("سامي");
        product.nextButton.performClick();
        Intent summaryIntent = shadowOf(product).getNextStartedActivity();
        assertEquals(AddSMEDealSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());

        AddSMEDealSummaryActivity summary = Robolectric.buildActivity(AddSMEDealSummaryActivity.class, summaryIntent).setup().get();
        // All six lists load asynchronously, so picking before their adapters exist would select
        // nothing.
        waitFor(() -> summary.serviceTypeSpinner.getAdapter() != null && summary.speedSpinner.getAdapter() != null
                && summary.accessTypeSpinner.getAdapter() != null && summary.circuitLocationSpinner.getAdapter() != null
                && summary.commitmentSpinner.getAdapter() != null && summary.payTypeSpinner.getAdapter() != null);
        pick(summary.serviceTypeSpinner, 1);
        // Choosing the service type loads the service names.
        waitFor(() -> summary.serviceNameSpinner.getAdapter() != null);
        // the type may be selected twice as the screen lays out: let a second list arrive before picking
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Each remaining spinner takes position 1 once the service-name list is final.
        for (Spinner s : new Spinner[]{summary.serviceNameSpinner, summary.accessTypeSpinner, summary.speedSpinner,
                summary.circuitLocationSpinner, summary.commitmentSpinner, summary.payTypeSpinner}) {
            pick(s, 1);
        }
        summary.numberOfMonthField.setText("12");
        summary.nextButton.performClick();
        // Submission counts as done only once a SweetAlertDialog of SUCCESS_TYPE is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);

        JsonArray workflows = server.state().getAsJsonArray("workflows");
        // The new deal is the last workflow, holding the verified customer's name and the picked
        // service.
        JsonObject deal = workflows.get(workflows.size() - 1).getAsJsonObject();
        assertEquals("شركة النخيل للتجارة", deal.get("CUST_NAME").getAsString());
        assertEquals("DATA", deal.get("SERVICE_TYPE").getAsString());
        assertEquals("انترنت مخصص", deal.get("SERVICE_NAME").getAsString());
        assertEquals("سامي", deal.get("CONTACT_PERSON").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent attachIntent = shadowOf(summary).getNextStartedActivity();
        // Confirming opens the attachment screen, with the deal's WF_NO passed as "WF".
        assertEquals(deal.get("WF_NO").getAsString(), attachIntent.getStringExtra("WF"));

        SMEAttahmentActivity attach = Robolectric.buildActivity(SMEAttahmentActivity.class, attachIntent).setup().get();
        attach.binding.attachment3.performClick();
        Intent chooser = shadowOf(attach).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://com.mirefen.acmapp.test/scan5.jpg");
        // Registering a three-byte stream for the content URI lets the app read the chosen file
        // through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(file, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(attach).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        // The upload is finished once the deal has one attachment and the loading dialog has been
        // cleared.
        waitFor(() -> deal.getAsJsonArray("attachments").size() == 1 && loaderClosed());
        assertEquals(R.drawable.sucess_upload, shadowOf(attach.binding.uploadStatus3.getDrawable()).getCreatedFromResId());
    }

    static boolean loaderClosed() {
        // The loader counts as closed when the static loadingDialog is null.
        return app.poi.AppHelper.loadingDialog == null;
    }
}
