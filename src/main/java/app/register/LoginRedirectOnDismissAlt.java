/*
 * Confirm-button handler for the success dialog that RegisterResponseHandlerAlt shows: it closes
 * that dialog with its animation, starts LoginActivity from the handler's activity and finishes
 * that activity.
 */
package app.register;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.activities.LoginActivity;

import java.util.Objects;

public final class LoginRedirectOnDismissAlt implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    public final RegisterResponseHandlerAlt registerHandler;

    public LoginRedirectOnDismissAlt(RegisterResponseHandlerAlt registerHandler) {
        this.registerHandler = registerHandler;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        RegisterResponseHandlerAlt this_ = this.registerHandler;
        Objects.requireNonNull(this_);
        // Dismiss first so the dialog is not left attached to the activity that finish() below
        // will close.
        dialog.dismissWithAnimation();
        Intent intent = new Intent(this_.activity, LoginActivity.class);
        this_.activity.startActivity(intent);
        // Finishing takes the register screen off the back stack, so Back from the login screen
        // cannot reopen the form that was already submitted.
        this_.activity.finish();
    }
}
