/*
 * Both outcomes clear the shared AppHelper loading indicator and dialog before anything else. An
 * error shows a dialog with the error text, built by ScreenHelper.alertDialog and styled by
 * SweetAlertHelper.showStyled. A success casts the reply to GeneralACMModel and reads its success
 * flag.
 */
package app.screens;

import android.widget.Button;

import app.poi.ScreenHelper;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.SweetAlertHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GeneralACMModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

/**
 * Response handler for the update-acm-completed request from OrderStatusFragment. It always closes the shared loading dialog
 * first.
 */
public class GeneralResponseCallback implements ResponseCallback {
    public final OrderStatusFragment owner;

    public GeneralResponseCallback(final OrderStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String failReason) {
        // The cleanup is wrapped in a try so that a null indicator or dialog, left by an earlier
        // callback, does not stop the error dialog from appearing.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        final FragmentActivity activity = owner.requireActivity();
        SweetAlertDialog pDialog = ScreenHelper.alertDialog(activity, 3,
                owner.getResources().
                        getString(R.string.error), false);
        // The label is set on the dialog and, when getButton already returns one, directly on the
        // button.
        pDialog.setConfirmText("موافق");
        Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null) {
            confirmButton.setText("موافق");
        }
        // The same dialog is passed in both parameter positions of showStyled, along with the
        // activity.
        SweetAlertHelper.showStyled(pDialog, pDialog, activity);
    }

    @Override
    public void onSuccess(Object responseData, String msg) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // The cast assumes the reply is a GeneralACMModel; another type throws ClassCastException
        // here.
        GeneralACMModel eligibilityModel = (GeneralACMModel) responseData;
        if (eligibilityModel.getSuccess()) {

        }
    }
}
