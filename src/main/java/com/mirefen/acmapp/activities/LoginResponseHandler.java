/*
 * Handles the server-info reply on the login screen. onError tears down the shared loading dialog
 * and shows a non-cancelable no-connection dialog whose confirm button retries through
 * LoginRetryDialogListener. onSuccess also tears down the loader. When the status is 200, the
 * server reports itself enabled, a server version is present and the app's version parses lower,
 * it shows a non-cancelable update prompt that opens the store listing; every other case does
 * nothing further.
 */
package com.mirefen.acmapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import app.model.ServerInfoResponse;
import com.google.android.gms.common.GoogleApiAvailability;

public class LoginResponseHandler implements ResponseCallback {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        SweetAlertDialog retryDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        retryDialog.setTitleText("");
        retryDialog.setContentText(activity.getResources().getString(R.string.no_internet_connection));
        retryDialog.setConfirmText(activity.getResources().getString(R.string.retry));
        retryDialog.setCancelable(false);
        retryDialog.show();
        // The confirm listener is attached after show() and receives this dialog so it can dismiss
        // it after retrying.
        retryDialog.setConfirmClickListener(new LoginRetryDialogListener(activity, retryDialog));
    }

    @Override
    public void onSuccess(Object responseObject, String message) {
        ServerInfoResponse response = (ServerInfoResponse) responseObject;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        if (response.getStatusCode().intValue() == 200) {
            // isEnabled is compared with the exact string "true", so any other value, including a
            // differently cased one, skips the version check.
            if (response.getData().getIsEnabled().equals("true")) {
                if (response.getData().getServerVersion() != null) {
                    // Both versions go through activity.parseAmount, and the prompt appears only
                    // when the local value is strictly lower; equal values show nothing.
                    if (activity.parseAmount(activity.appVersion) < activity.parseAmount(response.getData().getServerVersion())) {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                        alertDialog.setTitleText("");
                        alertDialog.setContentText("يجب عليك تحديث التطبيق");
                        alertDialog.setConfirmText("تحديث");
                        Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تحديث");
                        }
                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                boolean gmsExist = false;

                                // Check if GMS is installed on the device.
                                Object objectPlayService = GoogleApiAvailability.getInstance();
                                // A result of 0 is ConnectionResult.SUCCESS, which means Google
                                // Play services is present at or above the given version code.
                                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                                    gmsExist = true;
                                }

                                // With GMS, open the app's Google Play listing.
                                if (gmsExist) {
                                    String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // The market: scheme targets the Play Store app; when no
                                        // activity handles it, the https listing is opened
                                        // instead.
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                } else { // Without GMS, open the app's Huawei AppGallery listing.
                                    String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + appPackageName));
                                        // FLAG_ACTIVITY_NEW_TASK starts AppGallery in its own
                                        // task. If nothing handles appmarket:, a short toast is
                                        // shown instead.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        Toast.makeText(activity,"Huawei AppGallery not found!",Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }


                        });
                        // Being non-cancelable, the prompt ignores back presses, and the click
                        // listener above never dismisses it either.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        Context context = activity;
                        TextView textView = (TextView) alertDialog.findViewById(R.id.title_text);
                        TextView contentText = (TextView) alertDialog.findViewById(R.id.content_text);
                        // The Cairo font is loaded from assets on every prompt and set on the
                        // title, the content and both buttons, which are looked up after show().
                        Typeface arabicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                        textView.setTypeface(arabicTypeface);
                        contentText.setTypeface(arabicTypeface);
                        Button button2 = (Button) alertDialog.findViewById(R.id.confirm_button);
                        Button button = (Button) alertDialog.findViewById(R.id.cancel_button);
                        button2.setTypeface(arabicTypeface);
                        button.setTypeface(arabicTypeface);
                    }
                }
            }
        }
    }
}
