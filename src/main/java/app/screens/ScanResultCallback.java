/*
 * Receives the barcode scan result for SimScanFragment and sends a non-null scan to the serial
 * check, the shared order data and the screen.
 */
package app.screens;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;
import com.mirefen.acmapp.models.SubmitDataModel;

/**
 * Fills in the SIM serial from a scan result; when the contents are null nothing changes.
 */
public final class ScanResultCallback implements ActivityResultCallback {
    public final SimScanFragment host;

    @Override
    public final void onActivityResult(Object obj) {
        SimScanFragment host = this.host;
        ScanIntentResult scanResult = (ScanIntentResult) obj;
        // A static field shared across instances. When it is null, the serial is only checked and
        // shown, not stored.
        SubmitDataModel submitDataModel = SimScanFragment.submitData;
        if (scanResult.getContents() != null) {
            host.checkSimSerial(scanResult.getContents());
            if (submitDataModel != null) {
                submitDataModel.setSimSerial(scanResult.getContents());
            }
            host.binding.etSimScanResult.setText(scanResult.getContents());
            // The scan button is disabled after a successful scan, while a cancelled scan with
            // null contents leaves it enabled.
            host.binding.ivScanSimCode.setEnabled(false);
        }
    }

    public ScanResultCallback(SimScanFragment aboveSelectSimFragment) {
        this.host = aboveSelectSimFragment;
    }
}
