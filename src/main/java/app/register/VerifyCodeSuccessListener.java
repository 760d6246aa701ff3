/*
 * Huawei success handler for the request that sends a verification code: it clears the shared
 * loading state and shows the OTP entry row.
 */
package app.register;

import android.view.View;

import com.huawei.agconnect.auth.VerifyCodeResult;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnSuccessListener;

public class VerifyCodeSuccessListener implements OnSuccessListener {
    public final RegisterUsalseActivity activity;

    public VerifyCodeSuccessListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast throws for anything other than a VerifyCodeResult; the result itself is not
        // read.
        VerifyCodeResult result = (VerifyCodeResult) obj;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // Only the OTP row is shown here; the send button stays clickable, unlike the Firebase
        // onCodeSent path.
        activity.linearOTP.setVisibility(View.VISIBLE);
    }
}
