/*
 * Reacts to a failed task started from the customer info screen. It closes the shared AppHelper
 * loading indicator and dialog, then shows a non-cancelable error dialog styled with the Cairo
 * font.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.AppHelper;
import com.huawei.hmf.tasks.OnFailureListener;

import com.mirefen.acmapp.R;

public class ErrorDialogFailureHandler implements OnFailureListener {
    public final CustomerInfoFragment owner;

    public ErrorDialogFailureHandler(final CustomerInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // The cleanup sits in a try because another callback may already have set the shared
        // dialog to null; any exception here is ignored.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                // The field is cleared only when the dialog was showing, so a hidden dialog keeps
                // its reference.
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        SweetAlertDialog pDialog = new SweetAlertDialog(owner.getActivity(), 1);
        pDialog.setTitleText(owner.getResources().
                getString(R.string.error));
        pDialog.setConfirmText("موافق");
        Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        pDialog.setCancelable(false);
        // The dialog is shown before the views are looked up by id, so that findViewById can find
        // them.
        pDialog.show();
        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
        Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
        TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
        TextView contentText = (TextView) pDialog.findViewById(R.id.content_text);

        // FontUtils.applyFont styles the title and content and returns the typeface, which is then
        // set on both buttons.
        Typeface myCustomFont = FontUtils.applyFont(owner.getActivity(), "fonts/Cairo-Regular.ttf", textView, contentText);

        btn.setTypeface(myCustomFont);
        btn2.setTypeface(myCustomFont);
    }
}
