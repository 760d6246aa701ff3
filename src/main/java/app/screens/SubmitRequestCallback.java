/*
 * Handles the reply to LeadDetailsFragment's request submission. An error hides the loading UI and
 * shows a generic warning. A reply is read as an ErrorResponse array, and its first element
 * decides between a success dialog and a warning carrying the server's description. Confirming the
 * success dialog pops the back stack and closes the fragment's actionDialog.
 */
package app.screens;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;

import app.model.ErrorResponse;
import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class SubmitRequestCallback implements ResponseCallback {

    /**
     * Fragment whose activity, resources and actionDialog the dialogs use.
     */
    public final LeadDetailsFragment fragment;

    public SubmitRequestCallback(LeadDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        // Loading UI is hidden before the warning; a null indicator or dialog is absorbed by the
        // catch.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        FragmentActivity activity = fragment.getActivity();
        // Type 3 is the warning style; the message is the generic R.string.error, not server text.
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, 3, fragment.getResources().getString(R.string.error), false);
        dialog.setConfirmText("موافق");
        if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        }

        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // Only element 0 is read. The string form of its code must be exactly "0", so a code of
        // "00" or "5" goes to the warning branch with getErrorDesc. An empty array throws here.
        if (((ErrorResponse[]) response)[0].getErrorCode().toString().equals("0")) {
            SweetAlertDialog dialog;
            (dialog = new SweetAlertDialog(fragment.getActivity(), 2)).setTitleText("تم إرسال طلبك بنجاح");
            // Type 2 is the success style. Made non-cancelable so that only the confirm button
            // closes it and runs the navigation below.
            dialog.setCancelable(false);
            dialog.setConfirmText("موافق");
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }

            // Confirm dismisses the alert, pops the activity's back stack and then closes
            // actionDialog if it is still showing.
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dlg) {
                    dlg.dismiss();
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                    if (fragment.actionDialog.isShowing()) {
                        fragment.actionDialog.dismiss();
                    }

                }
            });
            dialog.show();
            TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
            TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
            Typeface typeface = FontUtils.applyFont(fragment.getActivity(), "fonts/Cairo-Regular.ttf", titleView, contentView);
            Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            confirmButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        } else {
            FragmentActivity activity = fragment.getActivity();
            // The server's own error description becomes the warning's message.
            SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, 3, ((ErrorResponse[]) response)[0].getErrorDesc().toString(), false);
            dialog.setConfirmText("موافق");
            if (dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }

            app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
        }

        // Unlike onError, the loading UI is hidden only after the result dialog has been shown.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

    }
}
