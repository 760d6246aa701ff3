/*
 * Lets the user scan or type a SIM serial and, when the sale's withDevice flag is "Y", a device
 * serial too. Each serial is checked with the server, and the Next button is enabled only after
 * the required checks pass. The sale lives in the static submitData, which newInstance sets and
 * onCreateView restores from the arguments when it is null. onCreateView resets both serials and
 * both flags, then passes this fragment to every listener and watcher. checkSimSerial and
 * checkDeviceSerial show a blocking loading dialog kept in AppHelper's static fields, post the
 * encrypted serial and user name, and on error code "0" set their flag and call updateNextButton.
 */
package app.screens;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.CaptureAct;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.ScanCodeModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.api.ApiClient;
import app.api.ScanCodeCallback;
import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.databinding.ScanBarCodeBinding;
import app.poi.AppHelper;
import prefs.PrefsHelper;
import app.scan.ActivityResultListener;

import java.util.HashMap;

public class ScanBarCodeFragment extends Fragment {

    /**
     * Static, so every instance shares it and it outlives the fragment; newInstance overwrites it,
     * and onCreateView reads the arguments only when it is null.
     */
    public static SubmitDataModel submitData;
    public ScanBarCodeBinding binding;
    public boolean busy = false;
    /**
     * Becomes true only after the server accepts the SIM serial; together with deviceChecked it
     * decides btnNext for sales that need a device.
     */
    public boolean simChecked = false;
    public boolean deviceChecked = false;
    /**
     * Registered as a field initializer, during construction, because the activity result API
     * needs registration before the fragment is created; scan results go to an
     * ActivityResultListener that holds this fragment.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), new ActivityResultListener(this));

    /**
     * Creates the screen for the given sale; the model goes into the shared static submitData.
     */
    public static ScanBarCodeFragment newInstance(SubmitDataModel model) {
        ScanBarCodeFragment fragment = new ScanBarCodeFragment();
        ScanBarCodeFragment.submitData = model;
        Bundle args = new Bundle();
        // The model is also stored as a Serializable argument, so onCreateView can restore
        // submitData when the static is null, for example in a new process.
        args.putSerializable("submitData", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the zxing-android-embedded scanner with a prompt, locked orientation and a beep,
     * then starts it through the fragment's registered launcher.
     */
    public static void launchScanner(ScanBarCodeFragment fragment) {
        ScanOptions scanOptions = new ScanOptions();
        scanOptions.setPrompt("Scan a barcode");
        scanOptions.setOrientationLocked(true);
        scanOptions.setBeepEnabled(true);
        // activity that hosts the camera preview
        scanOptions.setCaptureActivity(CaptureAct.class);
        // Returns at once; the scanned text arrives later at the ActivityResultListener, not here.
        fragment.scanLauncher.launch(scanOptions, null);
    }

    /**
     * When withDevice equals "Y" in any case, both checks must pass, e.g. "y" with simChecked true
     * and deviceChecked false disables Next; any other value enables it with no check. Needs
     * submitData and its refcursor to be non-null.
     */
    public static void updateNextButton(ScanBarCodeFragment fragment) {
        if (submitData.getRefcursor().getWithDevice().equalsIgnoreCase("Y")) {
            fragment.binding.btnNext.setEnabled(fragment.deviceChecked && fragment.simChecked);
        } else {
            fragment.binding.btnNext.setEnabled(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bn) {
        super.onCreate(bn);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater li, @Nullable ViewGroup vg, @Nullable Bundle bn) {
        // Falls back to the arguments only when the static is unset, so a model left by a later
        // newInstance call takes precedence.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        binding = ScanBarCodeBinding.inflate(li, vg, false);
        // With no model, nothing is reset or shown, but every listener is still wired.
        if (submitData != null) {
            // The container is only ever made visible here, so for other sales it keeps the
            // visibility set in the layout.
            if (submitData.getRefcursor().getWithDevice().equalsIgnoreCase("Y")) {
                binding.deviceScanCodeContainer.setVisibility(View.VISIBLE);
            }
            // Clears both serials and their checks whenever the view is recreated, so a serial from
            // an earlier pass is checked again before it is submitted.
            submitData.setSimSerial("");
            submitData.setDeviceSerial("");
            simChecked = false;
            deviceChecked = false;
        }
        // Each listener and watcher gets this fragment, which gives it access to binding, the
        // flags and the check methods.
        binding.ivScanSimCode.setOnClickListener(new RefreshClickListener(this));
        binding.ivScanDeviceCode.setOnClickListener(new ToggleClickListener(this));
        binding.btnNext.setOnClickListener(new CustomerInfoClickListener(this));
        binding.btnCheckSim.setOnClickListener(new SimSerialClickListener(this));
        binding.btnCheckDevice.setOnClickListener(new DeviceSerialClickListener(this));
        binding.etSimScanResult.addTextChangedListener(new FirstFieldWatcher(this));
        binding.etDeviceScanResult.addTextChangedListener(new SecondFieldWatcher(this));
        return binding.getRoot();
    }

    /**
     * Posts the device serial to the device-check endpoint; on error code "0" it sets
     * deviceChecked and recomputes Next, and on any other code it clears the device field and sets
     * deviceChecked to false. A failed request leaves the flag unchanged.
     */
    public final void checkDeviceSerial(String str) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the view is handed to the dialog builder, not
        // attached here.
        View view = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        // Indicator and dialog are kept in AppHelper's static fields, which the callbacks below
        // (and SubmitCallback) use to dismiss them; starting another check before one finishes
        // replaces both references.
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builder.setView(view);
        AppHelper.loadingDialog = builder.create();
        // A transparent window background, so only the animation layout is visible.
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The user cannot dismiss it; only the response callbacks close it.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();


        SalesApi apiService = new SalesApi();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response, String errorMessage) {
                // Wrapped in try because the static fields may already be null after another
                // callback dismissed them, and result handling must go on anyway.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        // Nulled after dismissal, so a later callback throws inside its own try
                        // and skips the dismissal.
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }

                ScanCodeModel data = (ScanCodeModel) response;
                // Only the string "0" counts as success; any other code is treated as a rejection
                // whose description is shown.
                if (data.getErrorCode().equals("0")) {
                    FragmentActivity host = requireActivity();
                    SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 2,
                            getResources().getString(R.string.device_scanned_successfully), false);
                    // confirm button label
                    sweetAlertDialog.setConfirmText("موافق");
                    // The fixed label is set through setConfirmText and also directly on the
                    // button whenever getButton returns one.
                    Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("موافق");
                    }
                    sweetAlertDialog.show();
                    // Fonts are applied after show(), because a dialog's views are created when it
                    // is first shown, so findViewById would not find them earlier.
                    Typeface typeface = FontUtils.applyFont(host, "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                    Button btn1 = sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    // The flag must be set before updateNextButton, which reads it.
                    deviceChecked = true;
                    updateNextButton(ScanBarCodeFragment.this);
                } else {
                    // Clears the rejected serial from the field, so a new one has to be entered.
                    binding.etDeviceScanResult.setText("");
                    FragmentActivity host = requireActivity();
                    SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 3, data.getErrorDesc(), false);
                    // confirm button label
                    sweetAlertDialog.setConfirmText("موافق");
                    Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("موافق");
                    }
                    sweetAlertDialog.show();
                    Typeface typeface = FontUtils.applyFont(host, "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                    Button btn1 = sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    deviceChecked = false;
                }
            }

            @Override
            public void onError(String s) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }

                FragmentActivity host = requireActivity();
                SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 3,
                        getResources().getString(R.string.error), false);
                // confirm button label
                sweetAlertDialog.setConfirmText("موافق");
                Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                app.poi.SweetAlertHelper.showStyled(sweetAlertDialog, sweetAlertDialog, host);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // The serial and the stored user name are both encrypted with AppHelper's settings key;
        // the request also carries fixed version and language values.
        String encryptedSerial = new AppHelper().encryptWithSettingsKey(str, activity);
        params.put("SERIAL_NUMBER", encryptedSerial);
        params.put("VERSION", "android_6");
        params.put("LANGUAGE", "ar");
        // Expects a LoginModel stored under "Login" in prefs; its user name is read here.
        String encryptedUserName = new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getUSER_NAME(), activity);
        params.put("USER_NAME", encryptedUserName);
        // Asynchronous: ScanCodeCallback wraps SalesApi and the callback above, and the response
        // reaches that callback.
        new ApiClient().post("api/ACM/FiveG_CHECK_DEVICE_SERIAL", params, new ScanCodeCallback(apiService, callback));
    }

    /**
     * Same flow as checkDeviceSerial, but it calls the SIM-check endpoint, sets simChecked and
     * clears the SIM field when the serial is rejected.
     */
    public final void checkSimSerial(String str) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builder.setView(view);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        SalesApi apiService = new SalesApi();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response, String errorMessage) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }

                ScanCodeModel data = (ScanCodeModel) response;
                if (data.getErrorCode().equals("0")) {
                    FragmentActivity host = requireActivity();
                    SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 2,
                            getResources().getString(R.string.sim_scanned_successfully), false);
                    // confirm button label
                    sweetAlertDialog.setConfirmText("موافق");
                    Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("موافق");
                    }
                    sweetAlertDialog.show();
                    Typeface typeface = FontUtils.applyFont(host, "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                    Button btn1 = sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    // Set before updateNextButton; for a sale without a device, Next was already
                    // enabled.
                    simChecked = true;
                    updateNextButton(ScanBarCodeFragment.this);
                } else {
                    binding.etSimScanResult.setText("");
                    FragmentActivity host = requireActivity();
                    SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 3, data.getErrorDesc(), false);
                    // confirm button label
                    sweetAlertDialog.setConfirmText("موافق");
                    Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("موافق");
                    }
                    sweetAlertDialog.show();
                    Typeface typeface = FontUtils.applyFont(host, "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                    Button btn1 = sweetAlertDialog.findViewById(R.id.confirm_button);
                    Button btn2 = sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    simChecked = false;
                }
            }

            @Override
            public void onError(String s) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }

                FragmentActivity host = requireActivity();
                SweetAlertDialog sweetAlertDialog = app.poi.ScreenHelper.alertDialog(host, 3,
                        getResources().getString(R.string.error), false);
                // confirm button label
                sweetAlertDialog.setConfirmText("موافق");
                Button confirmButton = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                app.poi.SweetAlertHelper.showStyled(sweetAlertDialog, sweetAlertDialog, host);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        String encryptedSerial = new AppHelper().encryptWithSettingsKey(str, activity);
        params.put("SERIAL_NUMBER", encryptedSerial);
        params.put("VERSION", "android_6");
        params.put("LANGUAGE", "ar");
        String encryptedUserName = new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getUSER_NAME(), activity);
        params.put("USER_NAME", encryptedUserName);
        // Posted to the SIM endpoint; only the endpoint differs from the device check.
        new ApiClient().post("api/ACM/FiveG_CHECK_SIM_SERIAL", params, new ScanCodeCallback(apiService, callback));
    }
}
