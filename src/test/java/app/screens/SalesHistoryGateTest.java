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

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    private MainActivity openSalesListAndAskForHistory(String billingNumber) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.saveObject(context, "Login", JsonKey.GSON.fromJson("{\"ID\":\"101\",\"ENCRYPTION_KEY\":\"dealer1-key-0123456789abcdefghij\",\"ENCRYPTION_IV\":\"dealer1-iv-01234\",\"ALLOW_USALE\":\"Y\",\"BILLING_NUMBER\":\""
                + billingNumber + "\"}", LoginModel.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SalesListFragment list = new SalesListFragment();
        activity.openFragment(list, "");
        shadowOf(Looper.getMainLooper()).idle();
        list.salesHistoryButton.performClick();
        return activity;
    }

    @Test
    public void walletOwnerOpensTheHistoryAndOthersAreAskedToRegister() throws Exception {
        MainActivity activity = openSalesListAndAskForHistory("962790000001");
        UiWait.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SalesHistoryFragment);
        assertTrue(SalesHistoryFragment.showMigrationNotice);
        assertEquals("962790000001", server.lastRequest("api/acm/CheckUWUser").get("MSISDN"));

        openSalesListAndAskForHistory("962790000005");
        UiWait.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("تسجيل", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmText());
    }
}
