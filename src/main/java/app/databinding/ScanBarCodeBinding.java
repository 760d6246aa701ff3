/*
 * Inflates the 5G SIM and device serial check layout and keeps its buttons, text fields, scan
 * icons and device container in final fields. Building goes only through inflate, which also
 * handles adding the layout to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirefen.acmapp.R;

/**
 * The views of fragment_scan_bar_code (the 5G SIM and device serial check), looked up once.
 */
public final class ScanBarCodeBinding {
    public final ScrollView rootView;
    public final Button btnNext;
    public final Button btnCheckSim;
    public final Button btnCheckDevice;
    public final EditText etSimScanResult;
    public final EditText etDeviceScanResult;
    public final ImageView ivScanSimCode;
    public final ImageView ivScanDeviceCode;
    public final LinearLayout deviceScanCodeContainer;

    private ScanBarCodeBinding(ScrollView rootView) {
        this.rootView = rootView;
        btnNext = rootView.findViewById(R.id.btnNext);
        btnCheckSim = rootView.findViewById(R.id.btnCheckSim);
        btnCheckDevice = rootView.findViewById(R.id.btnCheckDevice);
        etSimScanResult = rootView.findViewById(R.id.etSimScanResult);
        etDeviceScanResult = rootView.findViewById(R.id.etDeviceScanResult);
        ivScanSimCode = rootView.findViewById(R.id.ivScanSimCode);
        ivScanDeviceCode = rootView.findViewById(R.id.ivScanDeviceCode);
        deviceScanCodeContainer = rootView.findViewById(R.id.deviceScanCodeContainer);
    }

    /**
     * When attachToParent is true the layout is added to parent, so parent must not be null in
     * that case.
     */
    public static ScanBarCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_scan_bar_code, parent, attachToParent);
        // When attached, inflate returns the parent rather than the layout, so the layout's root
        // is taken as the parent's last child. A parent that held two children now holds three,
        // and child index 2 is used. The root must be a ScrollView or the cast throws.
        return new ScanBarCodeBinding((ScrollView) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
