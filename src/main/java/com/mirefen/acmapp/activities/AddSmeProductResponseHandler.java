/*
 * Fills the add-SME-product screen with an existing customer's details once the customer lookup
 * returns, or warns when the lookup fails. Both callbacks first tear down the loading indicator
 * and dialog that the caller stored in the static AppHelper fields, so that shared state has to be
 * set before the request is sent. On success the response is cast to CustomerInfoSMEModel. An
 * error code of "0" copies its fields into the activity's views, and any other code shows the
 * server's error description in a warning dialog.
 */
package com.mirefen.acmapp.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.models.CustomerInfoSMEModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class AddSmeProductResponseHandler implements ResponseCallback {
    public final AddSMEProductActivity activity;

    public AddSmeProductResponseHandler(AddSMEProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        try {
            // The try block absorbs the NullPointerException thrown when an earlier callback
            // already dismissed the dialog and set the field to null, so a repeated teardown does
            // nothing.
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        // The message received by the callback becomes the dialog title, with a fixed Arabic
        // confirm label.
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE).setTitleText(message).setConfirmText("موافق").show();

    }

    @Override
    public void onSuccess(Object responseObject, String message) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        try {
            CustomerInfoSMEModel response = (CustomerInfoSMEModel) responseObject;
            // Only the string "0" counts as success; every other code, including an empty one,
            // takes the warning branch.
            if (response.getErrorCode().equals("0")) {
                // The customer id field is disabled so the id cannot be changed while the details
                // fetched for it are on screen.
                activity.customerIdField.setEnabled(false);
                activity.existingCustomerDataLayout.setVisibility(View.VISIBLE);
                // Each getter result is dereferenced with toString(), so a null field throws and
                // drops into the catch below, leaving the later fields unfilled.
                activity.existingCustomerNameView.setText(response.getCustomerName().toString());
                activity.existingEmailField.setText(response.getEmail().toString());
                activity.existingFaxField.setText(response.getFax().toString());
                activity.existingRegNumberView.setText(response.getCustomerRegNo().toString());
                activity.existingBoxField.setText(response.getPobox().toString());
                activity.existingMobileField.setText(response.getMobile().toString());

                // The keyboard is hidden through the data layout's window token, which belongs to
                // the activity's window.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.existingCustomerDataLayout.getWindowToken(), 0);

            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(response.getErrorDesc());
                alertDialog.setCancelable(false);
                alertDialog.setConfirmText("موافق");
                // The label is set on the button itself only when getButton returns one; otherwise
                // setConfirmText alone supplies it.
                Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                alertDialog.show();
                AppHelper appFonts = new AppHelper();
                appFonts.applyFonts(alertDialog, activity);
            }
        } catch (Exception e) {
            // Any failure while filling the views, such as a failed cast or a null field, repeats
            // the loader teardown and shows nothing else.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing() == true) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ex) {

            }

        }
    }
}
