/*
 * Holds the five views of the device-serial entry screen as final fields, set once by the
 * constructor so callers reach them without further lookups.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirefen.acmapp.utilites.CustomEditText;

/**
 * The views of fragment_scan_device_code4_g (the subsidised device purchase), as
 * ScanDeviceCodeFragment found them.
 */
public final class ScanDeviceCodeBinding {
    public final ScrollView rootView;
    public final Button activateButton;
    public final LinearLayout deviceScanCodeContainer;
    public final CustomEditText serialInput;
    public final ImageView ivScanDeviceCode;

    /**
     * The arguments are stored as given, in the same order as the fields; none is checked for
     * null, so a view missing from the layout stays null here.
     */
    public ScanDeviceCodeBinding(ScrollView rootView, Button activateButton, LinearLayout deviceScanCodeContainer,
                                 CustomEditText serialInput, ImageView ivScanDeviceCode) {
        this.rootView = rootView;
        this.activateButton = activateButton;
        this.deviceScanCodeContainer = deviceScanCodeContainer;
        this.serialInput = serialInput;
        this.ivScanDeviceCode = ivScanDeviceCode;
    }
}
