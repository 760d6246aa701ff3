/*
 * Handles the server's reply to the password reset confirmation sent from LoginActivity. Both
 * callbacks hide the shared loader first. Error code "0" dismisses the reset dialog and shows the
 * server's description as a success message; any other code leaves the dialog open and shows that
 * description as an error, and a failed request shows the no-connection message.
 */
package com.mirefen.acmapp.activities;

import androidx.appcompat.app.AlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The answer to a password reset with the SMS code: closes the reset dialog on success. */
public class ChangePasswordResponseHandler implements ResponseCallback {
    public final LoginActivity activity;
    public final AlertDialog dialog;

    public ChangePasswordResponseHandler(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result, String message) {
        AppHelper.hideLoader();
        GenricResponseModel response = (GenricResponseModel) result;
        // Comparing from the literal makes a null code count as a failure instead of throwing.
        if ("0".equals(response.geteRRORCODE())) {
            dialog.dismiss();
            // The position handlers are empty, so closing the message does nothing further.
            new AppHelper().showMessageDialog(activity, response.geteRRORDESC(), position -> { }, SweetAlertDialog.SUCCESS_TYPE);
        } else {
            new AppHelper().showMessageDialog(activity, response.geteRRORDESC(), position -> { }, SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void onError(String message) {
        AppHelper.hideLoader();
        new AppHelper().showMessageDialog(activity, activity.getString(R.string.no_internet_connection), position -> { }, SweetAlertDialog.ERROR_TYPE);
    }
}
