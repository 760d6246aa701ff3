/*
 * Drives the SME screens under Robolectric against a local BackendServer that setUp starts and
 * tearDown stops. Before each test, the stored "Login" is the seeded user 962790000002 with
 * ALLOW_USALE set to N. The tests cover four things: searching workflow records and opening one's
 * details, filtering packages by offer type and opening one, listing a customer's open cases, and
 * the new-customer form's validation order. The helper open switches the bottom navigation to a
 * tab and returns that tab's list once it has an adapter. Some tests change server.state() before
 * building the activity, so their data is in place when the screen loads.
 */
package com.mirefen.acmapp.activities;

import static com.mirefen.acmapp.activities.SmeDealTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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

import backend.BackendServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/** The SME main screen's tabs: packages, workflow records and their details; the customer form rules. */
@RunWith(RobolectricTestRunner.class)
public class SmeScreensTest {

    /**
     * Started fresh for every test and shut down after it, so a test's changes to the server state
     * do not carry into the next one.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            // Only the record with this USER_NAME is saved; if none matched, nothing would be
            // written under "Login".
            if (u.getAsJsonObject().get("USER_NAME").getAsString().equals("962790000002")) {
                u.getAsJsonObject().addProperty("ALLOW_USALE", "N"); // each flag as the sign-in answers it
                // The JSON, already carrying the changed flag, is parsed into a LoginModel with
                // the app's JsonKey.GSON before saving.
                PrefsHelper.saveObject(context, "Login", JsonKey.GSON.fromJson(u, LoginModel.class));
            }
        }
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private static RecyclerView open(SMEMainActivity main, int tab, int list) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        // Drains the main looper so the work queued by the tab switch runs before the list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up only after the looper is drained, once the selected tab's views are in place.
        RecyclerView recycler = main.findViewById(list);
        waitFor(() -> recycler.getAdapter() != null);
        return recycler;
    }

    @Test
    public void searchedWorkflowRecordOpensItsDetails() throws Exception {
        // deepCopy makes a separate object, so setting WF_NO on it leaves the seeded record
        // unchanged.
        JsonObject newer = server.state().getAsJsonArray("workflows").get(0).getAsJsonObject().deepCopy();
        newer.addProperty("WF_NO", "WF-3002");
        server.state().getAsJsonArray("workflows").add(newer);
        SMEMainActivity main = Robolectric.buildActivity(SMEMainActivity.class).setup().get();
        RecyclerView records = open(main, R.id.mySales, R.id.recyclerView);
        // Two rows: the seeded record plus the copy added above.
        assertEquals(2, records.getAdapter().getItemCount());
        ((SearchView) main.findViewById(R.id.searchView)).setQuery("3001", false);
        // The query is only typed, not submitted (false), so the list filters as the text changes;
        // only the record whose number holds "3001" stays.
        assertEquals(1, records.getAdapter().getItemCount());
        // RecyclerView creates its row views only during layout; without measure and layout,
        // getChildAt(0) would be null.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        assertEquals("WF-3001", ((TextView) records.getChildAt(0).findViewById(R.id.tvWfNumber)).getText().toString());
        records.getChildAt(0).findViewById(R.id.btnDetails).performClick();
        // The click is expected to start the details screen, with the record number in the "WF_NO"
        // extra.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("WF-3001", details.getStringExtra("WF_NO"));

        // Builds the details screen from that same intent, as the system would, then waits for
        // text from the server's record.
        WFDetailsActivity detailsScreen = Robolectric.buildActivity(WFDetailsActivity.class, details).setup().get();
        waitFor(() -> detailsScreen.detailsView.getText().toString().contains("شركة النخيل للتجارة"));
    }

    /** The offer-type spinner: the prompt shows every package, a type only its own; a row of the filtered list opens its package. */
    @Test
    public void filteredPackageOpensItsDetails() throws Exception {
        SMEMainActivity main = Robolectric.buildActivity(SMEMainActivity.class).setup().get();
        RecyclerView packages = open(main, R.id.homeBtn, R.id.rvSmePackage);
        Spinner types = main.findViewById(R.id.spinnerOfferType);
        waitFor(() -> types.getAdapter() != null);
        // Three entries: the prompt at index 0, then the two offer types.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals(main.getString(R.string.spinner_offer_type), types.getAdapter().getItem(0));
        assertEquals("DIA", types.getAdapter().getItem(1));
        assertEquals("FTTB", types.getAdapter().getItem(2));
        // Index 2 is "FTTB"; the looper is drained so the selection's listener runs before the
        // count is read.
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, packages.getAdapter().getItemCount());
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 2000);
        // Laid out first so that the one remaining row exists as a child view to click.
        packages.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        SmeProductDetailsActivity detailsScreen = Robolectric.buildActivity(SmeProductDetailsActivity.class, details).setup().get();
        assertEquals("ألياف أعمال 100", detailsScreen.packageNameView.getText().toString());
        // Going back to the prompt at index 0 shows both packages again.
        types.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, packages.getAdapter().getItemCount());
    }

    @Test
    public void caseEnquiryListsTheCasesOfAStatus() throws Exception {
        SMEMainActivity main = Robolectric.buildActivity(SMEMainActivity.class).setup().get();
        open(main, R.id.homeBtn, R.id.rvSmePackage);
        main.findViewById(R.id.btnEnquiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = main.findViewById(R.id.searchView);
        // Submitted (true) this time, so the enquiry for this number is sent.
        search.setQuery("0791000001", true);
        TextView open = main.findViewById(R.id.tvOpenCaseCount);
        // The container becomes visible only once the answer for the number has arrived.
        waitFor(() -> main.findViewById(R.id.clContainer).getVisibility() == View.VISIBLE);
        assertEquals("1", open.getText().toString());
        main.findViewById(R.id.btnShowOpenCases).performClick();
        // The list of cases is looked up only after it exists, following the click.
        waitFor(() -> main.findViewById(R.id.rvListOfCases) != null);
        RecyclerView cases = main.findViewById(R.id.rvListOfCases);
        assertEquals(1, cases.getAdapter().getItemCount());
    }

    /** A new customer's fax, then mobile, then e-mail must be valid before the deal summary opens. */
    @Test
    public void newCustomerFormRules() {
        AddSMEProductActivity product = Robolectric.buildActivity(AddSMEProductActivity.class).setup().get();
        // Selecting "new customer" makes the fax, mobile and e-mail rules apply.
        product.customerTypeGroup.check(R.id.radioNewCustomer);
        product.contactPersonField.setText("سامي");
        product.regNumberField.setText("REG-1");
        // Each row holds fax, mobile, e-mail and the name of the expected message string. Every
        // row breaks one rule: fax 065550001 and the short fax 9626555000, mobile 0795550001 and
        // the too-long 962795550001234, and e-mail "a@b".
        String[][] cases = {
                {"065550001", "962795550001", "a@b.co", "please_enter_valid_fax_num"},
                {"96265550001", "0795550001", "a@b.co", "please_enter_valid_phone_num"},
                {"96265550001", "962795550001234", "a@b.co", "please_enter_valid_phone_num"},
                {"9626555000", "962795550001", "a@b.co", "please_enter_valid_fax_num"},
                {"96265550001", "962795550001", "a@b", "please_enter_valid_email"},
        };
        for (String[] c : cases) {
            product.faxField.setText(c[0]);
            product.mobileField.setText(c[1]);
            product.emailField.setText(c[2]);
            product.nextButton.performClick();
            // Resolves the string name in the table to its resource id at run time, so the table
            // can hold names instead of ids.
            int message = product.getResources().getIdentifier(c[3], "string", product.getPackageName());
            assertEquals(product.getString(message), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
            // A null next intent means the refused form opened no screen.
            assertNull(shadowOf(product).getNextStartedActivity());
        }
        // The fax still holds the valid value from the last row, so only mobile and e-mail need
        // valid values here.
        product.mobileField.setText("962795550001");
        product.emailField.setText("info@nakheel.example");
        product.nextButton.performClick();
        Intent summary = shadowOf(product).getNextStartedActivity();
        assertTrue(summary != null && summary.getSerializableExtra("object") != null);
    }
}
