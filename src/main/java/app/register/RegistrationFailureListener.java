/*
 * Huawei task failure handler for the phone sign-up step. When the failure message says the user
 * has already been registered, it treats the number as verified and advances the form exactly as a
 * successful sign-in does. Any other failure, including one with a null message, shows a generic
 * error alert. In every case it then logs "failed" and clears the shared loading state once more.
 */
package app.register;

import android.view.View;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.mirefen.acmapp.R;
import com.huawei.hmf.tasks.OnFailureListener;

public class RegistrationFailureListener implements OnFailureListener {
    public final RegisterUsalseActivity activity;

    public RegistrationFailureListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        // getMessage() can return null, which the check below sends to the generic-error branch.
        String message = exception.getMessage();
        // The match is a plain substring test on the message text, so the case and wording must
        // match exactly for an existing user to be let through.
        if (message != null && message.contains("The user has been registered")) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            // Sets the same verified state and view changes as SignInSuccessListener, so a number
            // that is already registered goes on to the nationality step.
            activity.phoneVerified = true;
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            activity.verfiedimg.setVisibility(View.VISIBLE);
            activity.linearOTP.setVisibility(View.GONE);
            activity.bnSendOtp.setClickable(false);
            activity.etphoneNumber.setFocusable(false);
            activity.layoutNationality.setVisibility(View.VISIBLE);
        } else {
            // The alert is not cancelable, so it has to be closed with its button.
            app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.ERROR_TYPE, activity.getString(R.string.error), false).show();
        }
        System.out.println("failed");
        // Runs on both branches; exceptions from loading fields that earlier passes already
        // cleared are swallowed.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }
}
