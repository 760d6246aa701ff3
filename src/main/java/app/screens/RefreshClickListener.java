/*
 * Handles a click by setting the fragment's busy flag and then calling
 * ScanBarCodeFragment.launchScanner with that fragment.
 */
package app.screens;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final ScanBarCodeFragment fragment;

    public RefreshClickListener(ScanBarCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.busy = true;
        ScanBarCodeFragment.launchScanner(fragment);
    }
}
