/*
 * Holds the views of the 4G SIM check screen in final fields: the check and next buttons, the
 * serial text field, the scan icon and its container. The constructor only stores what it is
 * given, so all views must come from one inflated layout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirefen.acmapp.utilites.CustomEditText;

/**
 * The views of fragment_scan4_g_code (the 4G SIM serial check), as SimScanFragment found them.
 */
public final class SimScanBinding {
    public final ScrollView rootView;
    public final Button btnCheckSim;
    public final Button btnNext;
    public final CustomEditText etSimScanResult;
    public final ImageView ivScanSimCode;
    public final LinearLayout simScanCodeContainer;

    public SimScanBinding(ScrollView rootView, Button btnCheckSim, Button btnNext, CustomEditText etSimScanResult,
                          ImageView ivScanSimCode, LinearLayout simScanCodeContainer) {
        this.rootView = rootView;
        this.btnCheckSim = btnCheckSim;
        this.btnNext = btnNext;
        this.etSimScanResult = etSimScanResult;
        this.ivScanSimCode = ivScanSimCode;
        this.simScanCodeContainer = simScanCodeContainer;
    }
}
