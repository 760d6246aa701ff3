/*
 * Huawei task failure handler for the phone sign-up request on the registration screen. It clears
 * the shared loading indicator and dialog, shows a non-cancelable error alert asking for a correct
 * number, puts the Cairo font on the alert's text and buttons, and then runs the same loading
 * cleanup a second time.
 */
package app.register;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnFailureListener;

public class PhoneSignUpFailureListener implements OnFailureListener {
    public final RegisterUsalseActivity activity;

    public PhoneSignUpFailureListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        // Swallows any exception, e.g. a loading field already null, so the alert below is still
        // shown.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // The alert's title is the correct_number string whatever the exception says; the
        // exception itself is not inspected.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 1);
        dialog.setTitleText(activity.getResources().getString(R.string.correct_number));
        dialog.setCancelable(false);
        dialog.show();
        Typeface typeface = app.poi.TypefaceHelper.applyFont(activity, "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
        Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        confirmButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        // Repeats the cleanup after the alert is up; if the first pass already set loadingDialog
        // to null, isShowing() throws here and that exception is swallowed.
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
