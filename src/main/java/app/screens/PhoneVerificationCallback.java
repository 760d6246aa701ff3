/*
 * Reacts to phone-number verification events from Firebase Auth for the customer info screen, and
 * every event first closes the shared loading dialog. When a code is sent, it stores the
 * verification id on the owner, disables the send button, advances the step indicator to step two
 * and reveals the verification layout. When verification fails, it shows an alert whose message
 * depends on the exception type: one message for invalid credentials, one for too many requests,
 * and a generic error for anything else. onVerificationCompleted only closes the loading dialog.
 */
package app.screens;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mirefen.acmapp.R;
import app.poi.AppHelper;

public class PhoneVerificationCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    /**
     * Holds the views, colors and verificationId field that this callback updates directly.
     */
    public final CustomerInfoFragment owner;


    public PhoneVerificationCallback(CustomerInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {

        // Closing errors are ignored, for example when loadingDialog is already null, so the
        // screen update below still runs.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // The send button is disabled and dimmed to 40% opacity once a code has gone out.
        owner.sendOtpView.setEnabled(false);
        owner.sendOtpView.setAlpha(0.4f);

        // The id is kept on the owner and is the only value this callback stores from the event.
        owner.verificationId = verificationId;
        owner.verifyText.setVisibility(View.VISIBLE);

        // Step one gets a tick, the line to step two takes the active color, step two gets the
        // current marker and the line to step three stays inactive; both colors must be strings
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        owner.step1Image.setBackground(owner.getResources().getDrawable(R.drawable.ic_tick_select));
        owner.line2View.setBackgroundColor(Color.parseColor(owner.activeColor));
        owner.step2Image.setBackground(owner.getResources().getDrawable(R.drawable.ic_current_step));
        owner.line3View.setBackgroundColor(Color.parseColor(owner.inactiveColor));
        owner.verifyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {

        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        // Invalid credentials, such as a badly formed number, show the correct_number message.
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            SweetAlertDialog dialog = new SweetAlertDialog(owner.getActivity(), 1);
            app.poi.DialogTitleHelper.setTitle(owner, R.string.correct_number, dialog, false);
            dialog.setConfirmText("موافق");
            Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            dialog.show();

            Typeface tf = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf",
                    (TextView) dialog.findViewById(R.id.title_text),
                    (TextView) dialog.findViewById(R.id.content_text));
            Button confirm = dialog.findViewById(R.id.confirm_button);
            Button cancel = dialog.findViewById(R.id.cancel_button);
            confirm.setTypeface(tf);
            cancel.setTypeface(tf);

            // Invalid request
        } else if (e instanceof FirebaseTooManyRequestsException) {
            SweetAlertDialog dialog = new SweetAlertDialog(owner.getActivity(), 1);
            app.poi.DialogTitleHelper.setTitle(owner, R.string.time_out_otp, dialog, false);
            dialog.setConfirmText("موافق");
            Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            dialog.show();

            Typeface tf = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf",
                    (TextView) dialog.findViewById(R.id.title_text),
                    (TextView) dialog.findViewById(R.id.content_text));
            Button confirm = dialog.findViewById(R.id.confirm_button);
            Button cancel = dialog.findViewById(R.id.cancel_button);
            confirm.setTypeface(tf);
            cancel.setTypeface(tf);
        } else {

            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }


            SweetAlertDialog dialog = new SweetAlertDialog(owner.getActivity(), 1);
            String body = owner.getResources().getString(R.string.error);
            dialog.setTitleText(body);
            dialog.setConfirmText("موافق");
            Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            // In this branch the alert is made non-cancelable after its confirm label is set.
            dialog.setCancelable(false);
            dialog.show();
            // Fonts are applied after show(), once the title, content and button views exist.
            Typeface tf = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf",
                    (TextView) dialog.findViewById(R.id.title_text),
                    (TextView) dialog.findViewById(R.id.content_text));
            Button confirm = dialog.findViewById(R.id.confirm_button);
            Button cancel = dialog.findViewById(R.id.cancel_button);
            confirm.setTypeface(tf);
            cancel.setTypeface(tf);
        }
    }
}
