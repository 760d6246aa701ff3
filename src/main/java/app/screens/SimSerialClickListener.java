/*
 * On click, reads the scanned SIM serial from the owner's text field, passes it to checkSimSerial,
 * and copies it into the owner's submitData when that model is set.
 */
package app.screens;

import android.view.View;

public class SimSerialClickListener implements View.OnClickListener {

    public final ScanBarCodeFragment owner;

    public SimSerialClickListener(ScanBarCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.checkSimSerial(owner.binding.etSimScanResult.getText().toString());
        if (owner.submitData != null) {
            owner.submitData.setSimSerial(owner.binding.etSimScanResult.getText().toString());
        }
    }
}
