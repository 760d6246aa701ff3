/*
 * Checks the referral flow from the dealer landing screen. With the location fixed and only the
 * referral flag granted, the test types a customer number and name, submits them and waits for the
 * alert that follows the server's answer. It then reads the first stored referral from the backend
 * state to confirm that the typed values, the latitude and dealer id 101 arrived, and that
 * confirming the alert returns to the landing screen.
 */
package app.screens;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Potential sales" from the home screen: the customer's number and name go to the server with the dealer's place. */
@RunWith(RobolectricTestRunner.class)
public class SalesFragmentTest extends ScreenTestBase {

    @Test
    public void referralReachesTheServerWithTheTypedNumberAndNameAndGoesBack() throws Exception {
        // Set before the screen opens, so 31.95 is the last known network location when the
        // referral is sent.
        locationAt(31.95, 35.91);
        // Overwrites the login saved in startUp, so this dealer has ALLOW_REFERRAL and every other
        // flag N.
        signIn("ALLOW_REFERRAL");
        open(new DealerLandingFragment()).potentialSales.performClick();
        idle();
        SalesFragment referral = (SalesFragment) current();
        referral.customerNumberInput.setText("0791234567");
        referral.customerNameInput.setText("هالة يوسف");
        activity.findViewById(R.id.submit).performClick();
        // The alert appears only after the server has answered, so the test polls for it.
        waitFor(() -> latestAlert() != null);

        JsonObject sent = server.state().getAsJsonArray("referrals").get(0).getAsJsonObject();
        assertEquals("0791234567", sent.get("client_mobile").getAsString());
        assertEquals("هالة يوسف", sent.get("client_name").getAsString());
        assertEquals("31.95", sent.get("latitude").getAsString());
        // 101 is the ID that signIn stores for the dealer.
        assertEquals("101", sent.get("user_id").getAsString());
        latestAlert().findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals(DealerLandingFragment.class, current().getClass());
    }
}
