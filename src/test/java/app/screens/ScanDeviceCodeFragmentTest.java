package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Buying a subsidised 4G device: the serial is typed and activated at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceCodeFragmentTest extends ScreenTestBase {

    private int subsidies() {
        return server.state().has("subsidies") ? server.state().getAsJsonArray("subsidies").size() : 0;
    }

    @Test
    public void typedSerialBuysTheDeviceOnce() throws Exception {
        ScanDeviceCodeFragment.submitData = new SubmitDataModel();
        ScanDeviceCodeFragment screen = open(new ScanDeviceCodeFragment());
        assertFalse(screen.binding.activateButton.isEnabled());

        screen.binding.serialInput.setText("4GD0001");
        assertTrue(screen.binding.activateButton.isEnabled());
        screen.binding.activateButton.performClick();
        waitFor(() -> subsidies() == 1);

        JsonObject subsidy = server.state().getAsJsonArray("subsidies").get(0).getAsJsonObject();
        assertEquals("4GD0001", subsidy.get("SERIAL_NUMBER").getAsString());
        assertEquals("962790000001", subsidy.get("MSISDN").getAsString());

        // The same device cannot be bought twice: the server's refusal is shown.
        screen.binding.activateButton.performClick();
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals(1, subsidies());
    }
}
