package app.screens;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

    public final ScanBarcodeFragment fragment;

    public RefreshClickListener(ScanBarcodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.busy = true;
        ScanBarcodeFragment.refresh(fragment);
    }
}
