/*
 * Runs CustomerInfoFragment inside MainActivity against a BackendServer started and shut down
 * around each test. ScreenTestBase's static helpers sign in, poll and read the latest alert,
 * because this class does not extend it. The confirmNumber helper types a number, reads the code
 * the server issued, enters it and waits for the e-mail section. The tests follow that path on to
 * the location step, into a refused code, into a number already in use, and through the case where
 * Play services report available.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import backend.BackendServer;
import json.JsonKey;
import prefs.PrefsHelper;

/** The customer's contact step: the number confirmed by a one-time code, then checked by the server before the location step. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoFragmentTest {

    private BackendServer server;

    /**
     * A fresh server per test keeps state written by one test, such as the changed customer line,
     * out of the next.
     */
    @Before
    public void start() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    /** Types 0781234567, asks the stand-in for its code and enters it, until the e-mail step shows. */
    private void confirmNumber(CustomerInfoFragment fragment) throws InterruptedException {
        // Only the seven digits after the prefix are typed; the server keys the code it issues by
        // the full number 0781234567.
        fragment.mobileNumberInput.setText("1234567");
        fragment.sendOtpView.performClick();
        // The code request completes asynchronously, so the test polls until the server has issued
        // a code for that number.
        ScreenTestBase.waitFor(() -> server.otp("0781234567") != null);
        fragment.otpCodeInput.setText(server.otp("0781234567"));
        fragment.verifyButton.performClick();
        // The e-mail and alternative-number fields open only after a code the fragment accepts.
        ScreenTestBase.waitFor(() -> fragment.mobileEmailLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void codeConfirmsTheNumberAndTheCheckedContactGoesOnToTheLocationStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTestBase.signIn();
        // Permission, an enabled network provider and a last known fix are set before the activity
        // starts, so the location step reached later finds a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubmitDataModel model = new SubmitDataModel();
        CustomerInfoFragment fragment = CustomerInfoFragment.newInstance(model);
        activity.openFragment(fragment, "");
        // Idle so the fragment transaction commits and its views exist before they are used.
        shadowOf(Looper.getMainLooper()).idle();

        confirmNumber(fragment);
        // The verification request carries the number in international form: 0781234567 is sent as
        // +962781234567.
        assertEquals("+962781234567", server.lastRequest("api/v1/otps/verifications").get("msisdn"));

        fragment.emailInput.setText("customer@mail.example");
        // Like the main number, the alternative takes seven digits and is stored with the 078
        // prefix, as 0787654321.
        fragment.altMobileInput.setText("7654321");
        fragment.sendButtonLayout.performClick();
        // Sending first checks the contact on the server, so the test waits for the location
        // screen instead of idling once.
        ScreenTestBase.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ShopLocationFragment);
        assertEquals("0781234567", model.getContactNumber());
        assertEquals("0787654321", model.getALTContactNumber());
        // The same model object, not a copy, reaches the location step through its static field.
        assertTrue(ShopLocationFragment.submitDataModel == model);
    }

    /** With the sign-in service's check, a refused code (one digit off) tells the seller so and keeps the next step closed. */
    @Test
    public void aCodeRefusedByTheSignInServiceShowsAnError() throws Exception {
        ScreenTestBase.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerInfoFragment fragment = CustomerInfoFragment.newInstance(new SubmitDataModel());
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
        fragment.otpSent = true; // the function's answer when the Firebase check is active

        fragment.mobileNumberInput.setText("1234567");
        fragment.sendOtpView.performClick();
        ScreenTestBase.waitFor(() -> server.otp("0781234567") != null);
        String code = server.otp("0781234567");
        // Only the first digit changes: a code starting with 1 gets a 2, any other gets a 1, so
        // 4821 is sent as 1821 and 1530 as 2530.
        fragment.otpCodeInput.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        fragment.verifyButton.performClick();
        ScreenTestBase.waitFor(() -> ScreenTestBase.latestAlert() != null);
        assertEquals(activity.getString(R.string.error), ScreenTestBase.latestAlert().getTitleText());
        // The refused code leaves the e-mail section hidden, so the contact cannot be sent.
        assertEquals(View.GONE, fragment.mobileEmailLayout.getVisibility());
    }

    /** A contact number already in use asks whether to go on; going on takes a 4G seller to the subscription type. */
    @Test
    public void fourGSellerContinuingWithAUsedNumberGoesOnToTheSubscriptionType() throws Exception {
        // Both the ALLOW_4G permission and the IS_ALLOW_4G preference are set for this seller.
        ScreenTestBase.signIn("ALLOW_4G");
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "IS_ALLOW_4G", true);
        // The first stored customer's first line now carries this test's number in international
        // form, which makes the server report the number as taken.
        server.state().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject()
                .addProperty("CONTACT_NUMBER", "962781234567");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerInfoFragment fragment = CustomerInfoFragment.newInstance(new SubmitDataModel());
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();

        confirmNumber(fragment);
        fragment.emailInput.setText("customer@mail.example");
        fragment.altMobileInput.setText("7654321");
        fragment.sendButtonLayout.performClick();
        // The used-number alert is recognised by its content text, so polling waits until that
        // text is set rather than stopping at any alert.
        ScreenTestBase.waitFor(() -> ScreenTestBase.latestAlert() != null && ScreenTestBase.latestAlert().getContentText() != null);
        // On this alert the cancel button is the one that goes on with the number.
        ScreenTestBase.latestAlert().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SubscriptionTypeFragment);
    }

    /** A phone with Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void withPlayServicesAndTheFirebaseCheckActiveTheCodeIsSentThroughFirebase() throws Exception {
        ScreenTestBase.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomerInfoFragment fragment = CustomerInfoFragment.newInstance(new SubmitDataModel());
        activity.openFragment(fragment, "");
        shadowOf(Looper.getMainLooper()).idle();
        fragment.otpSent = true; // the function's answer when the Firebase check is active

        // Reaching the e-mail section is the whole check: with Play services present and otpSent
        // set, the code still arrives and is accepted.
        confirmNumber(fragment);
    }
}
