/*
 * A click listener that clears the fragment's busy flag and then calls
 * ScanBarCodeFragment.launchScanner with that fragment.
 */
package app.screens;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ScanBarCodeFragment toggleController;

    public ToggleClickListener(ScanBarCodeFragment toggleController) {
        this.toggleController = toggleController;
    }

    @Override
    public void onClick(View view) {
        toggleController.busy = false;
        ScanBarCodeFragment.launchScanner(toggleController);
    }
}
