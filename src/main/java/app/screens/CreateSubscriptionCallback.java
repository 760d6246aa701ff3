/*
 * Handles the reply to a create-subscription request made from an OrderStatusFragment. Both
 * outcomes first clear the shared loading indicator and dialog held in AppHelper. An error reply
 * shows a generic error alert. A reply whose error code is "0" shows the success dialog and then
 * marks the ACM step completed with the returned MSISDN; any other code shows the server's error
 * description. The alerts use the owner's activity, so the fragment must still be attached when a
 * reply arrives.
 */
package app.screens;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class CreateSubscriptionCallback implements ResponseCallback {
    public final OrderStatusFragment owner;

    public CreateSubscriptionCallback(OrderStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String response) {
        // The empty catch lets a missing indicator or an already cleared dialog pass without
        // stopping the alert below; hide() runs before the dialog check, so it still happens if
        // the dialog is null.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached, so a
        // late reply after leaving the screen fails here.
        FragmentActivity activity = owner.requireActivity();
        // Builds a non-cancelable alert of the given type and title
        SweetAlertDialog sDialog = app.poi.ScreenHelper.alertDialog(activity, 3, owner.getResources().getString(R.string.error), false);
        sDialog.setConfirmText("موافق");
        // The confirm button may not exist yet before the dialog is shown, so its text is set
        // directly only when it is found.
        Button confirmButton = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        app.poi.SweetAlertHelper.showStyled(sDialog, sDialog, activity);
    }

    @Override
    public void onSuccess(Object response, String type) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }

        CreateSubscrptiionModel m = (CreateSubscrptiionModel) response;
        // The code is compared by its string form, so only a value whose text is exactly "0"
        // counts as success.
        if (m.geteRRORCODE().toString().equals("0")) {
            // The success dialog is shown first, then the completion update is sent with the
            // returned MSISDN.
            OrderStatusFragment.showSuccessDialog(owner, m);
            OrderStatusFragment.updateAcmCompleted(owner, m.getMSISDN());
        } else {
            FragmentActivity activity = owner.requireActivity();
            // Prefixing "" turns a null description into the text "null" instead of throwing.
            SweetAlertDialog sDialog = app.poi.ScreenHelper.alertDialog(activity, 1, "" + m.geteRRORDESC(), false);
            sDialog.setConfirmText("موافق");
            Button confirmButton = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            app.poi.SweetAlertHelper.showStyled(sDialog, sDialog, activity);
        }
    }
}
