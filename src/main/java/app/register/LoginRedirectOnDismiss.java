/*
 * Confirm-button handler for the success dialog that RegisterResponseHandler shows: it closes that
 * dialog, opens LoginActivity from the handler's activity and then closes the registration screen.
 */
package app.register;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.activities.LoginActivity;

import java.util.Objects;

public final class LoginRedirectOnDismiss implements SweetAlertDialog.OnSweetClickListener {
    public final RegisterResponseHandler registerHandler;

    public LoginRedirectOnDismiss(RegisterResponseHandler registerHandler) {
        this.registerHandler = registerHandler;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        RegisterResponseHandler this_ = this.registerHandler;
        Objects.requireNonNull(this_);
        // The dialog is dismissed before navigating, so it is not left attached to an activity
        // that is about to finish.
        sweetAlertDialog.dismissWithAnimation();
        Intent intent = new Intent(this_.activity, LoginActivity.class);
        this_.activity.startActivity(intent);
        // finish() removes the register screen from the back stack, so Back from the login screen
        // does not return to the filled-in form.
        this_.activity.finish();
    }
}
