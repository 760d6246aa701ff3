/*
 * Handles the reply to submitting the SME deal summary from AddSMEDealSummaryActivity. Error code
 * "0" shows a dialog carrying the WF number; confirming it opens SMEAttahmentActivity with that
 * number as the "WF" extra and finishes the summary screen. Other codes show the server's
 * description, and transport errors show a generic error title. Both callbacks hide AppHelper's
 * static loading indicator and clear its loading dialog: onError does this before showing its
 * dialog, onSuccess only after building its dialog.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.IMPSMEMODEL;

import app.poi.AppHelper;
import app.callback.ResponseCallback;

public class SmeDealSummaryCallback implements ResponseCallback {

    /**
     * Screen that submitted the deal; it is the dialog context and the activity that is finished
     * once the user confirms success.
     */
    public final AddSMEDealSummaryActivity activity;

    public SmeDealSummaryCallback(AddSMEDealSummaryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Hide the loading indicator if it is still visible
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
        // Transport errors show only the generic error string resource; the error text passed in
        // is not used.
        AddSMEDealSummaryActivity addSMEDealSummaryActivity = activity;
        String titleMissingData = addSMEDealSummaryActivity.getResources().getString(R.string.error);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(addSMEDealSummaryActivity, 3);
        sweetAlertDialog.setTitleText(titleMissingData);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmText("موافق");
        if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
            sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
        } 

        sweetAlertDialog.show();

        AppHelper helper = new AppHelper();

        helper.applyFonts(sweetAlertDialog, addSMEDealSummaryActivity);
    }

    @Override
    public void onSuccess(Object response, String userInfo) {


        // The reply arrives already parsed as an IMPSMEMODEL; a null error code throws here,
        // before the loading cleanup at the end of this method runs.
        IMPSMEMODEL responseModel = (IMPSMEMODEL) response;

        if (responseModel.geteRRORCODE().toString().equals("0")) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2);
            // Both null and the literal text "null" become empty, so a missing number leaves the
            // message ending after the WF label.
            String wf = responseModel.getWF_NO();
            if (wf == null)
                wf = "";

            if (wf.equals("null"))
                wf = "";

            // The fixed prefix is followed by the normalised WF number for display only.
            String message = "تمت العملية بنجاح رقم WF " + wf;

            sweetAlertDialog.setTitleText(message);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmText("موافق");
            if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sd) {
                    sd.dismiss();
                    // The extra is read again from getWF_NO(), not from the normalised wf, so a
                    // null number is passed on as a null extra.
                    activity.startActivity(new Intent(activity, SMEAttahmentActivity.class).putExtra("WF", responseModel.getWF_NO()));
                    // Finishing removes the summary screen, so back from the attachment screen
                    // does not return to it.
                    activity.finish();
                }
            });
            sweetAlertDialog.show();

        } else {
            AddSMEDealSummaryActivity addSMEDealSummaryActivity = activity;
            // For a non-zero code the server's description becomes the title of a dialog that
            // cannot be cancelled.
            String titleMissingData = responseModel.geteRRORDESC();
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(addSMEDealSummaryActivity, 3);
            sweetAlertDialog.setTitleText(titleMissingData);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setConfirmText("موافق");
            if (sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) {
                sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
            }

            sweetAlertDialog.show();
            AppHelper helper = new AppHelper();

            // Fonts are applied after show(), the same order the other dialogs here use.
            helper.applyFonts(sweetAlertDialog, addSMEDealSummaryActivity);
        }

        // Hide the loading indicator if it is still visible
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
