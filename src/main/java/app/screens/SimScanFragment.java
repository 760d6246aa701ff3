/*
 * Lets the user scan or type a SIM serial, checks it with the FourG_CHECK_SIM_SERIAL endpoint, and
 * enables moving on to FiveGProductsFragment once the check succeeds. The sale in progress lives
 * in the static submitData: newInstance sets it, onCreateView reloads it from the arguments when
 * it is null and then clears its SIM and device serials. The image button starts the barcode
 * scanner, whose result goes to ScanResultCallback; the check button sends the typed text and
 * stores it as the SIM serial. The API answer sets simConfirmed, which then sets btnNext's enabled
 * state.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.CaptureAct;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.ScanCodeModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.CustomEditText;

import java.util.HashMap;

import app.poi.AppHelper;
import app.api.ApiClient;
import app.api.SalesApi;
import app.api.ScanCodeCallback;
import app.databinding.SimScanBinding;
import prefs.PrefsHelper;
import app.callback.ResponseCallback;

public class SimScanFragment extends Fragment implements View.OnClickListener {

    public SimScanBinding binding;
    /**
     * Created in a field initializer so the launcher is registered while the fragment is being
     * constructed, since the Activity Result API requires registration before the fragment is
     * started.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            new ScanResultCallback(this));
    /**
     * Static, so every instance shares it and newInstance overwrites it.
     */
    public static SubmitDataModel submitData;
    /**
     * True only when the most recent check returned error code "0"; copied onto btnNext's enabled
     * state after each answer.
     */
    public boolean simConfirmed = false;

    public SimScanFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the screen for the given sale; the model goes into the shared static submitData.
     */
    public static SimScanFragment newInstance(SubmitDataModel model) {
        SimScanFragment fragment = new SimScanFragment();
        // The model goes both into the static field and into the arguments as a Serializable, so
        // onCreateView can still recover it when the static field is null.
        SimScanFragment.submitData = model;
        Bundle args = new Bundle();
        args.putSerializable("submitData", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance and the static field is also null.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        View root = inflater.inflate(R.layout.fragment_scan4_g_code, container, false);
        // look up every required view; the id of the first missing one is reported
        int missingId = R.id.btnCheckSim;
        Button btnCheckSim = (Button) app.poi.ViewHelper.find(root, R.id.btnCheckSim);
        if (btnCheckSim != null) {
            // missingId is advanced before each lookup, so when a lookup returns null it names
            // that view; for example, a missing etSimScanResult leaves missingId at
            // R.id.etSimScanResult.
            missingId = R.id.btnNext;
            Button btnNext = (Button) app.poi.ViewHelper.find(root, R.id.btnNext);
            if (btnNext != null) {
                missingId = R.id.etSimScanResult;
                CustomEditText etSimScanResult = (CustomEditText) app.poi.ViewHelper.find(root,
                        R.id.etSimScanResult);
                if (etSimScanResult != null) {
                    missingId = R.id.ivScanSimCode;
                    ImageView ivScanSimCode = (ImageView) app.poi.ViewHelper.find(root,
                            R.id.ivScanSimCode);
                    if (ivScanSimCode != null) {
                        missingId = R.id.simScanCodeContainer;
                        LinearLayout simScanCodeContainer = (LinearLayout) app.poi.ViewHelper.find(root,
                                R.id.simScanCodeContainer);
                        if (simScanCodeContainer != null) {
                            // The root is cast to ScrollView, so the layout's root view must be a
                            // ScrollView.
                            binding = new SimScanBinding((ScrollView) root, btnCheckSim, btnNext, etSimScanResult,
                                    ivScanSimCode, simScanCodeContainer);

                            // Both serials are reset each time the view is built, so a value from
                            // an earlier visit does not carry over.
                            if (submitData != null) {
                                submitData.setSimSerial("");
                                submitData.setDeviceSerial("");
                            }

                            binding.ivScanSimCode.setOnClickListener(this);
                            binding.btnNext.setOnClickListener(this);
                            binding.btnCheckSim.setOnClickListener(this);
                            // InputTextWatcher receives this fragment and watches edits to the
                            // serial field.
                            binding.etSimScanResult.addTextChangedListener(new InputTextWatcher(this));
                            return binding.rootView;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ivScanSimCode) {

            // Scanner setup: prompt text, locked orientation, a beep on scan, and the app's
            // CaptureAct as the capture screen.
            ScanOptions f2 = new ScanOptions();
            f2.setPrompt("Scan a barcode");
            f2.setOrientationLocked(true);
            f2.setBeepEnabled(true);
            f2.setCaptureActivity(CaptureAct.class);
            // The scan result is delivered to ScanResultCallback, not returned here.
            scanLauncher.launch(f2, null);
        }else if (id == R.id.btnNext) {
                MainActivity mainActivity = (MainActivity) requireActivity();
                FiveGProductsFragment fragment = new FiveGProductsFragment();
                // The same model is handed to the next screen through its static field before that
                // screen is opened.
                FiveGProductsFragment.productData = submitData;
                mainActivity.openFragment(fragment, requireActivity().getResources().getString(R.string.customer_info));
            }else if (id == R.id.btnCheckSim) {
                    // The check request starts first, then the typed text is stored as the SIM
                    // serial at once, without waiting for the answer; a failed check later empties
                    // the input field but not submitData's serial.
                    checkSimSerial(binding.etSimScanResult.getText().toString());
                    if (submitData != null) {
                        submitData.setSimSerial(binding.etSimScanResult.getText().toString());
                    }
           }



    }

    // SIM serial check from the API
    public final void checkSimSerial(String s) {
        // The loading dialog and indicator are held in static AppHelper fields, so only one such
        // dialog is tracked at a time; both callbacks hide and clear them before showing a result.
        Activity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View layoutView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = layoutView.findViewById(R.id.avi);
        builder.setView(layoutView);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so the user waits for onSuccess or onError.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        SalesApi getDevices = new SalesApi();
        ResponseCallback p = new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObjct, String Url) {
                // Errors while dismissing are ignored so the result dialog still appears;
                // loadingDialog is nulled only if it was showing.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }
                ScanCodeModel response = (ScanCodeModel) responseObjct;
                // Only the exact string "0" counts as success; any other code shows getErrorDesc
                // and empties the input field.
                if (response.getErrorCode().equals("0")) {
                    androidx.fragment.app.FragmentActivity xActivity = requireActivity();
                    SweetAlertDialog sDialog = new SweetAlertDialog(xActivity, 2);
                    sDialog.setTitleText(getResources().getString(R.string.sim_scanned_successfully));
                    sDialog.setCancelable(false);
                    sDialog.setConfirmText("موافق");
                    Button btn = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (null != btn) {
                        btn.setText("موافق");
                    }
                    sDialog.show();
                    // FontUtils.applyFont sets the Cairo font on the title and content text and
                    // returns the typeface, which is then also set on both buttons.
                    Typeface tf = FontUtils.applyFont(xActivity, "fonts/Cairo-Regular.ttf", (TextView) sDialog.findViewById(R.id.title_text), (TextView) sDialog.findViewById(R.id.content_text));
                    Button successBtn = sDialog.findViewById(R.id.confirm_button);
                    Button cancelBtn = sDialog.findViewById(R.id.cancel_button);
                    successBtn.setTypeface(tf);
                    cancelBtn.setTypeface(tf);
                    simConfirmed = true;
                } else {
                    binding.etSimScanResult.setText("");
                    androidx.fragment.app.FragmentActivity xActivity = requireActivity();
                    SweetAlertDialog sDialog = new SweetAlertDialog(xActivity, 3);
                    sDialog.setTitleText(response.getErrorDesc());
                    sDialog.setCancelable(false);
                    sDialog.setConfirmText("موافق");
                    Button btn = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (null != btn) {
                        btn.setText("موافق");
                    }
                    sDialog.show();
                    Typeface tf = FontUtils.applyFont(xActivity, "fonts/Cairo-Regular.ttf", (TextView) sDialog.findViewById(R.id.title_text), (TextView) sDialog.findViewById(R.id.content_text));
                    Button successBtn = sDialog.findViewById(R.id.confirm_button);
                    Button cancelBtn = sDialog.findViewById(R.id.cancel_button);
                    successBtn.setTypeface(tf);
                    cancelBtn.setTypeface(tf);
                    simConfirmed = false;
                }
                // Runs after either outcome, so a later failed check disables Next again.
                binding.btnNext.setEnabled(simConfirmed);
            }

            @Override
            public void onError(String body) {
                // On a request failure the loader is closed and an error dialog shown, while
                // simConfirmed and btnNext keep their earlier state.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }
                Activity xaxivity = requireActivity();
                SweetAlertDialog sDialog = new SweetAlertDialog(xaxivity, 3);
                sDialog.setTitleText(getResources().getString(R.string.error));
                sDialog.setCancelable(false);
                sDialog.setConfirmText("موافق");
                Button btn = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (null != btn) {
                    btn.setText("موافق");
                }
                sDialog.show();
                new AppHelper().applyFonts(sDialog, xaxivity);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        AppHelper appHelper = new AppHelper();
        // Serial and user name are each encrypted with the settings key; the user name comes from
        // the LoginModel stored under "Login".
        params.put("SERIAL_NUMBER", appHelper.encryptWithSettingsKey(s, requireActivity()));
        params.put("VERSION", "android_6");
        params.put("LANGUAGE", "ar");
        params.put("USER_NAME", appHelper.encryptWithSettingsKey(
                ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login",
                        LoginModel.class)).getUSER_NAME(),requireActivity()));
        ApiClient client = new ApiClient();
        // ScanCodeCallback pairs a SalesApi instance with p and receives the endpoint's reply.
        ScanCodeCallback callBack = new ScanCodeCallback(getDevices, p);
        client.sendRequest("api/ACM/FourG_CHECK_SIM_SERIAL", params, callBack);
    }

}
