/*
 * On a tap, reads the serial in etDeviceScanResult, passes it to the fragment's checkDeviceSerial,
 * and also stores it in the static submitData that ScanBarCodeFragment shares.
 */
package app.screens;

import android.view.View;

public class DeviceSerialClickListener implements View.OnClickListener  {

    public final ScanBarCodeFragment presenter;

    public DeviceSerialClickListener(ScanBarCodeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.checkDeviceSerial(
                presenter.binding.etDeviceScanResult.getText().toString()
        );
        ScanBarCodeFragment.submitData.setDeviceSerial(
                presenter.binding.etDeviceScanResult.getText().toString()
        );
    }
}
