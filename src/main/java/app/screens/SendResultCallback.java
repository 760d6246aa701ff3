/*
 * Handles the reply to the form submit from PointailFormFragment. Each path first hides the shared
 * loading indicator and dismisses the shared loading dialog stored on AppHelper. onError shows an
 * error dialog with the raw response text. onSuccess shows a success dialog only when the status
 * code is 200, and any other status shows nothing.
 */
package app.screens;

import android.widget.Button;

import app.callback.ResponseCallback;
import app.model.ApiResult;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * ResponseCallback for the form submit response.
 * On status 200 shows a confirmation dialog whose button pops two entries
 * off the back stack.
 */
public class SendResultCallback implements ResponseCallback {
    public final PointailFormFragment host;

    public SendResultCallback(PointailFormFragment host) {
        this.host = host;
    }

    @Override
    public void onError(String response) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // Built with the fragment's activity field rather than getActivity(), and its content is
        // the response string passed to onError as it is.
        SweetAlertDialog errorAlert = new SweetAlertDialog(host.activity, SweetAlertDialog.ERROR_TYPE);
        errorAlert.setContentText(response);
        errorAlert.setConfirmText("تأكيد");
        errorAlert.show();
    }

    @Override
    public void onSuccess(Object result, String response) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }

        ApiResult model = (ApiResult) result;

        try {
            if (model.getStatusCode().intValue() == 200) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this.host.activity, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("");
                sweetAlertDialog.setContentText("تم الارسال بنجاح");
                sweetAlertDialog.setConfirmText("تأكيد");
                Button button = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (button != null) {
                    button.setText("تأكيد");
                }
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sweetAlertDialog.dismiss();
                        // Popping twice removes two back stack entries, so the user lands two
                        // screens back rather than one.
                        host.getFragmentManager().popBackStack();
                        host.getFragmentManager().popBackStack();
                    }
                });
                sweetAlertDialog.show();
            }
        } catch (Exception e) {
            // If building or showing the success dialog throws, the loading UI is hidden again in
            // case it is still up. No message is shown in that case.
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
}
