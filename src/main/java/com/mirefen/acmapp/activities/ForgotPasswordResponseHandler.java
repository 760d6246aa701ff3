/*
 * Handles the reply to the request for a reset code sent from LoginActivity. Both callbacks hide
 * the loader first. Error code "0" reveals otpLayout so the user can enter the code and new
 * password; other codes show the server's description in an error dialog, and a transport failure
 * shows the no-connection message.
 */
package com.mirefen.acmapp.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** The answer to "send me a reset code": shows the code and new password fields, or the error. */
public class ForgotPasswordResponseHandler implements ResponseCallback {
    public final LoginActivity activity;
    public final RelativeLayout otpLayout;

    public ForgotPasswordResponseHandler(LoginActivity activity, RelativeLayout otpLayout) {
        this.activity = activity;
        this.otpLayout = otpLayout;
    }

    @Override
    public void onSuccess(Object result, String message) {
        AppHelper.hideLoader();
        GenricResponseModel response = (GenricResponseModel) result;
        // A null or non-"0" code leaves otpLayout as it was, so after an error the fields stay
        // hidden until a later success.
        if ("0".equals(response.geteRRORCODE())) {
            otpLayout.setVisibility(View.VISIBLE);
        } else {
            // The dialog's tap handler is empty, so dismissing it changes nothing else on the
            // screen.
            new AppHelper().showMessageDialog(activity, response.geteRRORDESC(), position -> { }, SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void onError(String message) {
        AppHelper.hideLoader();
        new AppHelper().showMessageDialog(activity, activity.getString(R.string.no_internet_connection), position -> { }, SweetAlertDialog.ERROR_TYPE);
    }

}
