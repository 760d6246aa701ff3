/*
 * Handles the forgot-password submit. An empty user-name field shows the mandatory-fields warning;
 * otherwise the user name is sent to the forgot-password endpoint. On that path it sets up a
 * non-cancelable loading dialog in the static AppHelper fields for the response handlers to tear
 * down. It then rewrites a leading zero, encrypts and encodes the name, and applies the
 * replacement rules before sending it with a GenericResponseDirectCallback.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.api.SalesApi;
import app.api.GenericResponseDirectCallback;
import app.poi.AppHelper;
import app.model.TextReplacementRule;

public class ForgotPasswordClickListener implements View.OnClickListener {
        public final LoginActivity activity;
        public final EditText input;
        public final Context context;
        /**
         * The layout is not used by this listener; it is passed through to
         * ForgotPasswordResponseHandler.
         */
        public final RelativeLayout layout;

        public ForgotPasswordClickListener(LoginActivity activity, EditText input, Context context,RelativeLayout layout) {
            this.activity = activity;
            this.input = input;
            this.context = context;
            this.layout = layout;
        }

        @Override
        public void onClick(View v) {
            // Only this field is checked. An empty string stops the click before any dialog or
            // network work.
            if (app.poi.TextFieldHelper.textEquals(input, "")) {

                Activity self = activity.self;
                SweetAlertDialog alertDialog = new SweetAlertDialog(self, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(context.getResources().getString(R.string.all_feilds_mand));
                alertDialog.setCancelable(false);
                // The fixed Arabic confirm label is set through setConfirmText, and again on the
                // button when getButton returns one.
                alertDialog.setConfirmText("موافق");
                Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                alertDialog.show();
                AppHelper appFonts = new AppHelper();
                appFonts.applyFonts(alertDialog, self);
            } else {
                String userName = input.getText().toString();
                Activity self = activity.self;
                AlertDialog.Builder builder = new AlertDialog.Builder(self);
                View loaderView = self.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) loaderView.findViewById(R.id.avi);
                builder.setView(loaderView);
                // The dialog is stored in the shared static field, where the response handlers in
                // this package look for it to dismiss it and then set it to null.
                AppHelper.loadingDialog = builder.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                SalesApi apiRouter = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
                ForgotPasswordResponseHandler responseHandler = new ForgotPasswordResponseHandler(activity, layout);
                HashMap<String, String> params = new HashMap<>();
                // A name starting with '0' is rebuilt by SubstringHelper.appendFrom from index 1
                // onto a builder started with "962". The length check keeps charAt(0) from
                // throwing on an empty name.
                if (userName.length() != 0 && userName.charAt(0) == '0') {
                    userName = app.poi.SubstringHelper.appendFrom(userName, 1, app.poi.StringBuilderHelper.startWith("962"));
                }
                try {
                    byte[] keyBytes = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("UTF-8");
                    byte[] ivBytes = "IV_PLACEHOLDER16".getBytes("UTF-8");
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
                    // The name is encrypted with AES/CBC/PKCS7Padding under the fixed key and IV
                    // bytes and Base64-encoded with its trailing newline trimmed. Each replacement
                    // rule then rewrites it in array order, the same steps
                    // ChangePasswordClickListener uses.
                    String encrypted = Base64.encodeToString(cipher.doFinal(userName.getBytes("UTF-8")), Base64.DEFAULT).trim();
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
                // The request goes to api/ACM/ForgotPassword with the same LANGUAGE and VERSION
                // pairs. The router and handler are wrapped in the direct callback rather than the
                // retry callback that the change-password path uses.
                app.poi.ScreenHelper.clientWithParams(params, "LANGUAGE", "ar", "VERSION", "android_6")
                        .sendRequest("api/ACM/ForgotPassword", params, new GenericResponseDirectCallback(apiRouter, responseHandler));
            }
        }

}
