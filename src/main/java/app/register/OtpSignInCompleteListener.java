/*
 * Handles the result of the Firebase credential sign-in started from PhoneVerificationCallbacks
 * once a phone code has been confirmed. On success it marks the activity's phone as verified,
 * clears the shared loading indicator and dialog, and moves the form on: it shows the verified
 * icon, hides the OTP row, locks the phone entry and reveals the nationality section. On failure
 * it clears the same loading state and shows a non-cancelable error alert in the Cairo font. The
 * alert includes the exception's message only when the exception is present and is not an
 * invalid-credentials error.
 */
package app.register;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;

public class OtpSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final RegisterUsalseActivity activity;

    public OtpSignInCompleteListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            activity.phoneVerified = true;
            // Any exception, for example from a loading field that is already null, is swallowed
            // so the verified state is still shown; loadingDialog is reset to null only when it
            // was showing.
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
            // The send button is made unclickable and the phone field unfocusable so the number
            // cannot be changed or re-sent after it has been verified.
            activity.bnSendOtp.setClickable(false);
            activity.etphoneNumber.setFocusable(false);
            activity.layoutNationality.setVisibility(View.VISIBLE);
        } else {
            // An invalid-credentials failure, such as a wrong code, gets only the title text, with
            // no content line.
            boolean invalidCredentials = task.getException() instanceof FirebaseAuthInvalidCredentialsException;
            {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ignored) {
                }
                SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
                dialog.setTitleText(activity.getResources().getString(R.string.error3));
                // Other failures show the exception's localized message; a null exception leaves
                // the content empty rather than throwing.
                if (!invalidCredentials && task.getException() != null) {
                    dialog.setContentText(task.getException().getLocalizedMessage());
                }
                // Type 1 is the library's error style; the alert cannot be dismissed by Back or an
                // outside tap, only by its button.
                dialog.setCancelable(false);
                dialog.show();
                // Fonts can be set only after show(), because the title, content and button views
                // are looked up from the inflated dialog; the Typeface that applyFont returns is
                // reused for both buttons.
                Typeface typeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(typeface);
                cancelButton.setTypeface(typeface);
            }
        }
    }
}
