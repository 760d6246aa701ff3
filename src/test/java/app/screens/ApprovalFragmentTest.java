/*
 * Drives the last sale steps inside MainActivity against a BackendServer that is started and
 * stopped around each test. offeredModel builds the customer record and fetches an offer for it
 * through SalesApi, then blocks until the callback fills the one-slot array. The tests request the
 * customer's approval and follow the order status screen. They also check that a late answer
 * leaves a rebuilt screen alone. Finally they rebuild every sale step from saved state after its
 * static model fields are cleared.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import backend.BackendServer;
import json.JsonKey;
import prefs.PrefsHelper;

/** The customer's approval: requested from the last sale step, its state read, and requested again after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFragmentTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    /** A model with the customer and the first offer the stand-in gives for national id 9851000004. */
    private static SubmitDataModel offeredModel() throws InterruptedException {
        SubmitDataModel model = new SubmitDataModel();
        model.setNational("9851000004");
        model.setNAT_CODE("JO");
        model.setFirstname("هالة");
        model.setSecname("سمير");
        model.setThirdname("علي");
        model.setLastname("حسن");
        model.setEmail("customer@mail.example");
        model.setContactNumber("0791000004");
        model.setWriteOffAmount("0");
        GetOffersByNIDModel[] offers = new GetOffersByNIDModel[1];
        // onError does nothing, so a refused offer call shows only as waitFor never being
        // satisfied.
        new SalesApi().getOffersByNid(model, "101", new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                offers[0] = (GetOffersByNIDModel) result;
            }

            @Override
            public void onError(String message) {
            }
        });
        ScreenTestBase.waitFor(() -> offers[0] != null);
        // The first offer becomes the model's chosen package; its total is what the approval
        // screen must show.
        model.setRefcursor(offers[0].getRefcursor().get(0));
        return model;
    }

    @Test
    public void approvalIsRequestedItsRefusalReadAndARequestSentAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTestBase.signIn();
        SubmitDataModel model = offeredModel();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApprovalFragment fragment = ApprovalFragment.newInstance(model);
        activity.openFragment(fragment, "");
        // Idling the main looper lets the opened fragment create its views before totalView is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(model.getRefcursor().getPackageTotalAmount(), fragment.totalView.getText().toString());

        fragment.nextButton.performClick();
        // Once the server answers the approval request, OrderStatusFragment replaces the approval
        // screen in the main container.
        ScreenTestBase.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OrderStatusFragment);
        String first = PrefsHelper.getString(context, "ACM_ID", "");
        // The new ACM id saved in prefs must equal the static OrderStatusFragment.orderId.
        assertEquals(first, OrderStatusFragment.orderId);
        int approvals = server.state().getAsJsonArray("approvals").size();
        // The last approval stored on the server belongs to this request, matched by the
        // customer's national id.
        JsonObject stored = server.state().getAsJsonArray("approvals").get(approvals - 1).getAsJsonObject();
        assertEquals("9851000004", stored.get("user_nid").getAsString());
        // The step sets BILLED on the same model object that was passed to newInstance.
        assertEquals("BILLED", model.getPAYMENT_METHOD());

        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        status.checkStatusButton.performClick();
        // The server answers this status check with a refusal, which makes the reject buttons
        // visible.
        ScreenTestBase.waitFor(() -> status.rejectButtons.getVisibility() == View.VISIBLE);

        status.resendCodeButton.performClick();
        // Resending creates a new approval, so the order id changes, one more approval is stored
        // and the reject buttons are hidden again.
        ScreenTestBase.waitFor(() -> !first.equals(OrderStatusFragment.orderId));
        assertEquals(approvals + 1, server.state().getAsJsonArray("approvals").size());
        assertNotEquals(View.VISIBLE, status.rejectButtons.getVisibility());
    }

    /** The approval's answer reaching a screen that was rebuilt (turned) meanwhile is dropped by the old screen. */
    @Test
    public void anAnswerReachingALeftScreenIsDropped() throws Exception {
        ScreenTestBase.signIn();
        // The controller is kept so the activity can be recreated while the request is still
        // pending.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ApprovalFragment fragment = ApprovalFragment.newInstance(offeredModel());
        controller.get().openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
        fragment.nextButton.performClick();
        // Recreating destroys the fragment that sent the request, so that old fragment must ignore
        // the answer when it arrives.
        controller.recreate();
        // The loading dialog is cleared once the answer is handled, so waiting for null waits for
        // the answer.
        ScreenTestBase.waitFor(() -> AppHelper.loadingDialog == null);
        // The container still shows an ApprovalFragment: the late answer did not move the new
        // activity on to the status screen.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ApprovalFragment);
    }

    /** Each sale step is rebuilt with its own model after the system ended the app's process in the background. */
    @Test
    public void saleStepsComeBackWithTheirModelAfterTheProcessWasEnded() throws Exception {
        ScreenTestBase.signIn();
        SubmitDataModel model = offeredModel();
        // Each step gets the same model, and OrderStatusFragment also gets order id 1.
        Fragment[] steps = {ApprovalFragment.newInstance(model), StandardSaleFragment.newInstance(model),
                SalesOrderFragment.newInstance(model), UploadContractFragment.newInstance(model),
                SimScanFragment.newInstance(model), ScanBarCodeFragment.newInstance(model),
                CustomerInfoFragment.newInstance(model), OrderStatusFragment.newInstance(model, "1")};
        for (Fragment step : steps) {
            ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class).setup();
            before.get().openFragment(step, "");
            shadowOf(Looper.getMainLooper()).idle();
            Bundle state = new Bundle();
            // Pause and stop come before saving, the order the system uses when the app goes to
            // the background.
            before.pause().stop().saveInstanceState(state);
            Parcel parcel = Parcel.obtain();
            // Writing the bundle to a Parcel and reading it back sends every saved value through
            // real serialization, as when the process has ended.
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle restored = parcel.readBundle(MainActivity.class.getClassLoader());
            // Static fields would outlive the activity but not the process, so all of them are
            // cleared to match a fresh process.
            ApprovalFragment.submitData = null;
            StandardSaleFragment.submitData = null;
            SalesOrderFragment.submitData = null;
            UploadContractFragment.contractModel = null;
            SimScanFragment.submitData = null;
            ScanBarCodeFragment.submitData = null;
            CustomerInfoFragment.submitData = null;
            OrderStatusFragment.submitData = null;
            OrderStatusFragment.orderId = null;

            // setup(restored) creates the activity from the saved bundle, which must bring back
            // the step that was showing.
            MainActivity after = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
            Fragment shown = after.getSupportFragmentManager().findFragmentById(R.id.main_container);
            assertEquals(step.getClass(), shown.getClass());
            assertNotNull(shown.getView());
            // Reflection reads each step's public static model field, named contractModel only on
            // UploadContractFragment; it must be set again from saved state.
            assertNotNull(shown.getClass().getField(shown instanceof UploadContractFragment ? "contractModel" : "submitData").get(null));
        }
        // The order id is restored as well, by OrderStatusFragment, the last step in the array.
        assertEquals("1", OrderStatusFragment.orderId);
    }
}
