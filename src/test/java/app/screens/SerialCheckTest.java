/*
 * Covers the serial checks that guard the 5G and 4G sale flows. For 5G, ScanBarCodeFragment needs
 * the backend to accept both a SIM serial and a device serial before Next is enabled. A refused
 * SIM clears its field, accepted serials are written into the sale model, and after coming back
 * from UploadContractFragment a new SIM check disables Next until the device is checked again. For
 * 4G, choosing FDD leads to SimScanFragment, whose confirmed SIM enables Next into
 * FiveGProductsFragment with the same sale object.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mirefen.acmapp.models.SubmitDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** SIM and device serials checked at the stand-in before a 5G or 4G sale goes on. */
@RunWith(RobolectricTestRunner.class)
public class SerialCheckTest extends ScreenTestBase {

    @Test
    public void fiveGNeedsAnUnusedSimAndDeviceBeforeNext() throws Exception {
        // saleOf requests the 5G offers and stores the row whose package code is 5G-HOME in the
        // sale.
        SubmitDataModel sale = saleOf("5G-HOME");
        ScanBarCodeFragment screen = open(ScanBarCodeFragment.newInstance(sale));
        assertEquals(View.VISIBLE, screen.binding.deviceScanCodeContainer.getVisibility());

        // The backend refuses this serial with a warning, after which the field is emptied.
        screen.binding.etSimScanResult.setText("8996278000000000009");
        screen.binding.btnCheckSim.performClick();
        waitFor(() -> latestAlert() != null && latestAlert().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        assertEquals("", screen.binding.etSimScanResult.getText().toString());
        // Dismissed so that the next wait starts with no alert showing.
        latestAlert().dismiss();

        screen.binding.etSimScanResult.setText("8996278000000000001");
        screen.binding.btnCheckSim.performClick();
        waitFor(() -> screen.simChecked);
        // A checked SIM alone does not enable Next.
        assertFalse(screen.binding.btnNext.isEnabled());
        screen.binding.etDeviceScanResult.setText("5GR0001");
        screen.binding.btnCheckDevice.performClick();
        waitFor(() -> screen.deviceChecked);
        assertTrue(screen.binding.btnNext.isEnabled());
        assertEquals("8996278000000000001", sale.getSimSerial());
        assertEquals("5GR0001", sale.getDeviceSerial());

        screen.binding.btnNext.performClick();
        idle();
        assertTrue(current() instanceof UploadContractFragment);

        // Back returns to the same screen instance, whose views are checked again below.
        activity.onBackPressed();
        idle();
        assertEquals("5GR0001", screen.binding.etDeviceScanResult.getText().toString());
        // The alert showing now, which may be null, is kept so the wait can spot the new one from
        // the repeated SIM check.
        SweetAlertDialog earlier = latestAlert();
        screen.binding.btnCheckSim.performClick();
        waitFor(() -> latestAlert() != earlier);
        // Checking the SIM again undoes the device check, so Next stays off until the device is
        // checked once more.
        assertFalse(screen.binding.btnNext.isEnabled());
        screen.binding.btnCheckDevice.performClick();
        waitFor(() -> screen.binding.btnNext.isEnabled());
        // The device serial in the sale is unchanged after the second check.
        assertEquals("5GR0001", sale.getDeviceSerial());
    }

    @Test
    public void fourGTypeThenSimCheckLeadsToTheProducts() throws Exception {
        SubmitDataModel sale = new SubmitDataModel();
        // The type screen writes into this object, as the FDD assertion shows.
        SubscriptionTypeFragment.submitData = sale;
        SubscriptionTypeFragment type = open(new SubscriptionTypeFragment());
        type.binding.btnFdd.performClick();
        idle();
        assertEquals("FDD", sale.getType4G());
        SimScanFragment scan = (SimScanFragment) current();

        scan.binding.etSimScanResult.setText("8996277000000000001");
        // The check button is enabled as soon as a serial is typed.
        assertTrue(scan.binding.btnCheckSim.isEnabled());
        scan.binding.btnCheckSim.performClick();
        waitFor(() -> scan.simConfirmed);
        assertTrue(scan.binding.btnNext.isEnabled());
        scan.binding.btnNext.performClick();
        idle();
        assertTrue(current() instanceof FiveGProductsFragment);
        // The product screen receives the same sale object, not a copy.
        assertSame(sale, FiveGProductsFragment.productData);
    }
}
