/*
 * Huawei sign-in success handler for the registration screen's phone step. It clears the shared
 * loading indicator and dialog, marks the phone as verified and moves the form on: it shows the
 * verified icon, hides the OTP row, locks the phone entry and send button, and reveals the
 * nationality section.
 */
package app.register;

import android.view.View;

import com.huawei.agconnect.auth.SignInResult;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnSuccessListener;

public class SignInSuccessListener implements OnSuccessListener {
    public final RegisterUsalseActivity activity;

    public SignInSuccessListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast comes first, so an object that is not a SignInResult throws before any state or
        // view changes; the result is not read afterwards.
        SignInResult result = (SignInResult) obj;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        System.out.println("Success");
        // phoneVerified is set before the view changes, so the flag is already true once the
        // nationality section becomes visible.
        activity.phoneVerified = true;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // These view changes are the same ones made on a Firebase sign-in and on an
        // already-registered failure.
        activity.verfiedimg.setVisibility(View.VISIBLE);
        activity.linearOTP.setVisibility(View.GONE);
        activity.bnSendOtp.setClickable(false);
        activity.etphoneNumber.setFocusable(false);
        activity.layoutNationality.setVisibility(View.VISIBLE);
    }
}
