/*
 * Starts at JoinMirefenFragment with a location set or switched off through ScreenTestBase.
 * Answering no leads to InfoPageFragment, whose submit shows an alert and sends nothing until the
 * address, customer number and notes are filled. Once they are, it stores a notInterested record
 * with the set coordinates and the user id. Answering yes without a location offers the GPS
 * settings and stays on the same screen; with a location it opens SubscriptionChoiceFragment.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "join us?" question: yes asks about the customer's operator, no sends the address form with the dealer's place. */
@RunWith(RobolectricTestRunner.class)
public class JoinMirefenFragmentTest extends ScreenTestBase {

    @Test
    public void notInterestedCustomerIsSentWithTheAddressAndTheDealersLocationOnceEveryFieldIsFilled() throws Exception {
        // The position set here is the one later sent as latitude and longitude.
        locationAt(31.95, 35.91);
        open(new JoinMirefenFragment());
        activity.findViewById(R.id.no).performClick();
        idle();
        InfoPageFragment info = (InfoPageFragment) current();

        info.cityInput.setText("عمان");
        info.submitLayout.performClick();
        idle();
        // With only the city filled, an alert shows and the server has no notInterested array yet.
        assertNotNull(latestAlert());
        assertTrue(!server.state().has("notInterested"));

        info.streetInput.setText("شارع المدينة");
        info.buildingInput.setText("12");
        info.homeInput.setText("3");
        info.customerInput.setText("0791234567");
        info.notesInput.setText("لا يرغب حالياً");
        info.submitLayout.performClick();
        // Sending is asynchronous; the array appears once the first record is stored.
        waitFor(() -> server.state().has("notInterested"));
        JsonObject sent = server.state().getAsJsonArray("notInterested").get(0).getAsJsonObject();
        assertEquals("عمان", sent.get("city").getAsString());
        assertEquals("12", sent.get("building_number").getAsString());
        assertEquals("0791234567", sent.get("client_mobile").getAsString());
        // The coordinates 31.95 and 35.91 set at the start come back as strings.
        assertEquals("31.95", sent.get("latitude").getAsString());
        assertEquals("35.91", sent.get("longitude").getAsString());
        assertEquals("101", sent.get("user_id").getAsString());
        // An alert follows once the server has answered.
        waitFor(() -> latestAlert() != null);
    }

    @Test
    public void yesAsksAboutTheOperatorAndWithoutLocationTheGpsSettingsAreOffered() {
        locationOff();
        open(new JoinMirefenFragment());
        activity.findViewById(R.id.yes).performClick();
        idle();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        // Without a location, yes shows a GPS settings dialog and the join screen stays current.
        assertTrue(gps != null && gps.isShowing());
        assertTrue(current() instanceof JoinMirefenFragment);

        gps.dismiss();
        // After the dialog is dismissed and a location is set, the same yes button moves on.
        locationAt(31.95, 35.91);
        activity.findViewById(R.id.yes).performClick();
        idle();
        assertEquals(SubscriptionChoiceFragment.class, current().getClass());
    }
}
