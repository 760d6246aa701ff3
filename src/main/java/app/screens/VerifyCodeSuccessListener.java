/*
 * Runs after a verification-code task succeeds. It closes the shared AppHelper loading dialog and
 * moves the customer info screen to its second step. The send-OTP view is disabled and dimmed, the
 * verify text and layout appear, and the step images and connector lines are recolored.
 */
package app.screens;

import android.graphics.Color;
import android.view.View;

import com.huawei.agconnect.auth.VerifyCodeResult;
import com.mirefen.acmapp.R;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnSuccessListener;

public class VerifyCodeSuccessListener implements OnSuccessListener {
    public final CustomerInfoFragment owner;

    public VerifyCodeSuccessListener(final CustomerInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast runs before the cleanup, so a result of another type throws before the loading
        // dialog is closed.
        VerifyCodeResult verifyCodeResult = (VerifyCodeResult) o;
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        // Disabling the send view stops further clicks on it, and 0.4 alpha shows it as inactive.
        owner.sendOtpView.setEnabled(false);
        owner.sendOtpView.setAlpha(0.4f);

        owner.verifyText.setVisibility(View.VISIBLE);
        // Step 2 gets the current-step drawable and step 1 the tick, marking step 1 as done.
        owner.step2Image.setBackground(owner.getResources().getDrawable(R.drawable.ic_current_step));
        owner.step1Image.setBackground(owner.getResources().getDrawable(R.drawable.ic_tick_select));
        owner.line2View.setBackgroundColor(Color.parseColor("#E2E348"));
        owner.line3View.setBackgroundColor(Color.parseColor("#FF000000"));
        owner.verifyLayout.setVisibility(View.VISIBLE);
    }
}
