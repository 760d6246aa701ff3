/*
 * Second registration-request callback with the same behavior as RegisterResponseHandler, bound to
 * LoginRedirectOnDismissAlt. Every path first clears the shared AppHelper loading state. A
 * transport failure gives a generic error alert. A successful ApiResponse gives a success alert
 * that leads to login. Any other response gives a warning alert with the server's first error
 * message or the generic error text.
 */
package app.register;

import android.content.Context;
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

public class RegisterResponseHandlerAlt implements ChatMessageCallback {
    public final RegisterUsalseActivity activity;

    public RegisterResponseHandlerAlt(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when the request itself fails; s is not shown, and the non-cancelable error alert (type
     * 1) uses the generic error title.
     */
    @Override
    public void onFailure(String s) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
        dialog.setTitleText(activity.getResources().getString(R.string.error));
        dialog.setCancelable(false);
        dialog.show();
        Typeface createFromAsset = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
        Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        confirmButton.setTypeface(createFromAsset);
        cancelButton.setTypeface(createFromAsset);
    }

    /**
     * b selects the branch: true means jsonObject is an ApiResponse, and the cast throws if it is
     * anything else; false means it is an error body for ErrorModelNew.
     */
    @Override
    public void onResponse(Object jsonObject, String s, boolean b) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // A successful response on the transport level still needs isSuccess() before the user is
        // told registration worked.
        if (b) {
            if (((ApiResponse) jsonObject).isSuccess()) {
                SweetAlertDialog dialog = new SweetAlertDialog(activity, 2);
                dialog.setTitleText(activity.getResources().getString(R.string.login_succssfully));
                dialog.setConfirmText(activity.getResources().getString(R.string.ok));
                // The redirect listener keeps a reference to this handler and reaches the activity
                // through it, so this handler needs a non-null activity.
                dialog.setConfirmClickListener(new LoginRedirectOnDismissAlt(this));
                dialog.show();
                Typeface createFromAsset = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(createFromAsset);
                cancelButton.setTypeface(createFromAsset);
            } else {
                return;
            }
        } else {
            try {
                // The generic error text is the fallback, so an error body with no readable
                // message still gives the alert a title.
                String message = ErrorModelNew.firstMessage(jsonObject, activity.getResources().getString(R.string.error));
                SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                errorDialog.setTitleText(message);
                errorDialog.setConfirmText(activity.getResources().getString(R.string.ok));
                // OK just closes this alert, keeping the user on the form.
                errorDialog.setConfirmClickListener(sDialog -> sDialog.dismiss());
                errorDialog.show();
                Context context = activity;
                TextView textView = (TextView) errorDialog.findViewById(R.id.title_text);
                TextView contentTextView = (TextView) errorDialog.findViewById(R.id.content_text);
                // The font is loaded straight from the activity's assets here, while the other
                // alerts obtain it through TypefaceHelper.applyFont.
                Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                textView.setTypeface(createFromAsset);
                contentTextView.setTypeface(createFromAsset);
                Button button = (Button) errorDialog.findViewById(R.id.confirm_button);
                Button button2 = (Button) errorDialog.findViewById(R.id.cancel_button);
                button.setTypeface(createFromAsset);
                button2.setTypeface(createFromAsset);
                return;
            } catch (Exception ignored) {
                // Any exception while building or styling the alert is dropped, so the callback
                // always returns normally.
                return;
            }
        }
    }
}
