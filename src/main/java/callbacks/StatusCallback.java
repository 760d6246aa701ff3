/*
 * Turns the answer of a registration-status request into the activity's status panel or a warning
 * dialog. Both onResponse and onFailure hide the shared loader first. A refused request (ok false)
 * is read as ErrorModelNew, and an accepted one as ApiResponse, whose status picks the panel's
 * message. A rejected request stores its id in the activity's reApplyValue and shows the reapply
 * button, which the other states hide.
 */
package callbacks;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.Activities.RequestStatusUsalesActivity;
import com.mirefen.acmapp.Usales.models.ErrorModelNew;

import app.poi.AppHelper;
import response.ApiResponse;

/**
 * Shows the status of a registration request: pending, accepted, or rejected with its reason and
 * the way to apply again (the request's id goes to the new application).
 */
public class StatusCallback implements ChatMessageCallback {
    public final RequestStatusUsalesActivity activity;

    public StatusCallback(RequestStatusUsalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result, String message, boolean ok) {
        AppHelper.hideLoader();
        if (!ok) {
            ErrorModelNew error = (ErrorModelNew) result;
            // Shows the first error's message; when the error list is null or empty, the generic
            // error text is used instead.
            showDialog(error.getData() != null && !error.getData().isEmpty()
                    ? error.getData().get(0).getMessage() : activity.getString(R.string.error));
            return;
        }
        ApiResponse.User request = ((ApiResponse) result).getData();
        activity.requestStatusLinear.setVisibility(View.VISIBLE);
        if ("rejected".equalsIgnoreCase(request.getStatus())) {
            activity.tvRejectmessage.setText(R.string.usales_status_rejected);
            activity.tvRejectreason.setText(request.getRejectReason());
            activity.tvRejectreason.setVisibility(View.VISIBLE);
            activity.reApplyValue = request.getId();
            activity.bnReApply.setVisibility(View.VISIBLE);
        } else {
            // Any status other than "approved" or "rejected", including null, is shown as pending;
            // calling equalsIgnoreCase on the literal keeps a null status from throwing.
            activity.tvRejectmessage.setText("approved".equalsIgnoreCase(request.getStatus())
                    ? R.string.usales_status_approved : R.string.usales_status_pending);
            activity.tvRejectreason.setVisibility(View.GONE);
            activity.bnReApply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String error) {
        AppHelper.hideLoader();
        showDialog(activity.getString(R.string.error));
    }

    /**
     * Every warning of this class goes through here with the localized OK label and is shown
     * through SweetAlertHelper.showStyled rather than dialog.show().
     */
    private void showDialog(String text) {
        SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE, text, false);
        dialog.setConfirmText(activity.getString(R.string.ok));
        app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
    }
}
