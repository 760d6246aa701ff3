/*
 * Checks activation of a subsidised 4G device by a typed serial. The activate button stays
 * disabled until a serial is entered. One click records one subsidy for the dealer's number, and a
 * second click with the same serial gets a warning and no new record. It also checks that
 * MainActivity starts only when the success alert's confirm button is pressed, and only once.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Buying a subsidised 4G device: the serial is typed and activated at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceCodeFragmentTest extends ScreenTestBase {

    /**
     * Counts stored subsidies, and gives 0 before the backend state has any "subsidies" array, so
     * the first purchase can be told apart.
     */
    private int subsidies() {
        return server.state().has("subsidies") ? server.state().getAsJsonArray("subsidies").size() : 0;
    }

    @Test
    public void typedSerialBuysTheDeviceOnce() throws Exception {
        // Reset before the screen opens, since this static field outlives any single screen
        // instance.
        ScanDeviceCodeFragment.submitData = new SubmitDataModel();
        ScanDeviceCodeFragment screen = open(new ScanDeviceCodeFragment());
        assertFalse(screen.binding.activateButton.isEnabled());

        screen.binding.serialInput.setText("4GD0001");
        assertTrue(screen.binding.activateButton.isEnabled());
        screen.binding.activateButton.performClick();
        // Waits for both the stored record and the alert, since each arrives on its own.
        waitFor(() -> subsidies() == 1 && latestAlert() != null);
        // The dealer sees the confirmation; its OK opens the home once.
        SweetAlertDialog done = latestAlert();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, done.getAlertType());
        // Nothing has started yet: showing the success alert alone must not navigate.
        assertNull(shadowOf(activity).getNextStartedActivity());

        JsonObject subsidy = server.state().getAsJsonArray("subsidies").get(0).getAsJsonObject();
        assertEquals("4GD0001", subsidy.get("SERIAL_NUMBER").getAsString());
        // 962790000001 is the billing number that signIn stores for the dealer.
        assertEquals("962790000001", subsidy.get("MSISDN").getAsString());

        // The same device cannot be bought twice: the server's refusal is shown.
        screen.binding.activateButton.performClick();
        // A WARNING alert, as opposed to the earlier success alert still held in done, marks the
        // refusal.
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        // The refused second purchase leaves the count at 1.
        assertEquals(1, subsidies());
        // The earlier success alert is confirmed only now, after the refusal.
        done.findViewById(R.id.confirm_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second poll returns null, which proves exactly one start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
