package app.screens;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.s_2;
import com.mirefen.acmapp.models.SubmitDataModel;

/**
 * Fills in the SIM serial from a scan result; when the a field is null nothing changes.
 */
public final class ScanResultCallback implements ActivityResultCallback {
    public final SimScanFragment host;

    @Override
    public final void onActivityResult(Object obj) {
        SimScanFragment host = this.host;
        s_2 scanResult = (s_2) obj;
        SubmitDataModel submitDataModel = SimScanFragment.submitData;
        if (scanResult.a != null) {
            host.checkSimSerial(scanResult.a);
            SimScanFragment.submitData.setSimSerial(scanResult.a);
            host.binding.simSerialInput.setText(scanResult.a);
            // Disabling the button stops a second scan from replacing the serial just set.
            host.binding.scanButton.setEnabled(false);
        }
    }

    public ScanResultCallback(SimScanFragment aboveSelectSimFragment) {
        this.host = aboveSelectSimFragment;
    }
}
