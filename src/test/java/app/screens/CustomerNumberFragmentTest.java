/*
 * Fills the potential-client form on CustomerNumberFragment and sends it to a BackendServer
 * started for each test. Name, phone prefix, number and a contact date must all be present before
 * next is enabled. The client the server stores last is then compared with the form field by
 * field.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The potential customer with no other operator: name, number and contact date sent as a new client. */
@RunWith(RobolectricTestRunner.class)
public class CustomerNumberFragmentTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void nextStaysOffUntilTheDateIsPickedAndThenTheClientIsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTestBase.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment works on this static model, so it is set before the fragment is built and
        // opened.
        CustomerNumberFragment.submitModel = new SubmitDataModel();
        CustomerNumberFragment fragment = new CustomerNumberFragment();
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();

        fragment.nameInput.setText("سامر");
        fragment.phoneCodeSpinner.setSelection(1);
        // Spinner position 1 and the seven digits combine into 0791112223, the mobile the server
        // records.
        fragment.mobileInput.setText("1112223");
        // Without a date, next stays disabled even though name and number are filled.
        assertFalse(fragment.nextButton.isEnabled());
        fragment.dateView.setText("2025-3-5");
        // Writing the date text is followed by an explicit updateNextState call, which
        // re-evaluates next now that every field is filled.
        fragment.updateNextState();
        fragment.nextButton.performClick();
        // Sending is asynchronous; the SweetAlertDialog showing success marks its end.
        ScreenTestBase.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        assertEquals("تم الارسال بنجاح", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        JsonArray clients = server.state().getAsJsonArray("clients");
        // The last stored client is the one just sent.
        JsonObject client = clients.get(clients.size() - 1).getAsJsonObject();
        assertEquals("سامر", client.get("name").getAsString());
        assertEquals("0791112223", client.get("mobile").getAsString());
        // user_id is 101, the id the signed-in account is expected to carry.
        assertEquals("101", client.get("user_id").getAsString());
    }
}
