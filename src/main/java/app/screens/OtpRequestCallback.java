/*
 * Handles the response to a one-time-code request made from the customer info screen. Both paths
 * clear the shared loading indicator and loading dialog held in AppHelper, setting the dialog
 * field to null after dismissing it. An error, or a success payload that cannot be read as a
 * StatusResponse, resets the send button text and shows a non-cancelable error alert in the Cairo
 * font. A successful status locks the number-entry controls, advances the step indicator to the
 * verification step, and starts a one-minute countdown after which the send button is enabled
 * again.
 */
package app.screens;

import app.callback.ResponseCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.model.StatusResponse;
import app.poi.AppHelper;

import java.util.Objects;

public class OtpRequestCallback implements ResponseCallback {
    /**
     * Screen whose views this callback updates; it also keeps the running countdown timer in its
     * countDownTimer field.
     */
    public final CustomerInfoFragment fragment;

    public OtpRequestCallback(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String s) {
        try {
            Objects.requireNonNull(fragment);
            fragment.sendOtpView.setText(fragment.getText(R.string.resend));

            // Wrapped in a try because either static may already be null. Once loadingDialog is
            // set to null, a later cleanup block hits that null and its catch skips the rest.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            // Type 1 is passed straight to SweetAlertDialog, and the title comes from the error
            // string resource.
            SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
            dialog.setTitleText(fragment.getResources().getString(R.string.error));
            dialog.setCancelable(false);
            dialog.setConfirmText("موافق");

            // The confirm label is also set on the button directly when the button already exists.
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            dialog.show();


            // Fonts are applied after show(), once the dialog's views exist. If any lookup returns
            // null, the outer catch silently ends the styling.
            Context context = fragment.getActivity();
            TextView title = dialog.findViewById(R.id.title_text);
            TextView text = dialog.findViewById(R.id.content_text);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
            title.setTypeface(font);
            text.setTypeface(font);
            Button btnCancel = dialog.findViewById(R.id.confirm_button);
            Button btnFinish = dialog.findViewById(R.id.cancel_button);
            btnCancel.setTypeface(font);
            btnFinish.setTypeface(font);


        } catch (Exception e) {
        }


    }

    @Override
    public void onSuccess(Object f, String S) {


        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }


        try {

            // A payload of another type throws ClassCastException, which falls into the catch
            // below and shows the same error alert as onError.
            StatusResponse statusResponse = (StatusResponse) f;
            // When getSuccess() is false, none of this branch runs, so only the loading cleanup
            // happens and no message appears.
            if (statusResponse.getSuccess()) {

                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }
                // Disables sending, the contact number spinner, the verify button and the mobile
                // input, so the number cannot change while a code is pending; an alpha of 0.4 dims
                // them.
                fragment.sendOtpView.setEnabled(false);
                fragment.sendOtpView.setAlpha(0.4F);
                fragment.contactNumberSpinner.setAlpha(0.4F);
                fragment.contactNumberSpinner.setEnabled(false);
                fragment.verifyButton.setAlpha(0.4F);
                fragment.verifyButton.setEnabled(false);
                fragment.mobileNumberInput.setEnabled(false);
                fragment.verifyText.setVisibility(View.VISIBLE);
                // Step indicator: step 1 is ticked, the line to step 2 takes activeColor, step 2
                // is marked current, and the line to step 3 takes inactiveColor.
                fragment.step1Image.setBackground(fragment.getResources().getDrawable(R.drawable.ic_tick_select));
                fragment.line2View.setBackgroundColor(Color.parseColor(fragment.activeColor));
                fragment.step2Image.setBackground(fragment.getResources().getDrawable(R.drawable.ic_current_step));
                fragment.line3View.setBackgroundColor(Color.parseColor(fragment.inactiveColor));
                fragment.verifyLayout.setVisibility(View.VISIBLE);
                // resending is only allowed again after one minute
                fragment.countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {

                            // The timer counts 60000 ms in 1000 ms ticks, and the text shows whole
                            // seconds left after a fixed "00:". For example, 45000 ms left gives
                            // "00:45". Once the fragment is detached, requireActivity throws, and
                            // the catch just prints the error.
                            fragment.countDownText.setText(fragment.requireActivity().getResources().getString(R.string.count_down) + " 00:" + millisUntilFinished / 1000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the lockout only for the send button; the spinner, verify button
                        // and mobile input stay disabled.
                        Objects.requireNonNull(fragment);
                        fragment.sendOtpView.setAlpha(1.0F);
                        fragment.sendOtpView.setEnabled(true);
                        fragment.sendOtpView.setText(fragment.getText(R.string.resend));
                    }
                }.start();
            }


        } catch (Exception e) {
            // Handles a failed cast or any exception in the success branch, including one partway
            // through the UI updates, so some controls may already be disabled when the alert
            // appears.
            try {
                Objects.requireNonNull(fragment);
                fragment.sendOtpView.setText(fragment.getText(R.string.resend));

                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }
                SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 1);
                dialog.setTitleText(fragment.getResources().getString(R.string.error));
                dialog.setCancelable(false);
                dialog.setConfirmText("موافق");

                if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                    dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                }
                dialog.show();


                Context context = fragment.getActivity();
                TextView title = dialog.findViewById(R.id.title_text);
                TextView text = dialog.findViewById(R.id.content_text);
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                title.setTypeface(font);
                text.setTypeface(font);
                Button btnCancel = dialog.findViewById(R.id.confirm_button);
                Button btnFinish = dialog.findViewById(R.id.cancel_button);
                btnCancel.setTypeface(font);
                btnFinish.setTypeface(font);


            } catch (Exception ignored) {
            }

        }
        // Cleanup runs once more after either branch. With loadingDialog already null, the
        // isShowing call throws and is ignored.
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
