/*
 * Handles the reset-password confirm button by checking that the OTP and new-password fields are
 * filled and then sending a change-password request. Before sending, it builds a non-cancelable
 * loading dialog and stores it and its indicator in the static AppHelper fields, where the
 * response handlers in this package hide and clear them. The user name and the new password each
 * go through the same AES/CBC encryption, Base64 encoding and replacement-rule pass before being
 * put into the request parameters.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.api.SalesApi;
import app.api.GenericResponseRetryCallback;
import app.poi.AppHelper;
import app.model.TextReplacementRule;

public class ChangePasswordClickListener implements View.OnClickListener {
        public final LoginActivity activity;
        public final Context context;
        /**
         * Holds the user-name field; its text is read for the request but is not checked for
         * emptiness here.
         */
        public final EditText input;

        public ChangePasswordClickListener(LoginActivity activity, Context context,EditText input) {
            this.activity = activity;
            this.context = context;
            this.input = input;
        }

        @Override
        public void onClick(View v) {
            // Only the OTP and new-password fields are validated. An empty string in either shows
            // the mandatory-fields warning and nothing is sent.
            if (app.poi.TextFieldHelper.textEquals(activity.otpField, "")
                    || app.poi.TextFieldHelper.textEquals(activity.newPasswordOtpField, "")) {

                Activity self = activity.self;
                SweetAlertDialog alertDialog = new SweetAlertDialog(self, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(context.getResources().getString(R.string.all_feilds_mand));
                alertDialog.setCancelable(false);
                alertDialog.setConfirmText("موافق");
                Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                alertDialog.show();
                AppHelper appFonts = new AppHelper();
                appFonts.applyFonts(alertDialog, self);
            } else {
                // The forgot-password dialog is passed to the response handler along with the
                // activity.
                androidx.appcompat.app.AlertDialog passwordDialog = activity.forgetPasswordDialog;
                String userName = input.getText().toString();
                String otpCode = activity.otpField.getText().toString();
                String newPassword = activity.newPasswordOtpField.getText().toString();
                Activity self = activity.self;
                AlertDialog.Builder builder = new AlertDialog.Builder(self);
                View loaderView = self.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) loaderView.findViewById(R.id.avi);
                builder.setView(loaderView);
                // The dialog goes into AppHelper.loadingDialog before the request is made, so the
                // response handlers can find and dismiss it.
                AppHelper.loadingDialog = builder.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                // The router is obtained with the shared indicator and is later wrapped, together
                // with the handler, in the retry callback.
                SalesApi apiRouter = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
                ChangePasswordResponseHandler responseHandler = new ChangePasswordResponseHandler(activity, passwordDialog);
                HashMap<String, String> params = new HashMap<>();
                // A name starting with '0' is rebuilt by SubstringHelper.appendFrom from index 1
                // onto a builder started with "962". The length check keeps charAt(0) from
                // throwing on an empty name.
                if (userName.length() != 0 && userName.charAt(0) == '0') {
                    userName = app.poi.SubstringHelper.appendFrom(userName, 1, app.poi.StringBuilderHelper.startWith("962"));
                }
                try {
                    // The key and IV are the UTF-8 bytes of fixed strings. SecretKeySpec takes the
                    // key's byte length as the AES key size, and an IV that is not 16 bytes makes
                    // init throw.
                    byte[] keyBytes = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("UTF-8");
                    byte[] ivBytes = "IV_PLACEHOLDER16".getBytes("UTF-8");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                    // Base64.DEFAULT ends its output with a line break, which trim() removes;
                    // breaks inside longer outputs remain.
                    String encrypted = Base64.encodeToString(cipher.doFinal(userName.getBytes("UTF-8")), Base64.DEFAULT).trim();
                    // The rules are applied in array order, each replacing every occurrence of its
                    // key in the encoded text. A null array leaves the Base64 text as it is.
                    TextReplacementRule[] rules = AppHelper.getReplacementRules(activity);
                    if (rules != null) {
                        for (int i = 0; i < rules.length; i++) {
                            encrypted = encrypted.replace(rules[i].getKey(), rules[i].getValue());
                        }
                    }
                    userName = encrypted;
                } catch (Exception e) {

                }
                params.put("USER_NAME", userName);
                try {
                    // The new password goes through the same steps as the user name, using a new
                    // cipher initialised with the same key and IV.
                    byte[] keyBytes = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("UTF-8");
                    byte[] ivBytes = "IV_PLACEHOLDER16".getBytes("UTF-8");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                    String encrypted = Base64.encodeToString(cipher.doFinal(newPassword.getBytes("UTF-8")), Base64.DEFAULT).trim();
                    TextReplacementRule[] rules = AppHelper.getReplacementRules(activity);
                    if (rules != null) {
                        for (int i = 0; i < rules.length; i++) {
                            encrypted = encrypted.replace(rules[i].getKey(), rules[i].getValue());
                        }
                    }
                    newPassword = encrypted;
                } catch (Exception e) {

                }
                params.put("NEW_PASSWORD", newPassword);
                // SOURCE_TYPE is fixed to "RESET" on this path, and ScreenHelper.clientWithParams
                // receives the LANGUAGE and VERSION pairs along with the same map.
                params.put("SOURCE_TYPE", "RESET");
                params.put("OTP_CODE", otpCode);
                app.poi.ScreenHelper.clientWithParams(params, "LANGUAGE", "ar", "VERSION", "android_6")
                        .sendRequest("api/ACM/ChangePassword", params, new GenericResponseRetryCallback(apiRouter, responseHandler));
            }
        }

    }
