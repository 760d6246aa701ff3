/*
 * Changes the signed-in user's password. One click handler checks that the old, new and confirm
 * fields are filled and that new and confirm match, and shows an alert otherwise. On valid input
 * it shows a modal loader held in AppHelper's static fields, reads the user name from the saved
 * Login model, encrypts the user name and both passwords, and sends them with SOURCE_TYPE CHANGE
 * to api/ACM/ChangePassword. The reply callback takes the loader down. On error code 0 it shows
 * the server's message and moves on according to the first-login and SME flags; any other code
 * shows the server's message as an error.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import app.api.GenericResponseCallback;
import app.api.SalesApi;
import prefs.PrefsHelper;
import app.model.TextReplacementRule;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GenricResponseModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ChangePasswordActivity extends AppCompatActivity {

    public EditText oldPasswordField, newPasswordField, newPasswordConfirmField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        oldPasswordField = findViewById(R.id.oldPassword);
        newPasswordField = findViewById(R.id.newPassword);
        newPasswordConfirmField = findViewById(R.id.newPasswordConfirm);

        ((RelativeLayout) findViewById(R.id.loginBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be filled before anything is sent. The else branch at the
                // end shows the all-fields-mandatory alert.
                if (!app.poi.TextFieldHelper.textEquals(oldPasswordField, "") &&
                        !app.poi.TextFieldHelper.textEquals(newPasswordField, "")&&
                        !app.poi.TextFieldHelper.textEquals(newPasswordConfirmField, "")) {
                    // The values are compared as plain strings, so a difference in case or in
                    // trailing spaces also counts as a mismatch. The return keeps the loader and
                    // the request from starting.
                    if(!newPasswordField.getText().toString().equals(newPasswordConfirmField.getText().toString())){
                        String errorMessage = getResources().getString(R.string.confirm_password_error);
                        // Every alert here follows one pattern: it is not cancelable, the same
                        // confirm text is set through setConfirmText and again on the button when
                        // getButton returns one, and fonts are applied after show().
                        SweetAlertDialog errorDialog = new SweetAlertDialog(ChangePasswordActivity.this, 3);
                        errorDialog.setTitleText(errorMessage);
                        errorDialog.setCancelable(false);
                        errorDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                        Button confirmButton = errorDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                        }
                        errorDialog.show();
                        new AppHelper().applyFonts(errorDialog, ChangePasswordActivity.this);
                        return;
                    }
                    // Show the loading dialog while the request runs
                    Activity activity = ChangePasswordActivity.this;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View loaderView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                    // The loader is stored in static AppHelper fields. The callbacks below read
                    // the same instances, and showLoaderForSalesApi is handed loadingIndicator, so
                    // it must be assigned before that call.
                    AppHelper.loadingIndicator = (AVLoadingIndicatorView) loaderView.findViewById(R.id.avi);
                    builder.setView(loaderView);
                    (AppHelper.loaderDialog = builder.create()).getWindow().setBackgroundDrawableResource(R.color.transparent);
                    // The loader is not cancelable, so only a callback's dismiss removes it.
                    AppHelper.loaderDialog.setCancelable(false);
                    AppHelper.loaderDialog.show();
                    SalesApi api = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
                    // The user name comes from the LoginModel saved under the "Login" key, not
                    // from the form.
                    String username = ((LoginModel) PrefsHelper.getObject(ChangePasswordActivity.this, "Login", LoginModel.class)).getUSER_NAME();
                    String oldPassword = oldPasswordField.getText().toString();
                    // This is read from the confirm field; the mismatch check above guarantees it
                    // equals the new-password field.
                    String newPassword = newPasswordConfirmField.getText().toString();
                    ResponseCallback callback = new ResponseCallback() {
                        @Override
                        public void onError(String message) {
                            // Both callbacks take the loader down the same way inside a try, so a
                            // missing indicator or dialog is ignored. loaderDialog is nulled only
                            // when it was still showing. onError does nothing else with its
                            // message.
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loaderDialog.isShowing()) {
                                    AppHelper.loaderDialog.dismiss();
                                    AppHelper.loaderDialog = null;
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onSuccess(Object result, String message) {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loaderDialog.isShowing()) {
                                    AppHelper.loaderDialog.dismiss();
                                    AppHelper.loaderDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            // Error code "0" selects the success branch. Any other code shows the
                            // server's description as an error.
                            GenricResponseModel response = (GenricResponseModel) result;
                            if (response.geteRRORCODE().toString().equals("0")){
                                String successMessage = response.geteRRORDESC();
                                SweetAlertDialog successDialog = new SweetAlertDialog(ChangePasswordActivity.this, 2);
                                successDialog.setTitleText(successMessage);
                                successDialog.setCancelable(false);
                                successDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                                Button confirmButton = successDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                if (confirmButton != null) {
                                    confirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                                }
                                successDialog.show();
                                new AppHelper().applyFonts(successDialog, ChangePasswordActivity.this);
                                // The saved LoginModel is read again. On first login the user goes
                                // to SMEMainActivity when ALLOW_SME is "Y" and to MainActivity
                                // otherwise. On later logins the screen simply finishes and
                                // returns to the screen that opened it.
                                if(((LoginModel) PrefsHelper.getObject(ChangePasswordActivity.this, "Login", LoginModel.class)).getFirstLogin().equals("Y")){
                                    if(((LoginModel) PrefsHelper.getObject(ChangePasswordActivity.this, "Login", LoginModel.class)).getALLOW_SME().equals("Y")){
                                        // finish() comes before startActivity, so this screen
                                        // leaves the back stack and pressing back on the next
                                        // screen does not return here.
                                        finish();
                                        startActivity(new Intent(ChangePasswordActivity.this, SMEMainActivity.class));
                                    } else {
                                        finish();
                                        startActivity(new Intent(ChangePasswordActivity.this, MainActivity.class));
                                    }
                                } else {
                                    finish();
                                }
                            } else {
                                String errorMessage = response.geteRRORDESC();
                                SweetAlertDialog errorDialog = new SweetAlertDialog(ChangePasswordActivity.this, 3);
                                errorDialog.setTitleText(errorMessage);
                                errorDialog.setCancelable(false);
                                errorDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                                Button confirmButton = errorDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                                if (confirmButton != null) {
                                    confirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                                }
                                errorDialog.show();
                                new AppHelper().applyFonts(errorDialog, ChangePasswordActivity.this);
                            }
                        }
                    };
                    HashMap<String, String> params = new HashMap<>();
                    // Local numbers are sent in international format
                    if (username.length() != 0 && username.charAt(0) == '0') {
                        // The rewritten name, not the stored one, is what gets encrypted below.
                        username = app.poi.SubstringHelper.appendFrom(username, 1, app.poi.StringBuilderHelper.startWith("962"));
                    }
                    // Each value is AES encrypted, then the configured replacements are applied
                    String encryptedUsername;
                    try {
                        byte[] keyBytes = "REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes("UTF-8");
                        byte[] ivBytes = "REPLACE_16B_IV00".getBytes("UTF-8");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                        // Base64 flag 0 is DEFAULT, which ends the output with a line break;
                        // trim() removes it before the rules run.
                        encryptedUsername = Base64.encodeToString(cipher.doFinal(username.getBytes("UTF-8")), 0).trim();
                        TextReplacementRule[] rules = AppHelper.getReplacementRules(ChangePasswordActivity.this);
                        if (rules != null) {
                            // Rules run one after another on the running result, so a later rule
                            // sees text an earlier one produced. A null rules array leaves the
                            // Base64 text unchanged.
                            for (int i = 0; i < rules.length; i++) {
                                encryptedUsername = encryptedUsername.replace(rules[i].getKey(), rules[i].getValue());
                            }
                        }
                    } catch (Exception e) {
                        encryptedUsername = username;
                    }
                    params.put("USER_NAME", encryptedUsername);
                    try {
                        byte[] keyBytes = "REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes("UTF-8");
                        byte[] ivBytes = "REPLACE_16B_IV00".getBytes("UTF-8");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                        String encrypted = Base64.encodeToString(cipher.doFinal(oldPassword.getBytes("UTF-8")), 0).trim();
                        TextReplacementRule[] rules = AppHelper.getReplacementRules(ChangePasswordActivity.this);
                        if (rules != null) {
                            for (int i = 0; i < rules.length; i++) {
                                encrypted = encrypted.replace(rules[i].getKey(), rules[i].getValue());
                            }
                        }
                        oldPassword = encrypted;
                    } catch (Exception e) {
                    }
                    params.put("OLD_PASSWORD", oldPassword);
                    try {
                        byte[] keyBytes = "REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes("UTF-8");
                        byte[] ivBytes = "REPLACE_16B_IV00".getBytes("UTF-8");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                        String encrypted = Base64.encodeToString(cipher.doFinal(newPassword.getBytes("UTF-8")), 0).trim();
                        TextReplacementRule[] rules = AppHelper.getReplacementRules(ChangePasswordActivity.this);
                        if (rules != null) {
                            for (int i = 0; i < rules.length; i++) {
                                encrypted = encrypted.replace(rules[i].getKey(), rules[i].getValue());
                            }
                        }
                        newPassword = encrypted;
                    } catch (Exception e) {
                    }
                    params.put("NEW_PASSWORD", newPassword);
                    params.put("SOURCE_TYPE", "CHANGE");
                    // The path and params go to send, and the reply reaches callback through a
                    // GenericResponseCallback built with the SalesApi returned by
                    // showLoaderForSalesApi.
                    app.poi.ScreenHelper.clientWithParams(params, "LANGUAGE", "ar", "VERSION", "android_6")
                            .send("api/ACM/ChangePassword", params, new GenericResponseCallback(api, callback));
                } else {
                    // This alert is shown when any of the three fields is empty, and no loader or
                    // request is started in that case.
                    String errorMessage = getResources().getString(R.string.all_feilds_mand);
                    SweetAlertDialog errorDialog = new SweetAlertDialog(ChangePasswordActivity.this, 3);
                    errorDialog.setTitleText(errorMessage);
                    errorDialog.setCancelable(false);
                    errorDialog.setConfirmText("\u0645\u0648\u0627\u0641\u0642");
                    Button confirmButton = errorDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("\u0645\u0648\u0627\u0641\u0642");
                    }
                    errorDialog.show();
                    new AppHelper().applyFonts(errorDialog, ChangePasswordActivity.this);
                }
            }
        });
    }
}
