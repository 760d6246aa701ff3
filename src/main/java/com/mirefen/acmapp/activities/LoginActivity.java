/*
 * Runs the sign-in screen from start to finish. onCreate reads the installed version name, wires
 * the buttons, and asks for fine location if it is missing. It then calls fetchGuestToken, which
 * sends that version to the server-info endpoint and passes the parsed ServerInfoResponse, or any
 * failure, to LoginResponseHandler. login checks the fields, encrypts the credentials and posts
 * them through LoginModelCallback. An error code of "0" saves the LoginModel and lets
 * openNextScreen choose the activity to start. The forgotten-password dialog keeps its fields on
 * this activity so that its two click listeners, which are given the activity, can reach them.
 */
package com.mirefen.acmapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.SelectUsalesActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.utilites.GPSLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.LoginModelCallback;
import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.model.ServerInfoResponse;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import json.JsonKey;
import prefs.PrefsHelper;

/**
 * The sign-in screen: checks that this version may still be used, signs the dealer in with user
 * name and password, resets a forgotten password with a code sent by SMS, and opens the screen
 * that the account leads to. A newcomer opens the Usales registration from here (it returns here).
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Public reference to this activity, set in onCreate.
     */
    public Activity self;
    /**
     * onRequestPermissionsResult acts only on results that carry this request code.
     */
    public final int locationRequestCode = 99;
    /**
     * The installed version name, or "0" when the package lookup fails; fetchGuestToken sends it
     * as VERSION.
     */
    public String appVersion;
    /**
     * otpField and newPasswordOtpField stay null until showForgetPasswordDialog builds the dialog,
     * and each new dialog replaces them.
     */
    public EditText userNameField, passwordField, otpField, newPasswordOtpField;
    /**
     * Replaced each time the forgotten-password dialog is built; it is assigned before that dialog
     * is shown.
     */
    public androidx.appcompat.app.AlertDialog forgetPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        self = this;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A version of "0" still lets the screen start and is sent to the server as is.
            appVersion = "0";
        }
        userNameField = findViewById(R.id.userName);
        passwordField = findViewById(R.id.password);
        ((RelativeLayout) findViewById(R.id.loginBtn)).setOnClickListener(v -> login());
        findViewById(R.id.forgetPassword).setOnClickListener(v -> showForgetPasswordDialog());
        findViewById(R.id.gpsBtn).setOnClickListener(new GpsButtonClickListener(this));
        findViewById(R.id.joinUsales).setOnClickListener(v -> startActivity(new Intent(this, SelectUsalesActivity.class)));
        // Without fine location, a dialog that cannot be cancelled explains why it is needed, and
        // its OK button goes to LocationPermissionClickListener. Sign-in is not blocked while that
        // dialog is up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(R.string.location_permission_needed)
                    .setPositiveButton(R.string.ok, new LocationPermissionClickListener(this))
                    .setCancelable(false)
                    .show();
        }
        // The version check runs on every creation, whether or not location was granted.
        fetchGuestToken();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, is ignored. Only the first
        // result is examined.
        if (requestCode == locationRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant a GPSLocation is created with this activity; on refusal the same dialog
                // returns with a retry button handled by LocationPermissionDialogListener.
                new GPSLocation(this);
            } else {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage(R.string.location_permission_needed)
                        .setPositiveButton(R.string.retry, new LocationPermissionDialogListener(this))
                        .setCancelable(false)
                        .show();
            }
        }
    }


    /** Asks the server whether this version may be used; LoginResponseHandler takes the answer. */
    public void fetchGuestToken() {
        AppHelper.showLoader(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("VERSION", appVersion);
        LoginResponseHandler handler = new LoginResponseHandler(this);
        // A reply that is not valid JSON is turned into handler.onError with the exception text,
        // so the handler gets both kinds of failure on one path.
        new ApiClient().callSalesEndpoint("acms/server-info", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                try {
                    handler.onSuccess(JsonKey.GSON.fromJson(result.toString(), ServerInfoResponse.class), message);
                } catch (JsonSyntaxException e) {
                    handler.onError(e.toString());
                }
            }

            @Override
            public void onError(String message) {
                handler.onError(message);
            }
        });
    }

    /** A version such as "6.0" as a number. */
    public double parseAmount(String value) {
        // Throws NumberFormatException for text that is not a number, such as "6.0.1", and
        // NullPointerException for null; "6.0" gives 6.0.
        return Double.parseDouble(value);
    }

    private void login() {
        String userName = userNameField.getText().toString().trim();
        // Only the user name is trimmed, so leading or trailing spaces count as part of the
        // password.
        String password = passwordField.getText().toString();
        // This check must come before charAt(0), which would throw on an empty name.
        if (userName.isEmpty() || password.isEmpty()) {
            new AppHelper().showMessageDialog(this, getString(R.string.all_feilds_mand), position -> { }, SweetAlertDialog.WARNING_TYPE);
            return;
        }
        // A leading zero is replaced, so "0791234567" is sent as "962791234567"; a name that does
        // not start with 0 goes as typed.
        if (userName.charAt(0) == '0') {
            userName = "962" + userName.substring(1);
        }
        AppHelper.showLoader(this);
        HashMap<String, String> params = new HashMap<>();
        // Both credentials are put in params only after AppHelper.encryptWithFixedKey has
        // encrypted them.
        params.put("USER_NAME", AppHelper.encryptWithFixedKey(userName, this));
        params.put("PASSWORD", AppHelper.encryptWithFixedKey(password, this));
        params.put("LANGUAGE", "ar");
        params.put("VERSION", "android_6");
        // LoginModelCallback hands over the result as a LoginModel, which is why onSuccess can
        // cast it.
        new ApiClient().callAcmEndpoint("api/ACM/Login", params, new LoginModelCallback(new SalesApi(), new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                // The loader is hidden on both outcomes before any dialog appears.
                AppHelper.hideLoader();
                LoginModel login = (LoginModel) result;
                // Any error code other than "0", null included, shows the server's description and
                // keeps the user on this screen.
                if (!"0".equals(login.getErrorCode())) {
                    new AppHelper().showMessageDialog(LoginActivity.this, login.getErrorDesc(), position -> { }, SweetAlertDialog.ERROR_TYPE);
                    return;
                }
                // The account is saved before openNextScreen runs. IS_ALLOW_4G is true only for an
                // allow4G of "Y", in any letter case.
                PrefsHelper.saveObject(LoginActivity.this, "Login", login);
                PrefsHelper.putBoolean(LoginActivity.this, "IS_ALLOW_4G", "Y".equalsIgnoreCase(login.getAllow4G()));
                openNextScreen(login);
            }

            @Override
            public void onError(String message) {
                AppHelper.hideLoader();
                // Every transport failure shows the no-internet message; the callback's own
                // message is not shown.
                new AppHelper().showMessageDialog(LoginActivity.this, getString(R.string.no_internet_connection), position -> { }, SweetAlertDialog.ERROR_TYPE);
            }
        }));
    }


    /**
     * First sign-in: change the password. An account that has not watched the training videos
     * watches them. Otherwise the main screen of the account's permission (the contractor's when it
     * has none of ACM, SME and 5G). A 4G seller's sales are 4G ones, so IS_UFA is left off for it.
     */
    private void openNextScreen(LoginModel login) {
        if ("Y".equalsIgnoreCase(login.getFirstLogin())) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if ("Y".equalsIgnoreCase(login.getWatchVideo())
                && !"true".equals(PrefsHelper.getString(this, "videos" + login.getBillingNumber(), ""))) {
            startActivity(new Intent(this, BeforeLastStep.class));
        } else {
            List<CongrautsActivity.PermissionEnum> allowed = new ArrayList<>();
            if ("Y".equalsIgnoreCase(login.getAllowAcm())) allowed.add(CongrautsActivity.PermissionEnum.ALLOW_ACM);
            if ("Y".equalsIgnoreCase(login.getALLOW_SME())) allowed.add(CongrautsActivity.PermissionEnum.ALLOW_SME);
            if ("Y".equalsIgnoreCase(login.getAllow5G())) allowed.add(CongrautsActivity.PermissionEnum.ALLOW_5G);
            if (allowed.isEmpty()) {
                startActivity(new Intent(this, ContractorMainActivity.class));
            } else {
                // Two or more flags lead to ALLOW_MULTI. ACM and 5G together give ALLOW_MULTI,
                // while SME alone gives ALLOW_SME.
                CongrautsActivity.navigateByPermission(this,
                        allowed.size() > 1 ? CongrautsActivity.PermissionEnum.ALLOW_MULTI : allowed.get(0));
                // IS_UFA is written only after navigateByPermission has been called, and only when
                // allow4G is "Y".
                if ("Y".equalsIgnoreCase(login.getAllow4G())) PrefsHelper.putBoolean(this, "IS_UFA", false);
                // The return skips finish(), so sign-in stays on the back stack in this branch
                // only; every other branch finishes it.
                return;
            }
        }
        finish();
    }

    private void showForgetPasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_forget_password, null);
        EditText input = view.findViewById(R.id.forgetUserName);
        // Kept in fields for the listeners. The user-name input is passed to them directly
        // instead.
        otpField = view.findViewById(R.id.otpCode);
        newPasswordOtpField = view.findViewById(R.id.newPasswordOtp);
        RelativeLayout otpLayout = view.findViewById(R.id.otpLayout);
        forgetPasswordDialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).create();
        // Both listeners get this activity and the user-name input; the send-code listener also
        // gets otpLayout.
        view.findViewById(R.id.sendCodeBtn).setOnClickListener(new ForgotPasswordClickListener(this, input, this, otpLayout));
        view.findViewById(R.id.changePasswordBtn).setOnClickListener(new ChangePasswordClickListener(this, this, input));
        forgetPasswordDialog.show();
    }
}
