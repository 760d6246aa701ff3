package app.screens;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ScanBarcodeFragment toggleController;

    public ToggleClickListener(ScanBarcodeFragment toggleController) {
        this.toggleController = toggleController;
    }

    @Override
    public void onClick(View view) {
        // busy is cleared first, so submitData then runs with the fragment not busy.
        toggleController.busy = false;
        ScanBarcodeFragment.submitData(toggleController);
    }
}
