/*
 * Checks the gate in front of the commission history. The sales list's history button has the
 * backend check the dealer's billing number, then either opens SalesHistoryFragment or shows a
 * registration alert. This class does not extend ScreenTestBase, so each call to
 * openSalesListAndAskForHistory builds its own MainActivity with a different billing number. Each
 * call signs in again with ALLOW_USALE and patches the stored login before the activity is built.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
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

/** The commission history is reached only by a dealer with an e-wallet on his number; others are asked to register one. */
@RunWith(RobolectricTestRunner.class)
public class SalesHistoryGateTest {

    /**
     * Started before each test and shut down after it; it records the requests the app sends.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    /**
     * Returns the new activity so the caller can find the fragment or dialog the click led to; the
     * check is answered asynchronously, so the caller has to poll.
     */
    private MainActivity openSalesListAndAskForHistory(String billingNumber) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTestBase.signIn("ALLOW_USALE");
        // Read back, changed and saved again, because signIn always stores 962790000001 as the
        // billing number.
        LoginModel login = (LoginModel) PrefsHelper.getObject(context, "Login", LoginModel.class);
        login.setBillingNumber(billingNumber);
        PrefsHelper.saveObject(context, "Login", login);
        // Built only after the patched login is saved, so the activity sees the number under test.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SalesListFragment list = new SalesListFragment();
        activity.openFragment(list, "");
        // Runs the queued fragment transaction so salesHistoryButton exists before the click.
        shadowOf(Looper.getMainLooper()).idle();
        list.salesHistoryButton.performClick();
        return activity;
    }

    @Test
    public void walletOwnerOpensTheHistoryAndOthersAreAskedToRegister() throws Exception {
        MainActivity activity = openSalesListAndAskForHistory("962790000001");
        ScreenTestBase.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SalesHistoryFragment);
        // Passing the gate also turns on the static notice flag that SalesHistoryFragmentTest sets
        // by hand.
        assertTrue(SalesHistoryFragment.showMigrationNotice);
        // The check sends the billing number as MSISDN, as the last request to CheckUWUser shows.
        assertEquals("962790000001", server.lastRequest("api/acm/CheckUWUser").get("MSISDN"));

        // A second activity with a number the backend refuses; this result is read from the latest
        // dialog, not from the fragment container.
        openSalesListAndAskForHistory("962790000005");
        ScreenTestBase.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The confirm text separates the registration prompt from other alerts.
        assertEquals("تسجيل", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmText());
    }
}
