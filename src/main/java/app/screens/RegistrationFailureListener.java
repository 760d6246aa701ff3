/*
 * Handles a failed registration task for CustomerInfoFragment. After closing the shared loader, a
 * failure whose message says the user is already registered is handled like a passed OTP check.
 * The contact section is revealed, the OTP controls are dimmed and locked, and the same
 * e_validateOTP analytics event is logged as in ValidateOtpCallback's approved path. Any other
 * failure shows the generic error alert.
 */
package app.screens;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.OnFailureListener;

import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.R;

public class RegistrationFailureListener implements OnFailureListener {
    public final CustomerInfoFragment fragment;

    public RegistrationFailureListener(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e1) {
        }
        // An exception without a message is treated as an ordinary failure. The match is on this
        // exact English text.
        if (e.getMessage() != null && e.getMessage().contains("The user has been registered")) {
            // Repeats the teardown. If the first pass already nulled the dialog, this throws and
            // is caught.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e1) {
            }
            // Alpha 0.4 plus setEnabled(false) marks the OTP step as finished. The number and code
            // inputs are disabled without being dimmed.
            fragment.mobileEmailLayout.setVisibility(View.VISIBLE);
            fragment.sendOtpView.setAlpha(0.4f);
            fragment.verifyButton.setAlpha(0.4f);
            fragment.contactNumberSpinner.setAlpha(0.4f);
            fragment.sendOtpView.setEnabled(false);
            fragment.verifyButton.setEnabled(false);
            fragment.mobileNumberInput.setEnabled(false);
            fragment.otpCodeInput.setEnabled(false);
            fragment.contactNumberSpinner.setEnabled(false);
            try {
                Bundle params = new Bundle();
                params.putString("p_language", "ar");
                params.putString("p_screenname", "screen_customer_information");
                params.putString("p_sectionname", "screen_customer_information");
                params.putString("p_eventlocation", "body");
                // A logging failure is printed and leaves the locked controls as they are.
                fragment.analytics.logEvent("e_validateOTP", params);
            } catch (Exception e1) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception e2) {
                }
                e1.printStackTrace();
            }
        } else {
            app.poi.ScreenHelper.alertDialog(fragment.requireActivity(), SweetAlertDialog.ERROR_TYPE, fragment.getString(R.string.error), false).show();
        }
        // Printed on both branches.
        System.out.println("failed");
    }
}
