/*
 * Receives the result of a Firebase authentication task for CustomerInfoFragment, and in both
 * cases first dismisses the shared loading indicator and dialog. On success it freezes the number
 * and OTP controls, reveals the mobile/email section, moves the step indicator to step 3 and logs
 * an e_validateOTP analytics event. On failure it shows an error dialog titled from
 * R.string.error3.
 */
package app.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.mirefen.acmapp.R;

import app.poi.AppHelper;

public class OtpVerifyListener implements OnCompleteListener<AuthResult> {

    /**
     * Fragment whose views, colors and analytics instance this listener changes directly.
     */
    public final CustomerInfoFragment host;

    public OtpVerifyListener(CustomerInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {
            }

            // The controls are dimmed to 40% opacity and disabled, so the number and code can't be
            // edited after verification. Only mobileEmailLayout becomes usable.
            host.mobileEmailLayout.setVisibility(View.VISIBLE);
            host.sendOtpView.setAlpha(0.4F);
            host.verifyButton.setAlpha(0.4F);
            host.contactNumberSpinner.setAlpha(0.4F);
            host.sendOtpView.setEnabled(false);
            host.verifyButton.setEnabled(false);
            host.mobileNumberInput.setEnabled(false);
            host.otpCodeInput.setEnabled(false);
            host.contactNumberSpinner.setEnabled(false);
            // Steps 1 and 2 get the tick drawable and step 3 the current-step drawable. line3
            // takes activeColor and line2 inactiveColor; Color.parseColor throws on a malformed
            // color string.
            host.step2Image.setBackground(host.requireActivity().getDrawable(R.drawable.ic_tick_select));
            host.step1Image.setBackground(host.requireActivity().getDrawable(R.drawable.ic_tick_select));
            host.step3Image.setBackground(host.requireActivity().getDrawable(R.drawable.ic_current_step));
            host.line3View.setBackgroundColor(Color.parseColor(host.activeColor));
            host.line2View.setBackgroundColor(Color.parseColor(host.inactiveColor));

            // An analytics failure is only printed, so it cannot undo the UI changes above.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("p_language", "ar");
                bundle.putString("p_screenname", "screen_customer_information");
                bundle.putString("p_sectionname", "screen_customer_information");
                bundle.putString("p_eventlocation", "body");
                host.analytics.logEvent("e_validateOTP", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {
            }

            // Type 1 is SweetAlertDialog's error style.
            SweetAlertDialog dialog = new SweetAlertDialog(host.getActivity(), 1);
            app.poi.DialogTitleHelper.setTitle(host, R.string.error3, dialog, false);
            dialog.setConfirmText("موافق");
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }

            dialog.show();
            // The views are looked up after show(), once they exist. FontUtils.applyFont sets the
            // Cairo font on the title and content and returns it for the two buttons.
            TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
            TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
            Typeface typeface = FontUtils.applyFont(host.getActivity(), "fonts/Cairo-Regular.ttf", titleView, contentView);
            Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            confirmButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        }
    }
}
