/*
 * Collects and checks a customer's contact details as one step of a multi-step sales flow: a main
 * mobile number confirmed with a one-time code, an alternative mobile number and an email.
 * onCreateView binds the views and wires the listeners. The send-code and verify buttons each pick
 * one of three code paths: a server OTP API, Firebase phone auth or AGConnect phone auth, and
 * otpSource records which one sent the code. The submit button validates the inputs locally, then
 * posts the encrypted main number to a validation endpoint; on an accepted or overridden reply,
 * openNextStep copies the numbers and email into the static submitData and opens the next
 * fragment. Loading dialogs live in static AppHelper fields, so every path shows one there and
 * later hides it through the same null-checked pattern.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.ResponseCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.functions.FirebaseFunctions;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.GPSLocation;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.poi.AppHelper;
import app.api.ApiClient;
import app.api.FeedCallback;
import app.api.LenientResultCallback;
import app.api.OptionalResultCallback;
import app.api.SalesApi;
import app.api.ErrorStatusCallback;
import prefs.PrefsHelper;
import app.model.ErrorStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Nearly all state is held in public fields, so the callback objects built with this fragment as
 * an argument can reach its views, flags and saved number directly.
 */
public class CustomerInfoFragment extends Fragment {

    /**
     * Static, so every instance shares one model, and it outlives any single fragment. newInstance
     * also stores it in the arguments, so onCreateView can reload it when this field is null.
     * Later steps receive this same object through their own static fields rather than through
     * arguments.
     */
    public static SubmitDataModel submitData;
    public View rootView;
    public FirebaseAnalytics analytics;
    public ImageView step1Image,step2Image,step3Image;
    public String activeColor="#E2E348";
    public String inactiveColor="#FF000000";
    public Spinner contactNumberSpinner,altContactNumberSpinner;
    public LinearLayout mobileEmailLayout,verifyLayout;
    public TextView verifyText,sendOtpView,verifyButton,countDownText;
    public View line2View,line3View;
    public EditText mobileNumberInput,otpCodeInput,emailInput,altMobileInput;
    public RelativeLayout sendButtonLayout;
    public CountDownTimer countDownTimer;
    /**
     * Main number without its leading zero and without the +962 code, for example "791234567". The
     * send paths write it and the verify paths read it, so edits made to the field after a code
     * was sent do not reach verification. It starts empty.
     */
    public String phoneNumber="";
    /**
     * Holds which path sent the code. It starts as "otpFromTwillo", which means the server API.
     * The Firebase and AGConnect branches of the send button switch it to "otpFromFirebase" or
     * "otpFromHms", and the verify button branches on whether it still equals the starting value.
     */
    public String otpSource="otpFromTwillo";

    /**
     * Set by the main spinner's listener. Android also reports the initial selection after layout,
     * so this normally holds the first list entry before the user picks anything, and it stays
     * empty only until that first report.
     */
    public String contactPrefix="";
    public String altContactPrefix="";

    public FirebaseAuth firebaseAuth;
    /**
     * Passed to PhoneAuthProvider.getCredential together with the typed code on the Firebase
     * verify path. It starts empty in this class.
     */
    public String verificationId = "";

    /**
     * Replaced with a new PhoneVerificationCallback on each Firebase send and kept in this field
     * for the duration of that verification.
     */
    public com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks phoneAuthCallbacks;

    /**
     * Chooses the send path. While false, codes go through the server OTP API; once true, the Play
     * Services check picks Firebase or AGConnect instead. This is a boxed Boolean that starts
     * false.
     */
    public Boolean otpSent = false;

    /**
     * Sets the shared static model and also serializes the same object into the arguments under
     * "submitData". If the static field is empty when the view is created, onCreateView can then
     * rebuild it from the arguments.
     */
    public static CustomerInfoFragment newInstance(SubmitDataModel  data) {
        CustomerInfoFragment fragment = new CustomerInfoFragment();
        submitData=data;
        Bundle args = new Bundle();
        args.putSerializable("submitData", data);
        fragment.setArguments(args);
        return fragment;
    }

    // Replaces a leading 0 of the number with the given country code
    private static String getContactNumberWithPrefix(String number, String prefix) {
        return number.length() != 0 && number.charAt(0) == '0' ? prefix + number.substring(1) : number;
    }


    /**
     * Dims the submit layout to 40% opacity and disables it unless both the email and the
     * alternative number contain text. Only emptiness is checked here; format and duplicate checks
     * run when the button is clicked.
     */
    public final void updateSendButton(){
        if(emailInput.getText().toString().equals("") ||altMobileInput.getText().toString().equals("")) {
            sendButtonLayout.setAlpha(0.4f);
            sendButtonLayout.setEnabled(false);

        } else {
            sendButtonLayout.setAlpha(1);
            sendButtonLayout.setEnabled(true);
        }
    }
    /**
     * Restores the model, inflates the layout and starts the side requests: a usage log, a
     * Firebase callable warm-up and, for some customers, an FTTH lookup. It then binds the views,
     * wires the spinners, buttons and text watchers, and finally sets the initial submit-button
     * state and hides the mobile/email block.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The static field takes priority. The serialized argument is read only when the static
        // field is null, and requireArguments throws if the fragment was created without
        // arguments.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        // Inflate the layout for this fragment

        rootView=inflater.inflate(R.layout.fragment_customer_information, container, false);

        // Kept in a field because the Firebase verify path signs in through this instance.
        firebaseAuth = FirebaseAuth.getInstance();


        // Logging failures are swallowed, so a failed log write cannot stop the screen from being
        // built.
        try {
            new AppHelper().logToDatabase(getActivity(),"validate_user_information_screen");

        } catch (Exception e) {

        }


        // Calls the callable function with an empty payload each time the view is created. The
        // task runs asynchronously, and its result goes to ActiveStatusContinuation, which is
        // given this fragment, so the rest of setup does not wait for it.
        HashMap<String, Object> warmUpData = new HashMap<>();
        FirebaseFunctions.getInstance()
                .getHttpsCallable("USalesFirebaseOTPActivation")
                .call(warmUpData)
                .continueWith(new ActiveStatusContinuation(this));

        analytics = FirebaseAnalytics.getInstance(getActivity());

        step1Image=(ImageView)rootView.findViewById(R.id.step1);
        // Marks the first step indicator with the current-step drawable.
        step1Image.setBackground(getResources().getDrawable(R.drawable.ic_current_step));
        step2Image=(ImageView)rootView.findViewById(R.id.step2);
        step3Image=(ImageView)rootView.findViewById(R.id.step3);
        ImageView step4Image=(ImageView)rootView.findViewById(R.id.step4);
        line2View=(View) rootView.findViewById(R.id.line2);
        line3View= rootView.findViewById(R.id.line3);
        View line4View= rootView.findViewById(R.id.line4);
        // On devices where Play Services report anything other than SUCCESS, this ends any current
        // AGConnect sign-in before the AGConnect send and verify paths can run. Exceptions are
        // printed and otherwise ignored.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) != ConnectionResult.SUCCESS) {
            try {
                AGConnectAuth.getInstance().signOut();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mobileEmailLayout=(LinearLayout)rootView.findViewById(R.id.mobileEmailLinear);
        verifyLayout=(LinearLayout)rootView.findViewById(R.id.verfiyLineaer);
        verifyText=(TextView)rootView.findViewById(R.id.verfyText);
        sendOtpView=(TextView)rootView.findViewById(R.id.sendOtp);
        verifyButton=(TextView)rootView.findViewById(R.id.verfyBtn);
        countDownText=(TextView)rootView.findViewById(R.id.tvCountDown);
        sendButtonLayout=(RelativeLayout) rootView.findViewById(R.id.sendBtn);
        mobileNumberInput=(EditText)rootView.findViewById(R.id.mobileNumber);
        otpCodeInput=(EditText)rootView.findViewById(R.id.oTpCode);
        emailInput=(EditText)rootView.findViewById(R.id.emailAddress);
        altMobileInput=(EditText)rootView.findViewById(R.id.altMobile);


        contactNumberSpinner =(Spinner)rootView.findViewById(R.id.spinnerSelecNumberContact);
        altContactNumberSpinner =(Spinner)rootView.findViewById(R.id.spinnerSelecNumberContactALT);

        // Three fixed prefix entries are shared by both spinners, so a given position yields the
        // same prefix in each.
        List<String> items = new ArrayList<>();
        items.add("078");
        items.add("079");
        items.add("077");



        ((MainActivity)getActivity()).updateSteps(2,0,getResources().getString(R.string.step3));


        // Both adapters use the white spinner item layout over the same list.
        ArrayAdapter<String> selectNumberAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_white_item, items);
        contactNumberSpinner.setAdapter(selectNumberAdapter);
        contactNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prefix is looked up by position in the shared list and is not normalized
                // here; the leading zero is removed later when a number is built.
                contactPrefix=items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The alternative spinner gets its own adapter but the same items, and its selection goes
        // to altContactPrefix.
        ArrayAdapter<String> selectNumberAdapter2 = new ArrayAdapter<>(getActivity(), R.layout.spinner_white_item, items);
        altContactNumberSpinner.setAdapter(selectNumberAdapter2);
        altContactNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                altContactPrefix=items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs only for a Jordanian customer when the "IS_ALLOW_5G" preference is false (its
        // default). It shows a non-cancelable loader and posts the national ID to the FTTH lookup.
        // Nothing in this block hides the loader, so closing it is left to FtthCheckCallback,
        // which FeedCallback wraps.
        if(submitData.isJordanian() && !PrefsHelper.getBoolean(requireActivity(),"IS_ALLOW_5G",false)) {


            Activity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater1 = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
            // The indicator and dialog are stored in static AppHelper fields so that code outside
            // this fragment, such as AppHelper.hideLoader, can close them. Showing a new loader
            // overwrites the references to any earlier one.
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
            builder.setView(dialogView);
            AppHelper.loadingDialog = builder.create();
            // A transparent window background lets only the animation layout show, and
            // setCancelable(false) keeps back presses from closing the loader while a request is
            // pending.
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();

            AppHelper.loadingIndicator.show();
            SalesApi api = new SalesApi();
            Activity cont = requireActivity();
            SubmitDataModel submitDataModel = CustomerInfoFragment.submitData;
            FtthCheckCallback cb = new FtthCheckCallback(this);
            HashMap<String, String> d = new HashMap<>();
            // The national ID and the logged-in user's id, read from the "Login" object in
            // preferences, are both encrypted with encryptWithSettingsKey before sending. A
            // missing "Login" object would fail at getId.
            d.put("NID",new AppHelper().encryptWithSettingsKey(submitDataModel.getNational(),cont));
            d.put("USER_NAME",new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(cont, "Login",LoginModel.class)).getId(),cont));
            d.put("LANGUAGE","en");
            d.put("VERSION", "android_6");
            // A JSON post; its reply goes through FeedCallback to FtthCheckCallback, which holds
            // this fragment.
            new ApiClient().postJson("api/ACM/Get_FTTH_BY_NID", d, new FeedCallback(api,cb));

        }




        // The send-code button. Every branch shows a loader only after confirming that a number
        // was typed, except the first branch, which shows it first and hides it again if the field
        // is empty.
        sendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first send goes through the server OTP API. After otpSent becomes true, the
                // Play Services check decides between Firebase and AGConnect.
                if(!otpSent) {
                    Activity activity = getActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater inflater1 = activity.getLayoutInflater();
                    @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                    AppHelper.loadingIndicator = dialogView.findViewById(R.id.avi);
                    builder.setView(dialogView);
                    AppHelper.loadingDialog = builder.create();
                    AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    AppHelper.loadingDialog.setCancelable(false);
                    AppHelper.loadingDialog.show();

                    AppHelper.loadingIndicator.show();

                    // Only emptiness is checked; the digits are not validated before the request.
                    if (mobileNumberInput.getText().toString().length() > 0) {
                        // Worked example: prefix "079" and typed "1234567" give "0791234567". The
                        // first zero is dropped to give "791234567", and the request then sends
                        // "+962791234567". The startsWith guard ensures replaceFirst removes only
                        // a leading zero, never one in the middle.
                        phoneNumber = contactPrefix + mobileNumberInput.getText().toString();


                        if (phoneNumber.startsWith("0"))
                            phoneNumber = phoneNumber.replaceFirst("0", "");


                        // The full number is built only for the request. The field keeps the form
                        // without the code so the verify step can rebuild it the same way.
                        String phonenumber = "+962" + phoneNumber;

                        //oprations for Generate OTP
                        {
                            SalesApi task = new SalesApi();
                            Activity con = getActivity();
                            OtpRequestCallback cb = new OtpRequestCallback(CustomerInfoFragment.this);
                            final HashMap<String, String> d = new HashMap<>();
                            d.put("msisdn", phonenumber);
                            d.put("app_id","YOUR_OTP_APP_ID");
                            // A form post whose reply goes through OptionalResultCallback to
                            // OtpRequestCallback, which is given this fragment. This branch leaves
                            // the loader open for that callback to close.
                            new ApiClient().postForm("api/v1/otps/verifications", d, new OptionalResultCallback(task,cb));

                        }

                    } else {
                        // With an empty number, an error dialog is shown and the loader just
                        // opened at the start of the click is dismissed.
                        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(getString(R.string.correct_number));
                        dialog.setCancelable(false);
                        // The confirm label is set twice: once through setConfirmText, and again
                        // directly on the button when the dialog has already created it.
                        dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");
                        }
                        dialog.show();
                        //font type of text view content in dialog
                        Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                        //font type
                        Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                        Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                        btn.setTypeface(tFace);
                        btn2.setTypeface(tFace);

                        // Hides the loader from this click. The null check guards the static
                        // indicator, the dialog reference is cleared once dismissed, and any
                        // exception here is ignored.
                        try {
                            if (AppHelper.loadingIndicator != null) {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {

                    // The Firebase path is taken when Play Services report SUCCESS; any other
                    // result falls through to AGConnect.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("p_language", "ar");
                            bundle.putString("p_screenname","screen_customer_information");
                            bundle.putString("p_sectionname","screen_customer_information");
                            bundle.putString("p_eventlocation","body");

                            // This analytics event is logged only on the Firebase path. It is
                            // wrapped so that an analytics failure cannot block the code request.
                            analytics.logEvent("e_submit_clientnumber", bundle);

                        } catch (Exception e) {

                        }
                        if (mobileNumberInput.getText().toString().length() > 0) {
                            // Set before the request starts, so a later verify click uses the
                            // credential path even if the request is still pending.
                            otpSource = "otpFromFirebase";

                            Activity activity = getActivity();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater inflater1 = activity.getLayoutInflater();
                            @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                            builder.setView(dialogView);
                            AppHelper.loadingDialog = builder.create();
                            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            AppHelper.loadingDialog.setCancelable(false);
                            AppHelper.loadingDialog.show();

                            AppHelper.loadingIndicator.show();

                            phoneNumber = contactPrefix + mobileNumberInput.getText().toString();


                            if (phoneNumber.startsWith("0"))
                                phoneNumber = phoneNumber.replaceFirst("0", "");


                            // A new callbacks object is built per send and given this fragment; it
                            // receives the verification outcome.
                            phoneAuthCallbacks = new PhoneVerificationCallback(CustomerInfoFragment.this);
                            // Uses the default FirebaseApp's auth, the full +962 number, a
                            // 120-second timeout and the current activity, which scopes the
                            // callbacks to it. verifyPhoneNumber only starts the flow; its outcome
                            // arrives through phoneAuthCallbacks.
                            PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance(FirebaseApp.getInstance()))
                                    .setPhoneNumber("+962" + phoneNumber)
                                    .setTimeout(120L, TimeUnit.SECONDS)
                                    .setActivity(getActivity())
                                    .setCallbacks(phoneAuthCallbacks)
                                    .build();
                            com.google.firebase.auth.PhoneAuthProvider.verifyPhoneNumber(options);

                        } else {
                            // With an empty number no loader was shown on this path, so only the
                            // error dialog appears.
                            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText(getString(R.string.please_type_number));
                            dialog.setCancelable(false);
                            dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");
                            }
                            dialog.show();
                            //font type of text view content in dialog
                            Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                            //font type
                            Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(tFace);
                            btn2.setTypeface(tFace);
                        }
                    } else {
                        // The settings are built before the empty check, so they are created even
                        // when no request follows. Locale is fixed to English.
                        VerifyCodeSettings settings = new VerifyCodeSettings.Builder()
                                .action(1001)
                                .sendInterval(30)
                                .locale(Locale.ENGLISH)
                                .build();

                        if (mobileNumberInput.getText().toString().length() > 0) {
                            // Recorded so that the verify button leaves the server path; the
                            // actual choice there is made by the Play Services check again.
                            otpSource = "otpFromHms";

                            Activity activity = getActivity();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater inflater1 = activity.getLayoutInflater();
                            @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                            builder.setView(dialogView);
                            AppHelper.loadingDialog = builder.create();
                            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            AppHelper.loadingDialog.setCancelable(false);
                            AppHelper.loadingDialog.show();

                            AppHelper.loadingIndicator.show();

                            phoneNumber = contactPrefix + mobileNumberInput.getText().toString();


                            if (phoneNumber.startsWith("0"))
                                phoneNumber = phoneNumber.replaceFirst("0", "");


                            // Requests a code for country code "+962" and the number without its
                            // leading zero. Both listeners run on the UI thread and are given this
                            // fragment, so they can update its views and close the loader.
                            Task<VerifyCodeResult> task = PhoneAuthProvider.requestVerifyCode("+962", phoneNumber, settings);
                            task.addOnSuccessListener(TaskExecutors.uiThread(), new VerifyCodeSuccessListener(CustomerInfoFragment.this));
                            task.addOnFailureListener(TaskExecutors.uiThread(), new ErrorDialogFailureHandler(CustomerInfoFragment.this));
                        } else {
                            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText(getString(R.string.please_type_number));
                            dialog.setCancelable(false);
                            dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");
                            }
                            dialog.show();
                            //font type of text view content in dialog
                            Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                            //font type
                            Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(tFace);
                            btn2.setTypeface(tFace);
                        }

                    }

                }

            }
        });

        // The verify button. If otpSource still holds the starting value the code is checked by
        // the server; otherwise the Firebase or AGConnect path is chosen by Play Services
        // availability.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otpSource.equals("otpFromTwillo")) {

                    // Requires more than four characters, meaning at least five. Shorter codes get
                    // an error dialog and no request is sent.
                    if(otpCodeInput.getText().toString().length()>4) {
                        Activity activity=getActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater1 = activity.getLayoutInflater();
                        @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                        builder.setView(dialogView);
                        AppHelper.loadingDialog = builder.create();
                        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        AppHelper.loadingDialog.setCancelable(false);
                        AppHelper.loadingDialog.show();

                        AppHelper.loadingIndicator.show();

                        String code = otpCodeInput.getText().toString();
                        // phoneNumber normally already lacks its leading zero from the send step.
                        // If no code was sent it is still empty, and the request then carries only
                        // "+962".
                        if (phoneNumber.startsWith("0"))
                            phoneNumber = phoneNumber.replaceFirst("0", "");


                        String phonenumber = "+962" + phoneNumber;

                        {
                            SalesApi task = new SalesApi();
                            Activity con = getActivity();
                            ValidateOtpCallback cb = new ValidateOtpCallback(CustomerInfoFragment.this);
                            final HashMap<String, String> d = new HashMap<>();
                            d.put("msisdn", phonenumber);
                            d.put("code", code);
                            // The number and typed code are posted; the reply goes through
                            // LenientResultCallback to ValidateOtpCallback, which holds this
                            // fragment and is left to close the loader.
                            new ApiClient().postForm("api/v1/otps/verification-check", d, new LenientResultCallback(task,cb));

                        }

                    } else {

                        //end show Loading  Dailog
                        try {
                            // No loader was shown in this branch, so this hides whatever loader
                            // the static fields still point to before the error dialog appears.
                            if (AppHelper.loadingIndicator != null) {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            }
                        } catch (Exception e) {}

                        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(getString(R.string.error3));
                        dialog.setCancelable(false);
                        dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");
                        }
                        dialog.show();
                        //font type of text view content in dialog
                        Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                        //font type
                        Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                        Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                        btn.setTypeface(tFace);
                        btn2.setTypeface(tFace);
                    }
                } else{

                    // The choice is made by Play Services availability at verify time, not by
                    // comparing otpSource with "otpFromFirebase" or "otpFromHms".
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
                        Activity activity = getActivity();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        LayoutInflater inflater1 = activity.getLayoutInflater();
                        @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                        builder.setView(dialogView);
                        AppHelper.loadingDialog = builder.create();
                        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        AppHelper.loadingDialog.setCancelable(false);
                        AppHelper.loadingDialog.show();

                        // On this path the loader is shown before the length check, so the
                        // short-code branch below must hide it again.
                        AppHelper.loadingIndicator.show();
                        if(otpCodeInput.getText().toString().length()>4) {
                            String code = otpCodeInput.getText().toString();
                            try {
                                // Builds a credential from the stored verificationId and the typed
                                // code. Passing the activity to addOnCompleteListener scopes the
                                // listener to it, so it is removed when the activity stops. Any
                                // exception while building the credential or starting sign-in just
                                // hides the loader.
                                PhoneAuthCredential credential = com.google.firebase.auth.PhoneAuthProvider.getCredential(verificationId, code);
                                firebaseAuth.signInWithCredential(credential)
                                        .addOnCompleteListener(getActivity(), new OtpVerifyListener(CustomerInfoFragment.this));
                            } catch (Exception e){
                                AppHelper.hideLoader();
                            }
                        } else {
                            // A short code here gets the please-insert-code message with the
                            // library's default confirm label, and the loader shown above is then
                            // dismissed.
                            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText(getActivity().getResources().getString(R.string.please_insert_code));
                            dialog.setCancelable(false);
                            dialog.show();
                            //font type of text view content in dialog
                            Typeface tFace = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));

                            //font type
                            Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(tFace);
                            btn2.setTypeface(tFace);

                            try {
                                if (AppHelper.loadingIndicator != null) {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                }
                            }
                            catch (Exception e){

                            }
                        }
                    } else {
                        // AGConnect path: the code is sent inside a PhoneUser built from "+962",
                        // the saved phoneNumber and the typed code, so checking the code happens
                        // as part of createUser.
                        if (otpCodeInput.getText().toString().length() > 4) {
                            Activity activity = getActivity();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater inflater1 = activity.getLayoutInflater();
                            @SuppressLint("InflateParams") View dialogView = inflater1.inflate(R.layout.new_animation_layout, null);
                            AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                            builder.setView(dialogView);
                            AppHelper.loadingDialog = builder.create();
                            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                            AppHelper.loadingDialog.setCancelable(false);
                            AppHelper.loadingDialog.show();

                            AppHelper.loadingIndicator.show();
                            String code = otpCodeInput.getText().toString();

                            try {
                                PhoneUser phoneUser = new PhoneUser.Builder()
                                        .setCountryCode("+962")
                                        .setPhoneNumber(phoneNumber + "")
                                        .setVerifyCode(code)
                                        .build();
                                Task<SignInResult> signInTask = AGConnectAuth.getInstance().createUser(phoneUser);
                                // Success and failure listeners are attached without an executor
                                // and are given this fragment; the loader stays open until one of
                                // them handles the result.
                                signInTask.addOnSuccessListener(new OtpSuccessListener(CustomerInfoFragment.this));
                                signInTask.addOnFailureListener(new RegistrationFailureListener(CustomerInfoFragment.this));
                            } catch (Exception e) {
                                // If building the user or starting the task throws, only the
                                // loader is closed and no message is shown.
                                try {
                                    if (AppHelper.loadingIndicator != null) {
                                        AppHelper.loadingIndicator.hide();
                                        if (AppHelper.loadingDialog.isShowing()) {
                                            AppHelper.loadingDialog.dismiss();
                                            AppHelper.loadingDialog = null;
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }




                        } else {

                            //end show Loading  Dailog
                            try {
                                // The too-short case on the AGConnect side clears any remaining
                                // loader and shows the same error3 dialog as the server path.
                                if (AppHelper.loadingIndicator != null) {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                }
                            } catch (Exception e) {
                            }

                            final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                            dialog.setTitleText(getString(R.string.error3));
                            dialog.setCancelable(false);
                            dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");
                            }
                            dialog.show();
                            //font type of text view content in dialog
                            Typeface tFace = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));

                            //font type
                            Button btn = (Button) dialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) dialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(tFace);
                            btn2.setTypeface(tFace);
                        }
                    }
                }
            }
        });



        // Enables the verify button only while the code field holds a non-blank character. Until
        // the first edit, the button keeps whatever state the layout gives it.
        otpCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a code made only of spaces still counts as empty.
                if(s.toString().trim().length()==0){
                    verifyButton.setAlpha(0.4f);
                    verifyButton.setEnabled(false);
                } else {
                    verifyButton.setAlpha(1);
                    verifyButton.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });




        // Refreshes the submit button only when the email has two or more characters. Typing the
        // first character, or deleting down to one or zero, leaves the button in its previous
        // state.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if(s.length()>1) {
                    updateSendButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });



        // Same rule for the alternative number: updateSendButton runs only once the text is at
        // least two characters long.
        altMobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>1) {
                    updateSendButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });









        // Submit runs its checks in order: a valid email, a non-empty main number, an alternative
        // that differs from the main one in two comparisons, and equal typed lengths. Only when
        // all pass is the main number sent to the server for validation.
        sendButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String value = emailInput.getText().toString(); // get the input text
                // toString never returns null, so an empty email is what reaches the final else,
                // which shows the same email error as an invalid address.
                if(value != null && !value.isEmpty()) // check for null and empty values
                {
                    // Uses Android's built-in email pattern, which checks format only.
                    boolean isValidEmail =Patterns.EMAIL_ADDRESS.matcher(value).matches();
                    if(isValidEmail==false)
                    {
                        final SweetAlertDialog dialog = new SweetAlertDialog((Activity)getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText(getActivity().getResources().getString(R.string.email_error));
                        dialog.setCancelable(false);

                        dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642"); //change button title

                        dialog.show();
//font type of text view content in dialog
                        Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                        //font type
                        Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                        Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                        btn.setTypeface(tFace);
                        btn2.setTypeface(tFace);
                    }
                    else if(mobileNumberInput.getText().toString().equals(""))
                    {
                        final SweetAlertDialog dialog = new SweetAlertDialog((Activity)getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText(getActivity().getResources().getString(R.string.all_feilds_mand));
                        dialog.setCancelable(false);

                        dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642"); //change button title

                        dialog.show();
//font type of text view content in dialog
                        Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                        //font type
                        Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                        Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                        btn.setTypeface(tFace);
                        btn2.setTypeface(tFace);
                    }

                    else if(!(getContactNumberWithPrefix(contactPrefix+mobileNumberInput.getText().toString(),"962")).equals(altContactPrefix+altMobileInput.getText().toString())) {
                        // Both sides are now normalized. With main "079"+"1234567" and alternative
                        // "079"+"1234567", both become "962791234567", and the valid-alternative
                        // warning is shown.
                        if (!(getContactNumberWithPrefix(contactPrefix + mobileNumberInput.getText().toString(), "962")).equals(getContactNumberWithPrefix(altContactPrefix + altMobileInput.getText().toString(), "962"))) {
                            // Compares only the typed parts, without the spinner prefixes.
                            // "1234567" and "7654321" pass; "1234567" and "123456" get the
                            // valid-alternative warning.
                            if (mobileNumberInput.getText().toString().length() == altMobileInput.getText().toString().length()) {

                                // Saves the typed code under "OTP" in preferences before the
                                // request, whether or not it was verified.
                                PrefsHelper.saveString(requireActivity(),"OTP", otpCodeInput.getText().toString());
                                //show Loading  Dailog

                                Activity activity=getActivity();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                LayoutInflater inflater = activity.getLayoutInflater();
                                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
                                AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                                builder.setView(dialogView);
                                AppHelper.loadingDialog = builder.create();
                                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                AppHelper.loadingDialog.setCancelable(false);
                                AppHelper.loadingDialog.show();

                                AppHelper.loadingIndicator.show();
                                SalesApi api = new SalesApi();
                                Activity cont = getActivity();
                                // Prefix plus typed digits, for example "0791234567". This value
                                // is normalized to the 962 form only when it is placed in the
                                // request.
                                String contact = contactPrefix + mobileNumberInput.getText().toString();
                                ResponseCallback cb = new ResponseCallback() {

                                    @Override
                                    public void onError(String error) {
                                        // On a transport or server error, the loader is closed and
                                        // the raw error text becomes the dialog title.
                                        AppHelper.hideLoader();
                                        SweetAlertDialog errorDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                        errorDialog.setTitleText("" + error);
                                        errorDialog.show();
                                    }

                                    @Override
                                    public void onSuccess(Object d, String meta) {
                                        // Every success reply first closes the loader and logs the
                                        // validate event, whatever error code it carries.
                                        try {
                                            if (AppHelper.loadingIndicator != null) {
                                                AppHelper.loadingIndicator.hide();
                                                if (AppHelper.loadingDialog.isShowing()) {
                                                    AppHelper.loadingDialog.dismiss();
                                                    AppHelper.loadingDialog = null;
                                                }
                                            }
                                        } catch (Exception e) {

                                        }

                                        Bundle bundle = new Bundle();
                                        bundle.putString("p_language", "ar");
                                        bundle.putString("p_screenname","screen_customer_information");
                                        bundle.putString("p_sectionname","screen_customer_information");
                                        bundle.putString("p_eventlocation","body");

                                        analytics.logEvent("e_validateCustomer", bundle);


                                        // The cast relies on ErrorStatusCallback delivering an
                                        // ErrorStatus. The codes are compared as strings after
                                        // toString, so "0", "-5" and "-6" must match exactly.
                                        ErrorStatus status = (ErrorStatus) d;
                                        // Code "0" means the number was accepted, and the flow
                                        // moves straight on.
                                        if (status.geteRRORCODE().toString().equals("0")) {
                                            openNextStep();
                                        } else if (status.geteRRORCODE().toString().equals("-5")) {
                                            SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                                            pDialog.setTitleText("");
                                            pDialog.setContentText(status.geteRRORDESC().toString());
                                            pDialog.setConfirmText(getActivity().getResources().getString(R.string.edit_btn));
                                            pDialog.setCancelText(getActivity().getResources().getString(R.string.next_));

                                            {

                                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog dialog) {
                                                        // Edit pops this screen from the back stack and
                                                        // opens a new CustomerInfoFragment with the same
                                                        // submitData, so its inputs are rebuilt from the
                                                        // layout.
                                                        dialog.dismiss();
                                                        getFragmentManager().popBackStack();
                                                        MainActivity con = (MainActivity) getActivity();
                                                        CustomerInfoFragment fr = CustomerInfoFragment.newInstance(submitData);
                                                        con.openFragment(fr, getActivity().getResources().getString(R.string.customer_info));
                                                    }
                                                });

                                                pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog dialog) {
                                                        // Next proceeds with the entered numbers despite the
                                                        // warning.
                                                        dialog.dismiss();

                                                        openNextStep();
                                                    }
                                                });
                                            }


                                            pDialog.setCancelable(false);
                                            pDialog.show();


//font type of text view content in dialog
                                            Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) pDialog.findViewById(R.id.title_text),(TextView) pDialog.findViewById(R.id.content_text));

                                            //font type
                                            Button btn= (Button) pDialog.findViewById(R.id.confirm_button);
                                            Button btn2= (Button) pDialog.findViewById(R.id.cancel_button);
                                            btn.setTypeface(tFace);
                                            btn2.setTypeface(tFace);

                                        } else if (status.geteRRORCODE().toString().equals("-6")) {

                                            SweetAlertDialog pDialog = new SweetAlertDialog((Activity) getActivity(), SweetAlertDialog.ERROR_TYPE);
                                            pDialog.setTitleText("" + status.geteRRORDESC());


                                            pDialog.setCancelable(false);

                                            pDialog.setConfirmText(getActivity().getResources().getString(R.string.edit_btn));

                                            {

                                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog dialog) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }


                                            pDialog.show();

//font type of text view content in dialog
                                            Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) pDialog.findViewById(R.id.title_text),(TextView) pDialog.findViewById(R.id.content_text));

                                            //font type
                                            Button btn= (Button) pDialog.findViewById(R.id.confirm_button);
                                            Button btn2= (Button) pDialog.findViewById(R.id.cancel_button);
                                            btn.setTypeface(tFace);
                                            btn2.setTypeface(tFace);

                                        }


                                    }
                                };
                                HashMap<String, String> d = new HashMap<>();
                                // Example: "0791234567" becomes "962791234567" and is then
                                // encrypted. Language and version are fixed values.
                                d.put("CONTACT_NUMBER",new AppHelper().encryptWithSettingsKey(getContactNumberWithPrefix(contact, "962"),cont));
                                d.put("LANGUAGE", "ar");
                                d.put("VERSION", "android_6");

                                // The 5G preference wins over UFA. When neither preference is set,
                                // PRODUCT_TYPE is left out of the body.
                                if(PrefsHelper.getBoolean(cont,"IS_ALLOW_5G",false)){
                                    d.put("PRODUCT_TYPE", "5G");
                                } else if(PrefsHelper.getBoolean(cont,"IS_UFA",false))
                                    d.put("PRODUCT_TYPE", "FTTH");

                                // A JSON post whose reply reaches the anonymous callback above
                                // through ErrorStatusCallback.
                                new ApiClient().postJson("api/ACM/ValidateContactNumber", d, new ErrorStatusCallback(api,cb));


                            } else {
                                // The typed lengths differ, so a valid-alternative warning is
                                // shown and nothing is sent.
                                final SweetAlertDialog dialog = new SweetAlertDialog((Activity) getActivity(), SweetAlertDialog.WARNING_TYPE);
                                dialog.setTitleText(getActivity().getResources().getString(R.string.please_enter_vaild_alt));
                                dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                                if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                                    dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");

                                dialog.setCancelable(false);

                                dialog.show();
//font type of text view content in dialog
                                Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                                //font type
                                Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                                Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                                btn.setTypeface(tFace);
                                btn2.setTypeface(tFace);
                            }

                        } else {
                            // The normalized numbers match, so the same valid-alternative warning
                            // is shown.
                            final SweetAlertDialog dialog = new SweetAlertDialog((Activity) getActivity(), SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText(getActivity().getResources().getString(R.string.please_enter_vaild_alt));
                            dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                            if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");

                            dialog.setCancelable(false);

                            dialog.show();

                            Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                            //font type
                            Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                            Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                            btn.setTypeface(tFace);
                            btn2.setTypeface(tFace);

                        }

                    } else {
                        // The first comparison matched exactly, so the user is asked for a
                        // different alternative number.
                        final SweetAlertDialog dialog = new SweetAlertDialog((Activity) getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText(getActivity().getResources().getString(R.string.please_enter_another_alt_number));
                        dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642");

                        dialog.setCancelable(false);

                        dialog.show();

                        Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                        //font type
                        Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                        Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                        btn.setTypeface(tFace);
                        btn2.setTypeface(tFace);

                    }

                }
                else{

                    // Reached when the email field is empty.
                    final SweetAlertDialog dialog = new SweetAlertDialog((Activity)getActivity(), SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText(getActivity().getResources().getString(R.string.email_error));
                    dialog.setCancelable(false);

                    dialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                    if(dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM)!=null)
                        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("\u0645\u0648\u0627\u0641\u0642"); //change button title

                    dialog.show();
//font type of text view content in dialog
                    Typeface tFace = FontUtils.applyFont(getActivity(),"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));

                    //font type
                    Button btn= (Button) dialog.findViewById(R.id.confirm_button);
                    Button btn2= (Button) dialog.findViewById(R.id.cancel_button);
                    btn.setTypeface(tFace);
                    btn2.setTypeface(tFace);
                }

            }
        });

        // Called once after the watchers are attached, so the submit button starts dimmed and
        // disabled while either field is empty.
        updateSendButton();
        // The mobile and email block starts hidden.
        mobileEmailLayout.setVisibility(View.GONE);
        return rootView;

    }



    /**
     * Stores the checked contact details and opens the next step: the subscription type for a 4G
     * seller, else the location step.
     */
    public final void openNextStep() {
        // Stores the numbers as prefix plus typed digits, for example "0791234567", not in the 962
        // form used for validation. The email is stored as typed, after the format check on
        // submit.
        submitData.setContactNumber(contactPrefix + mobileNumberInput.getText().toString());
        submitData.setALTContactNumber(altContactPrefix + altMobileInput.getText().toString());
        submitData.setEmail(emailInput.getText().toString());

        // When the "IS_ALLOW_4G" preference is set, the flow goes to the subscription-type step
        // and skips the location check.
        if(PrefsHelper.getBoolean(requireActivity(),"IS_ALLOW_4G",false)){
            MainActivity con = (MainActivity) getActivity();
            SubscriptionTypeFragment fr = new SubscriptionTypeFragment();
            // The model is handed over through a static field before openFragment, so the new
            // fragment finds it when it builds.
            SubscriptionTypeFragment.submitData = CustomerInfoFragment.submitData;
            con.openFragment(fr, getActivity().getResources().getString(R.string.app_name));

        } else {
            // With Play Services the map-based SelectLocationFragment follows; otherwise
            // ShopLocationFragment. Both require gps.locationAvailable.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
                GPSLocation gps = new GPSLocation(getActivity()); // creating GPS Class object
                if (gps.locationAvailable) {
                    // selectLocation
                    MainActivity con = (MainActivity) getActivity();
                    SelectLocationFragment fr = new SelectLocationFragment();
                    SelectLocationFragment.submitData = CustomerInfoFragment.submitData;
                    con.openFragment(fr, getActivity().getResources().getString(R.string.app_name));
                } else {
                    // When location is off, only the settings dialog is shown and the user stays
                    // here, so the submit button has to be pressed again to continue.
                    gps.showGpsSettingsDialog(getActivity());
                }
            } else {
                GPSLocation gps = new GPSLocation(getActivity());
                if (gps.locationAvailable) {
                    MainActivity con = (MainActivity) getActivity();
                    ShopLocationFragment fr = new ShopLocationFragment();
                    ShopLocationFragment.submitDataModel = CustomerInfoFragment.submitData;
                    con.openFragment(fr, getActivity().getResources().getString(R.string.app_name));

                } else {
                    gps.showGpsSettingsDialog(getActivity());
                }
            }
        }
    }

    /**
     * Cancels the countdown if one was created, so it stops ticking once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null)
            countDownTimer.cancel();
    }



}
