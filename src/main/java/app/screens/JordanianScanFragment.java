/*
 * Collects a Jordanian customer's identity (four name parts, national ID, birth date and gender)
 * and uploads front and back photos of the ID card before it is validated. Name, ID, date and
 * gender can be typed or picked, or filled from an MRZ scan: request code 1 returns an MRZInfo
 * from HMSCaptureActivity, and request code 150 returns string extras from CaptureActivity. Each
 * edit, pick, scan or successful upload calls updateSubmitState, so the verify button unlocks only
 * when both photos are uploaded and every field is non-empty. Verify copies the fields into the
 * static submitData, calls validateNid and opens the next screen or an error dialog, depending on
 * the error code and how many rows came back. The static submitData and AppHelper's static
 * loadingDialog and loadingIndicator are shared with other screens, and submitData must be set
 * before any upload or verify.
 */
package app.screens;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.models.DocType;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.mrz.reader.HMSCaptureActivity;
import com.mirefen.acmapp.mrz_newsdk.CaptureActivity;

import app.api.SalesApi;
import app.model.ProcedureResult;
import app.model.RawApiResult;
import app.poi.AppHelper;
import app.poi.DialogHelper;
import androidx.core.content.ContextCompat;
import dates.DateUtils;
import access.PermissionUtils;
import app.callback.ResponseCallback;
import androidx.core.app.ActivityCompat;
import picker.ImagePickerLauncher;
import com.google.android.gms.common.GoogleApiAvailability;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * View references and the two upload flags are public fields so that the listeners in onCreateView
 * and the result handlers in onActivityResult can reach the same state.
 */
public class JordanianScanFragment extends Fragment {
    public View rootView;
    public LinearLayout scanCodeLayout, attachedFrontLayout, attachedBackLayout, scanBackLayout;
    public RelativeLayout verifyButton;
    /**
     * Static, so it is shared by every instance of this fragment and is assigned from outside.
     * onCreateView checks it for null, but the upload handlers and the verify handler call it
     * directly, so it must already be set when those run.
     */
    public static SubmitDataModel submitData;
    public EditText nationalIdField,secondNameField,firstNameField,thirdNameField, lastNameField;
    public TextView birthDateView, genderView;
    public ImageView step1Icon, step2Icon, step3Icon,backImageView,frontImageView;
    /**
     * Each flag becomes true only after the server answers an upload with status "200", and
     * nothing in this fragment sets it back to false. Both flags must be true before verify can be
     * enabled.
     */
    public boolean frontUploaded = false, backUploaded = false;
    public FirebaseAnalytics analytics;
    /**
     * Sent to CaptureActivity as the DOC_TYPE extra. The scan click handler sets it just before
     * the camera permission check, so it is already set when openCaptureScreen runs after the
     * permission round-trip.
     */
    public DocType docType;
/**
 * The English gender value that gets submitted, kept apart from genderView's displayed text. For
 * example, a scan that reports "MALE" shows "MALE" in the view but stores "Male" here.
 */
public String gender="";
    /**
     * Re-evaluated after every keystroke, date pick, gender pick, scan result and successful
     * upload. TextFieldHelper compares each of the five edit fields with the empty string, and the
     * birth date and gender views are checked directly. A missing upload or any empty field
     * disables the button and dims it to 40% opacity.
     */
    public final void updateSubmitState() {
        if (backUploaded && frontUploaded &&
                !app.poi.TextFieldHelper.textEquals(firstNameField, "") &&
                !app.poi.TextFieldHelper.textEquals(lastNameField, "") &&
                !app.poi.TextFieldHelper.textEquals(thirdNameField, "") &&
                !app.poi.TextFieldHelper.textEquals(secondNameField, "") &&
                !app.poi.TextFieldHelper.textEquals(nationalIdField, "") &&
                !birthDateView.getText().toString().equals("") &&
                !genderView.getText().toString().equals("")) {
            verifyButton.setEnabled(true);
            verifyButton.setAlpha(1);
        } else {
            verifyButton.setEnabled(false);
            verifyButton.setAlpha((float) 0.4);
        }
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.scan_customer_fragment, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logging this screen visit is best effort; if it fails, the exception is swallowed so the
        // screen still opens.
        try {
            new AppHelper().logToDatabase(getActivity(),"scan_user_information_jordanian_screen");
        } catch (Exception e) {
        }
        scanBackLayout = rootView.findViewById(R.id.scanBack);
        scanCodeLayout = rootView.findViewById(R.id.scanCodeContainer);
        attachedFrontLayout = rootView.findViewById(R.id.attachedFronImage);
        attachedBackLayout = rootView.findViewById(R.id.attachedBackImage);
        LinearLayout submitButton = rootView.findViewById(R.id.sumbitLinear);
        RelativeLayout submitImage = rootView.findViewById(R.id.submitBtn);
        verifyButton = rootView.findViewById(R.id.verfyBtn);
        // The button starts disabled and dimmed because no field is filled and no photo is
        // uploaded yet; updateSubmitState takes over from here.
        verifyButton.setEnabled(false);
        verifyButton.setAlpha((float)0.4);
        firstNameField = rootView.findViewById(R.id.firstName);
        secondNameField = rootView.findViewById(R.id.secoundName);
        thirdNameField = rootView.findViewById(R.id.thirdName);
        lastNameField = rootView.findViewById(R.id.lastName);
        nationalIdField = rootView.findViewById(R.id.nid);
        birthDateView = rootView.findViewById(R.id.dot);
        step1Icon = rootView.findViewById(R.id.step1);
        step2Icon=rootView.findViewById(R.id.step2);
        step3Icon = rootView.findViewById(R.id.step3);
        genderView = rootView.findViewById(R.id.gender);
        frontImageView = rootView.findViewById(R.id.frontImage);
        backImageView = rootView.findViewById(R.id.backImage);
        ImageView consentImage = rootView.findViewById(R.id.contractImg);
         ((MainActivity) getActivity()).updateSteps(1,0,getResources().getString(R.string.step2));
        // submitData may not exist yet when the view is created, so the Jordanian flag is set only
        // when it is present.
        if (submitData != null) {
            submitData.setJordanian(true);
        }
        // The four name watchers and the national ID watcher act only in onTextChanged, so the
        // button state follows each character typed or deleted. They also fire when a scan result
        // fills the fields with setText.
        firstNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        secondNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        thirdNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lastNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Opens a date picker that starts on today's date. The chosen date is written into the
        // view, which is also the value later submitted as the date of birth.
        birthDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar learningCalendar = Calendar.getInstance(Locale.ENGLISH);
                int year = learningCalendar.get(Calendar.YEAR);
                int month = learningCalendar.get(Calendar.MONTH);
                int dayOfMonth = learningCalendar.get(Calendar.DATE);
                DatePickerDialog picker = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // The month is zero-based in the callback, so 1 is added, and
                                    // no zero padding is applied. For example, picking 5 March
                                    // 1990 gives monthOfYear 2 and the text "5-3-1990".
                                    String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                    birthDateView.setText(date);
                                    updateSubmitState();
                                }
                            }, year, month, dayOfMonth);
                    learningCalendar.add(Calendar.MONTH, 1);
                    // The upper limit is one second before now, so the picker offers no future
                    // dates.
                    long futureTimeInMillis = System.currentTimeMillis() - 1000;
                    picker.getDatePicker().setMaxDate(futureTimeInMillis);
                    picker.show();
                updateSubmitState();
            }
        });
        genderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup anchors under the gender view. The chosen title is shown in the view,
                // and the English value goes into the gender field.
                PopupMenu popup = new PopupMenu(getActivity(), genderView);
                popup.getMenu().add(0, 0,0,"ذكر");
                popup.getMenu().add(0, 0,0,"انثى");
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // The gender value that gets submitted is set here and by the scan results.
                        genderView.setText(menuItem.getTitle());
                        // Both menu items were added with item id 0, so the handler tells them
                        // apart by title. The first title maps to "Male", and any other title maps
                        // to "Female".
                        if (menuItem.getTitle().equals("ذكر")) {
                            gender = "Male";
                        } else {
                            gender = "Female";
                        }
                        updateSubmitState();
                        return true;
                    }
                });
                popup.show();
            }
        });
        nationalIdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Before launching a scanner, the app locale is re-applied to MainActivity's static
        // instance. Any exception in this handler is swallowed, so a failed launch leaves the
        // screen unchanged.
        scanCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MyApplication.applyLocale(MainActivity.instance);
                    FragmentActivity activity = getActivity();
                    int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                    // Play services present: use the in-app capture screen, otherwise fall back to the HMS reader
                    if (availability == 0) {
                        // Setting the document type first means openCaptureScreen finds it set,
                        // whether it runs right away or after the permission dialog.
                        docType = DocType.ID_CARD;
                        requestCameraPermission();
                    } else {
                        // The fallback branch only acts on API level M and above; on older levels
                        // this click does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Storage permission is checked before camera permission. When either
                            // is missing, only the permission request is made and the scanner is
                            // not launched, so the user has to tap again after granting.
                            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                MyApplication.applyLocale(MainActivity.instance);
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    startActivityForResult(new Intent(getActivity(), HMSCaptureActivity.class), 1);
                                } else {
                                    // These requests go through the activity, so their results
                                    // (codes 256 and 1000) arrive at the activity's callback and
                                    // not at this fragment's onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 256);
                                }
                            } else {
                                ActivityCompat.requestPermissions(MainActivity.instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);}
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Opens the camera-only picker for the front of the ID, limited to 620 by 620 and
        // compressed with the same figure. Request code 900 is the one onActivityResult matches
        // for the front image.
        attachedFrontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                builder.start(900);
            }
        });
        // Same picker setup as the front image, but with request code 901, which onActivityResult
        // treats as the back of the ID. This layout stays hidden until the front upload succeeds.
        attachedBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePickerLauncher.Builder builder = ImagePickerLauncher.with(requireActivity());
                builder.compress(620);
                builder.provider = ImageProvider.CAMERA;
                builder.maxWidth = 620;
                builder.maxHeight = 620;
                builder.start(901);
            }
        });
        // Runs only when updateSubmitState has enabled the button. The date of birth is sent
        // exactly as displayed, in whichever format the picker or the scan left it, and gender is
        // sent as the English value.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData.setFirstname(firstNameField.getText().toString());
                submitData.setSecname(secondNameField.getText().toString());
                submitData.setThirdname(thirdNameField.getText().toString());
                submitData.setLastname(lastNameField.getText().toString());
                submitData.setDOB(birthDateView.getText().toString());
                submitData.setGender(gender.toString());
                submitData.setNational(nationalIdField.getText().toString());
                // The nationality code is fixed for this screen. The secondary ID type and number
                // fields are cleared and the write-off amount is reset to "0" before validation.
                submitData.setNAT_CODE("JO");
                submitData.setID_TYPE_1("");
                submitData.setID_TYPE_2("");
                submitData.setID_1("");
                submitData.setID_2("");
                submitData.setNAT_CODE("JO");
                submitData.setWriteOffAmount("0");
                Activity activity = getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
                // The loading dialog and its animation are stored in AppHelper's statics so that
                // the callbacks below can hide them without holding local references.
                AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);
                builder.setView(dialogView);
                AppHelper.loadingDialog = builder.create();
                // The transparent window background leaves only the animation visible. The dialog
                // cannot be cancelled, so the user waits for the validation reply.
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();
                // Sends the national ID along with the whole submitData. Exactly one of onSuccess
                // or onError is expected to close the loading dialog and show the outcome.
                new SalesApi().validateNid(getActivity(), submitData.getNational(), submitData, new ResponseCallback() {

                    @Override
                    public void onSuccess(Object result, String apiName) {

                        // The dialog is dismissed only if it is still showing, and the static is
                        // then nulled. The catch covers the case where the statics are already
                        // null.
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {}
                        // Analytics logging is wrapped separately so that a logging failure cannot
                        // stop the navigation that follows.
                        try {
                            Bundle params = new Bundle();
                            params.putString("p_language", "ar");
                            params.putString("p_screenname", "screen_customer_scan_information");
                            params.putString("p_sectionname", "screen_customer_scan_information");
                            params.putString("p_eventlocation", "body");
                            analytics.logEvent("e_sumbitinfo", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // If the result is not a ProcedureResult, or any field used below is
                            // null, the exception falls to the outer catch, which shows the
                            // generic error dialog.
                            ProcedureResult procedureResult = (ProcedureResult) result;
                            // Error code "0" means the check passed, and the number of returned
                            // rows picks the route. With 0 rows, customer info opens. With 1 row,
                            // the route depends on the agent's login model. With 2 or more rows,
                            // the write-off-size error is shown.
                            if (procedureResult.geteRRORCODE().equals("0")) {
                                if (procedureResult.getRefcursor().size() == 0) {
                                    ((MainActivity) getActivity()).openFragment(CustomerInfoFragment.newInstance(submitData), getActivity().getResources().getString(R.string.app_name));
                                } else if (procedureResult.getRefcursor().size() == 1) {
                                    FragmentActivity activity = getActivity();

                                    // For a single row, an allowUsale value of "Y" blocks the sale
                                    // with an error dialog. Any other value opens
                                    // DueAmountFragment with the returned rows.
                                    if (new AppHelper().getLoginModel(activity).getAllowUsale().equals("Y")) {
                                        try {
                                            // The dialog was already dismissed and its static set
                                            // to null at the top of onSuccess, so these calls
                                            // throw and the empty catch absorbs that.
                                            AppHelper.loadingIndicator.hide();
                                            if (AppHelper.loadingDialog.isShowing()) {
                                                AppHelper.loadingDialog.dismiss();
                                                AppHelper.loadingDialog = null;
                                            }
                                        } catch (Exception e) {
                                        }

                                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                        dialog.setTitleText(getResources().getString(R.string.error_write_off_size_trooper));
                                        dialog.setCancelable(false);
                                        dialog.setConfirmText("موافق");
                                        dialog.show();
                                        // The dialog's title, content and buttons can only be
                                        // found after show() has built its layout, which is why
                                        // the font is applied after show(). Here a font failure is
                                        // caught and only printed.
                                        try {
                                            Context context = getActivity();
                                            TextView textTitle = dialog.findViewById(R.id.title_text);
                                            TextView content = dialog.findViewById(R.id.content_text);
                                            Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                                            textTitle.setTypeface(fontFamily);
                                            content.setTypeface(fontFamily);
                                            Button button1 = dialog.findViewById(R.id.confirm_button);
                                            Button button2 = dialog.findViewById(R.id.cancel_button);
                                            button1.setTypeface(fontFamily);
                                            button2.setTypeface(fontFamily);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ((MainActivity) getActivity()).openFragment(DueAmountFragment.newInstance(submitData, procedureResult.getRefcursor()), getActivity().getResources().getString(R.string.app_name));
                                    }
                                } else {
                                    try {
                                        AppHelper.loadingIndicator.hide();
                                        if (AppHelper.loadingDialog.isShowing()) {
                                            AppHelper.loadingDialog.dismiss();
                                            AppHelper.loadingDialog = null;
                                        }
                                    } catch (Exception e) {
                                    }
                                    // When more than one row comes back, a different error message
                                    // is shown than in the single-row case, with the same confirm
                                    // label and font styling.
                                    SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                    dialog.setTitleText(getResources().getString(R.string.error_write_off_size));
                                    dialog.setCancelable(false);
                                    dialog.setConfirmText("موافق");
                                    dialog.show();
                                    Context context = getActivity();
                                    TextView textTitle = dialog.findViewById(R.id.title_text);
                                    TextView content = dialog.findViewById(R.id.content_text);
                                    Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                                    textTitle.setTypeface(fontFamily);
                                    content.setTypeface(fontFamily);
                                    Button button1 = dialog.findViewById(R.id.confirm_button);
                                    Button button2 = dialog.findViewById(R.id.cancel_button);
                                    button1.setTypeface(fontFamily);
                                    button2.setTypeface(fontFamily);

                                }
                            } else {
                                try {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                } catch (Exception e) {
                                }
                                // For a non-zero error code, the server's own error description
                                // becomes the dialog title.
                                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                dialog.setTitleText(procedureResult.geteRRORDESC());
                                dialog.setCancelable(false);
                                dialog.setConfirmText("موافق");
                                dialog.show();
                                Context context = getActivity();
                                TextView textTitle = dialog.findViewById(R.id.title_text);
                                TextView content = dialog.findViewById(R.id.content_text);
                                Typeface fontFamily = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                                textTitle.setTypeface(fontFamily);
                                content.setTypeface(fontFamily);
                                Button button1 = dialog.findViewById(R.id.confirm_button);
                                Button button2 = dialog.findViewById(R.id.cancel_button);
                                button1.setTypeface(fontFamily);
                                button2.setTypeface(fontFamily);
                            }
                        } catch (Exception e) {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e0) {
                            }
                            SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText(getResources().getString(R.string.error));
                            dialog.setCancelable(false);
                            dialog.setConfirmText("موافق");
                            dialog.show();
                            // FontUtils gets the title and content views and returns the Typeface,
                            // which is then set on both buttons by hand.
                            Typeface fontFamily = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                            Button button1 = dialog.findViewById(R.id.confirm_button);
                            Button button2 = dialog.findViewById(R.id.cancel_button);
                            button1.setTypeface(fontFamily);
                            button2.setTypeface(fontFamily);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(getResources().getString(R.string.error));
                        dialog.setCancelable(false);
                        dialog.setConfirmText("موافق");
                        dialog.show();
                        Typeface fontFamily = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                        Button button1 = dialog.findViewById(R.id.confirm_button);
                        Button button2 = dialog.findViewById(R.id.cancel_button);
                        button1.setTypeface(fontFamily);
                        button2.setTypeface(fontFamily);
                    }
                });
            }
        });
        // Back-photo attachment and back scanning stay hidden at first. The front upload success
        // reveals attachedBackLayout, and the back upload success reveals scanBackLayout, so the
        // photos must be taken in that order.
        attachedBackLayout.setVisibility(View.GONE);
        scanBackLayout.setVisibility(View.GONE);
        return rootView;
    }
    /**
     * If camera permission is missing, an explanation dialog is shown, and its
     * PermissionRequestListener receives this fragment and the permission list. If permission is
     * already granted, capture starts at once.
     */
    public final void requestCameraPermission() {
        // 申请相机权限。
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
            DialogHelper.showAlert(getActivity(), getString(R.string.permission_title), getString(R.string.permission_description), getString(R.string.button_ok), false, new PermissionRequestListener(JordanianScanFragment.this, permissions));
        } else {
            // 若有相机权限则启动识别流程。
            openCaptureScreen();
        }
    }
    /**
     * Starts the capture activity with the document type set by the scan click handler. Its result
     * comes back under request code 150 and is parsed in onActivityResult.
     */
    public final void openCaptureScreen() {
        // 调用启动页面。
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // 设置识别的证件类型参数。
        intent.putExtra("DOC_TYPE", docType);
        // 启动结果获取页面。
        startActivityForResult(intent, 150);
    }
    /**
     * Only request code 100 with a non-empty result is handled. A denial with no rationale allowed
     * (for example after "don't ask again") opens this app's system settings page. A denial that
     * still allows a rationale shows the explanation again. A grant starts the capture screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (getActivity() != null && permissions[0] != null && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                    // 引导申请相机权限。
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    // Request code 550 has no branch in onActivityResult, so returning from
                    // settings only leads to onResume; the user has to tap scan again.
                    startActivityForResult(intent, 550);
                } else {
                    requestCameraPermission();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCaptureScreen();
            }
        }
    }
    /**
     * Splitting on a single space leaves empty tokens where spaces repeat, and these are dropped
     * in order. For example, "A  B" splits into ["A", "", "B"] and comes back as ["A", "B"]; an
     * all-space input gives an empty array.
     */
    public String[] removeEmptyStrings(String[] data){
        ArrayList<String> result = new ArrayList<>();
        for(String str: data)
            if(!str.isEmpty())
                result.add(str);
        return result.toArray(new String[0]);
    }
    /**
     * Four independent branches, matched by request code and result: 900 front upload, 901 back
     * upload, 1 HMS MRZ result, 150 capture-screen result. Cancelled results fall through without
     * effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker returns a file URI, and its path is both recorded as the front source type
        // (prefixed with "camera") and read as the file to upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 900) {
            String path = intent.getData().getPath().toString();
            submitData.setImage_front_id_source_type("camera"+path);
            File file = new File(path);
            Activity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);
            builder.setView(dialogView);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();
            // The upload name combines the incident number, the side tag and a timestamp. For
            // example, incident 123 gives "123_IDFRONT_<timestamp>.jpg" under the multipart field
            // "image".
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image", submitData.getIncident_number() + "_" + "IDFRONT" + "_" + DateUtils.getTimestamp() + ".jpg", requestFile);
            new SalesApi().uploadDocumentImage( body,new ResponseCallback() {
                @Override
                public void onSuccess(Object result, String apiName) {

                    try {
                        // Success is judged only by the status code string equal to "200". On
                        // success, the back-photo layout is revealed, step 1 is ticked, step 2 is
                        // marked current, and frontUploaded is set.
                        if (((RawApiResult) result).getStatusCode().equals("200")) {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            attachedBackLayout.setVisibility(View.VISIBLE);
                            frontImageView.setImageResource(R.drawable.sucess_upload);
                            step1Icon.setBackground(getResources().getDrawable(R.drawable.ic_tick_select));
                            step2Icon.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
                            frontUploaded = true;
                            updateSubmitState();
                            try {
                                Bundle params = new Bundle();
                                params.putString("p_language", "ar");
                                params.putString("p_screenname", "screen_customer_scan_information");
                                params.putString("p_sectionname", "screen_customer_scan_information");
                                params.putString("p_eventlocation", "body");
                                analytics.logEvent("e_frontIDscan", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A non-200 status leaves frontUploaded unchanged, so verify stays
                            // disabled until a retake uploads successfully.
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            showUploadError();
                        }
                    } catch (Exception e) {
                        e.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception exception2) {
                        }
                        showUploadError();
                    }
                }

                @Override
                public void onError(String error) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    showUploadError();
                }
            });
        }
        // Mirrors the front branch with the "IDBACK" tag and the back source type. Success reveals
        // the back-scan layout, ticks step 2, marks step 3 current, and sets backUploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 901) {
            String path = intent.getData().getPath().toString();
            submitData.setImage_back_id_source_type("camera" + path);
            File file = new File(path);
            Activity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);
            builder.setView(dialogView);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image", submitData.getIncident_number() + "_" + "IDBACK" + "_" + DateUtils.getTimestamp() + ".jpg", requestFile);
            new SalesApi().uploadDocumentImage( body,new ResponseCallback() {
                @Override
                public void onSuccess(Object result, String apiName) {

                    try {
                        if (((RawApiResult) result).getStatusCode().equals("200")) {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            scanBackLayout.setVisibility(View.VISIBLE);
                            backImageView.setImageResource(R.drawable.sucess_upload);
                            step2Icon.setBackground(getResources().getDrawable(R.drawable.ic_tick_select));
                            step3Icon.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
                            backUploaded = true;
                            updateSubmitState();
                            try {
                                Bundle params = new Bundle();
                                params.putString("p_language", "ar");
                                params.putString("p_screenname", "screen_customer_scan_information");
                                params.putString("p_sectionname", "screen_customer_scan_information");
                                params.putString("p_eventlocation", "body");
                                analytics.logEvent("e_backidscan", params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            showUploadError();
                        }
                    } catch (Exception e) {
                        e.toString();
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception exception2) {
                        }
                        showUploadError();
                    }
                }

                @Override
                public void onError(String error) {
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {
                    }
                    showUploadError();
                }
            });
        }
        // Fills the form from the MRZ record. The national ID is the first 10 characters of
        // optional data 1, and the view shows the gender enum's name, such as "MALE".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MRZInfo mrzInfo = (MRZInfo) intent.getExtras().get("MRZ_RESULT");
            MRZInfo info = mrzInfo;

            nationalIdField.setText(info.getOptionalData1().toString().substring(0, 10));
            genderView.setText(info.getGender().toString());
            // Only the exact name "MALE" maps to "Male"; any other gender value is stored as
            // "Female".
            gender = info.getGender().toString().equals("MALE") ? "Male" : "Female";
            String DD = info.getDateOfBirth().substring(0, 2);
            String YY = info.getDateOfBirth().substring(2, 4);
            String MM = info.getDateOfBirth().substring(4, 6);
            // The displayed birth date comes from DateUtils formatting the raw MRZ date string.
            birthDateView.setText(DateUtils.formatMrzDate(info.getDateOfBirth()));
            String firstName = "";
            String secondName = "";
            String lastName = "";
            String thirdName = "";
            try {
                // Filler '<' and '>' in the secondary identifier become spaces, and the primary
                // identifier is appended last. The tokens are then read in order as first, second,
                // third and last name. For example, secondary "A<B<C" with primary "D" gives A, B,
                // C, D.
                String data = info.getSecondaryIdentifier().toString().replace("<", " ").replace(">", " ") + " " + info.getPrimaryIdentifier().toString();
                String[] splited = new String[0];
                try {
                    splited = removeEmptyStrings(data.split(" "));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each index is read separately, so a name with fewer than four tokens leaves the
                // rest empty, and tokens after the fourth are ignored.
                try {
                    firstName = splited[0];
                } catch (Exception e) {
                }
                try {
                    secondName = splited[1];
                } catch (Exception e) {
                }
                try {
                    thirdName = splited[2];
                } catch (Exception e) {
                }
                try {
                    lastName = splited[3];
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            // setText fires the name watchers, but the date and gender views have no watchers, so
            // updateSubmitState is called again at the end of this branch.
            firstNameField.setText(firstName);
            secondNameField.setText(secondName);
            thirdNameField.setText(thirdName);
            lastNameField.setText(lastName);
            try {
                Bundle params = new Bundle();
                params.putString("p_language", "ar");
                params.putString("p_screenname", "screen_customer_scan_information");
                params.putString("p_sectionname", "screen_customer_scan_information");
                params.putString("p_eventlocation", "body");
                analytics.logEvent("e_mrz", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSubmitState();
        }
        // Parses the capture screen's extras. If the name extra is missing, the split throws, the
        // array stays empty and every name part stays blank.
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            String[] splited = new String[0];
            try {
                splited = removeEmptyStrings(intent.getStringExtra("name").split(" "));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String firstName = "";
            // In this format, tokens 1 to 3 are the first, second and third names, and token 0
            // carries the last name.
            try {
                firstName = splited[1];
            } catch (Exception e) {
            }
            String secondName = "";
            try {
                secondName = splited[2];
            } catch (Exception e) {
            }
            String thirdName = "";
            try {
                thirdName = splited[3];
            } catch (Exception e) {
            }
            String lastName = "";
            // The first character of token 0 is dropped. For example, "#D A B C" gives last name
            // "D", first "A", second "B", third "C"; a one-character token 0 gives an empty last
            // name.
            try {
                lastName = splited[0];
                lastName = lastName.substring(1, splited[0].length());
            } catch (Exception e) {
            }
            firstNameField.setText(firstName);
            secondNameField.setText(secondName);
            thirdNameField.setText(thirdName);
            lastNameField.setText(lastName);
            birthDateView.setText(intent.getStringExtra("birthdate"));
            genderView.setText(intent.getStringExtra("gender"));
            // Comparing from the literal side tolerates a missing extra, which counts as "Female",
            // as does any value other than "MALE".
            gender = "MALE".equals(intent.getStringExtra("gender")) ? "Male" : "Female";
            nationalIdField.setText(intent.getStringExtra("ID"));
            try {
                Bundle params = new Bundle();
                params.putString("p_language", "ar");
                params.putString("p_screenname", "screen_customer_scan_information");
                params.putString("p_sectionname", "screen_customer_scan_information");
                params.putString("p_eventlocation", "body");
                analytics.logEvent("e_mrz", params);
            } catch (Exception e) {
            }
            // This final call covers the birth date and gender views, which have no text watchers,
            // after all fields are set.
            updateSubmitState();
        }
    }
    /**
     * Shared by every failed-upload path. ScreenHelper builds the dialog with the upload-error
     * message, the confirm label is set, and SweetAlertHelper shows it with styling.
     */
    public void showUploadError() {
        FragmentActivity activity = getActivity();
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, 3, getResources().getString(R.string.error_upload_image), false);

        dialog.setConfirmText("موافق");
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }

    /**
     * Re-applies the application locale on every resume, such as when returning from the capture,
     * picker or settings screens, before the framework resumes the fragment.
     */
    @Override
    public void onResume() {
        MyApplication.applyLocale(getActivity());
        super.onResume();
    }
}
