/*
 * Firebase phone-verification callbacks for the registration screen, all acting on one activity's
 * fields and on the shared loading state in AppHelper. When a code is sent it stores the
 * verification id, shows the OTP row and locks the send button. When Firebase supplies a
 * credential itself, it signs in with it and leaves the outcome to OtpSignInCompleteListener. On
 * failure it clears the loading state and shows an alert only for an invalid number or for too
 * many requests.
 */
package app.register;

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
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;

public class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final RegisterUsalseActivity activity;

    public PhoneVerificationCallbacks(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        // Clears the loading state before showing the OTP row; exceptions from already-cleared
        // fields are ignored.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // The id is stored on the activity so that it outlives this callback.
        activity.verificationId = verificationId;
        activity.linearOTP.setVisibility(View.VISIBLE);
        // Locking the send button stops a second request while a code is pending.
        activity.bnSendOtp.setClickable(false);
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        // Loading is not cleared here; OtpSignInCompleteListener does that, and tying it to the
        // activity means Firebase drops the listener when the activity stops.
        activity.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(activity, new OtpSignInCompleteListener(activity));
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // Invalid-credentials failures, such as a malformed number, get the correct_number alert;
        // any exception that is neither this nor too-many-requests only clears the loading state
        // and shows nothing.
        if (exception instanceof FirebaseAuthInvalidCredentialsException) {
            SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
            dialog.setTitleText(activity.getResources().getString(R.string.correct_number));
            dialog.setCancelable(false);
            dialog.show();
            Typeface typeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
            Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            confirmButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        } else if (exception instanceof FirebaseTooManyRequestsException) {
            // Firebase rejected the request because too many were sent, so the time_out_otp text
            // is shown in the same non-cancelable error style.
            SweetAlertDialog timeoutDialog = new SweetAlertDialog(activity, 1);
            timeoutDialog.setTitleText(activity.getResources().getString(R.string.time_out_otp));
            timeoutDialog.setCancelable(false);
            timeoutDialog.show();
            Typeface timeoutTypeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) timeoutDialog.findViewById(R.id.title_text), (TextView) timeoutDialog.findViewById(R.id.content_text));
            Button timeoutConfirmButton = (Button) timeoutDialog.findViewById(R.id.confirm_button);
            Button timeoutCancelButton = (Button) timeoutDialog.findViewById(R.id.cancel_button);
            timeoutConfirmButton.setTypeface(timeoutTypeface);
            timeoutCancelButton.setTypeface(timeoutTypeface);
        }
    }
}
