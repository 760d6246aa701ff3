/*
 * Retries fetching the guest token from the no-connection dialog shown by LoginResponseHandler,
 * then dismisses that dialog.
 */
package com.mirefen.acmapp.activities;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LoginRetryDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final SweetAlertDialog dialog;
    public final LoginActivity activity;

    public LoginRetryDialogListener(LoginActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The dismissed dialog is the one stored at construction, which LoginResponseHandler sets
        // to the dialog this listener is attached to.
        activity.fetchGuestToken();
        this.dialog.dismiss();
    }
}
