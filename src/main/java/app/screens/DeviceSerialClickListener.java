package app.screens;

import android.view.View;

public class DeviceSerialClickListener implements View.OnClickListener  {

    public final ScanBarcodeFragment presenter;

    public DeviceSerialClickListener(ScanBarcodeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The serial is checked first, then the same typed text is stored in the shared static
        // submitData.
        presenter.checkDeviceSerial(
                presenter.binding.deviceSerialInput.getText().toString()
        );
        ScanBarcodeFragment.submitData.setDeviceSerial(
                presenter.binding.deviceSerialInput.getText().toString()
        );
    }
}
