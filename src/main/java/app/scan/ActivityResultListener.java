package app.scan;

import androidx.activity.result.ActivityResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import app.screens.ScanBarCodeFragment;

/**
 * Takes a scan result on the 5G serial screen: busy marks a SIM scan, otherwise it was the device.
 * The scanned serial is put in its field, stored on the sale and checked at once.
 */
public class ActivityResultListener implements ActivityResultCallback<ScanIntentResult> {
    public final ScanBarCodeFragment fragment;

    public ActivityResultListener(ScanBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ScanIntentResult result) {
        String serial = result.getContents();
        if (serial == null) {
            return;
        }
        if (fragment.busy) {
            fragment.binding.etSimScanResult.setText(serial);
            if (ScanBarCodeFragment.submitData != null) {
                ScanBarCodeFragment.submitData.setSimSerial(serial);
            }
            fragment.checkSimSerial(serial);
        } else {
            fragment.binding.etDeviceScanResult.setText(serial);
            if (ScanBarCodeFragment.submitData != null) {
                ScanBarCodeFragment.submitData.setDeviceSerial(serial);
            }
            fragment.checkDeviceSerial(serial);
        }
    }
}
