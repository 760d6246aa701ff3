/*
 * Handles the result of a request sent from CustomerNumberFragment, using the fragment's activity
 * as the dialog context. Both paths first hide the shared loading indicator and dialog held in
 * AppHelper. An error shows an alert carrying the server's message. A result with status code 200
 * shows a success alert, whose confirm button returns two screens back; any other status code only
 * closes the loading dialog.
 */
package app.screens;

import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.ResponseCallback;
import app.model.ApiResult;
import app.poi.AppHelper;

public class SubmitResultCallback implements ResponseCallback {
    public final CustomerNumberFragment fragment;

    public SubmitResultCallback(CustomerNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        try
        {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {
        }
        // The message is put in the content text, and the title is left unset.
        SweetAlertDialog errorAlert = new SweetAlertDialog(fragment.activity, SweetAlertDialog.ERROR_TYPE);
        errorAlert.setContentText(errorMessage);
        errorAlert.setConfirmText("تأكيد");
        errorAlert.show();
    }

    @Override
    public void onSuccess(Object data, String successMessage) {
        try
        {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        }
        catch (Exception e)
        {
        }

        // The payload must be an ApiResult; this cast sits outside the try below.
        ApiResult data2 = (ApiResult) data;
        try {

            // Only exactly 200 counts; for example, a 201 closes the loading dialog and shows
            // nothing.
            if (data2.getStatusCode() == 200) {
                String title = "";
                String content =  "تم الارسال بنجاح";
                SweetAlertDialog alert = new SweetAlertDialog(fragment.activity, SweetAlertDialog.SUCCESS_TYPE);
                alert.setTitleText(title);
                alert.setContentText(content);
                alert.setConfirmText("تأكيد");
                Button btn = alert.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (btn != null) {
                    btn.setText("تأكيد");
                }
                // Confirming closes the dialog and pops two back stack entries
                alert.setConfirmClickListener(new  SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog1) {
                        alert.dismiss();
                        // popBackStack is asynchronous, so both pops are queued and run together
                        // afterwards.
                        fragment.getFragmentManager().popBackStack();
                        fragment.getFragmentManager().popBackStack();
                    }
                });
                alert.show();

            }

        }
        catch (Exception e)
        {
            // Any failure while building the success alert just repeats the loading cleanup, and
            // no alert is shown.
            try
            {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            }
            catch (Exception e2)
            {
            }

        }

    }
}
