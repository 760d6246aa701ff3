/*
 * Runs when an OTP sign-in succeeds on the customer information screen. It closes the shared
 * loading dialog, locks the phone and OTP controls of the CustomerInfoFragment, moves the step
 * indicator from step 2 to step 3, and logs an analytics event. It works directly on the
 * fragment's public views, so those must already be inflated when the callback fires.
 */
package app.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.huawei.agconnect.auth.SignInResult;
import com.mirefen.acmapp.R;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnSuccessListener;

public class OtpSuccessListener implements OnSuccessListener {
    public final CustomerInfoFragment fragment;

    public OtpSuccessListener(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(Object result) {
        // The result is cast to SignInResult but nothing else reads it.
        SignInResult signInResult = (SignInResult) result;
        // Any failure while hiding the loading UI, such as a null static field, is ignored so that
        // the screen update below still runs.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                // The reference is cleared only when the dialog was showing. Otherwise the old
                // dialog stays in AppHelper.
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {}
        fragment.mobileEmailLayout.setVisibility(View.VISIBLE);
        // 1. Clearing states
        fragment.sendOtpView.setAlpha(.4f);
        // The send, verify and number-picker controls are faded to 0.4 alpha, and these along with
        // both inputs are disabled, so the verified number and code can't be edited or sent again.
        fragment.verifyButton.setAlpha(.4f);
        fragment.contactNumberSpinner.setAlpha(.4f);
        fragment.sendOtpView.setEnabled(false);
        fragment.verifyButton.setEnabled(false);
        fragment.mobileNumberInput.setEnabled(false);
        fragment.otpCodeInput.setEnabled(false);
        fragment.contactNumberSpinner.setEnabled(false);
        // 2. Changing step-2 views state.
        fragment.step2Image.setBackground(fragment.getResources()
                .getDrawable(R.drawable.ic_tick_select));
        // Step 2's connector turns opaque black to mark it done, while step 3's connector below
        // gets the highlight colour.
        fragment.line2View.setBackgroundColor(Color.parseColor("#FF000000"));
        // 3. Changing step-3 views state.
        fragment.step3Image.setBackground(fragment.getResources()
                .getDrawable(R.drawable.ic_current_step));
        fragment.line3View.setBackgroundColor(Color.parseColor("#E2E348"));
        try {
            Bundle params = new Bundle();
            params.putString("p_language", "ar");
            params.putString("p_screenname", "screen_customer_information");
            params.putString("p_sectionname", "screen_customer_information");
            params.putString("p_eventlocation", "body");
            fragment.analytics.logEvent("e_validateOTP", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
