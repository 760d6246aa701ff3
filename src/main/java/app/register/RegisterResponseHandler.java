/*
 * Callback for the registration request sent from the register screen. Each path first clears the
 * shared loading indicator and dialog in AppHelper. A transport failure shows a generic error
 * alert. A response flagged as successful and carrying a successful ApiResponse shows a success
 * alert whose OK button leads to the login screen through LoginRedirectOnDismiss. An unsuccessful
 * response shows the first error message that ErrorModelNew finds, or the generic error text.
 */
package app.register;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;
import com.mirefen.acmapp.Usales.models.ErrorModelNew;

import app.poi.AppHelper;
import callbacks.ChatMessageCallback;
import response.ApiResponse;

/**
 * Holds the activity so that dialogs can be built in it and LoginRedirectOnDismiss can reach it
 * through this object.
 */
public class RegisterResponseHandler implements ChatMessageCallback {
    public final RegisterUsalseActivity activity;

    public RegisterResponseHandler(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the request does not complete; the title is always R.string.error whatever str
     * holds, and the alert can only be closed with its button.
     */
    @Override
    public void onFailure(String str) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception unused) {
        }
        // Type 1 is the library's error style; fonts are applied after show() because the title,
        // text and button views exist only once the dialog is inflated.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
        dialog.setTitleText(activity.getResources().getString(R.string.error));
        dialog.setCancelable(false);
        dialog.show();
        Typeface typeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
        Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
    }

    /**
     * z tells how obj is read: when true obj is cast to ApiResponse, when false it is passed to
     * ErrorModelNew as an error body; str is not read here.
     */
    @Override
    public void onResponse(Object obj, String str, boolean z) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception unused) {
        }
        // The loading state was cleared above, so if z is true but isSuccess() is false the call
        // ends with no alert at all.
        if (z) {
            if (((ApiResponse) obj).isSuccess()) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, 2);
                dialog.setTitleText(activity.getResources().getString(R.string.login_succssfully));
                dialog.setConfirmText(activity.getResources().getString(R.string.ok));
                // setCancelable(false) is not called on this alert, so Back can close it without
                // the redirect; only the OK button goes on to login.
                dialog.setConfirmClickListener(new LoginRedirectOnDismiss(this));
                dialog.show();
                Typeface typeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(typeface);
                cancelButton.setTypeface(typeface);
            }
        } else {
            try {
                // firstMessage receives the generic error string as its fallback, so the title is
                // never left blank when no message can be taken from obj.
                String message = ErrorModelNew.firstMessage(obj, activity.getResources().getString(R.string.error));
                // Type 3 is the library's warning style, used for errors the server reported, as
                // opposed to the error style used for transport failures.
                SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                errorDialog.setTitleText(message);
                errorDialog.setConfirmText(activity.getResources().getString(R.string.ok));
                // OK only closes this alert, leaving the user on the form to correct the input.
                errorDialog.setConfirmClickListener(sDialog -> sDialog.dismiss());
                errorDialog.show();
                RegisterUsalseActivity registerUsalseActivity = activity;
                TextView textView = (TextView) errorDialog.findViewById(R.id.title_text);
                TextView contentView = (TextView) errorDialog.findViewById(R.id.content_text);
                // Here the font is loaded directly from the assets instead of through
                // TypefaceHelper; any exception in this branch is swallowed, which can leave the
                // alert unshown or without the font.
                Typeface createFromAsset = Typeface.createFromAsset(registerUsalseActivity.getAssets(), "fonts/Cairo-Regular.ttf");
                textView.setTypeface(createFromAsset);
                contentView.setTypeface(createFromAsset);
                Button confirmButton = (Button) errorDialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) errorDialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(createFromAsset);
                cancelButton.setTypeface(createFromAsset);
            } catch (Exception unused2) {
            }
        }
    }
}
