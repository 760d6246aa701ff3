/*
 * Handles the result of uploading one attachment from SMEAttahmentActivity, where the upload is
 * identified by a slot number. Both callbacks first hide AppHelper's shared loading indicator,
 * then dismiss and clear its static loading dialog. A reply with error code "0" switches that
 * slot's upload-status image to the success drawable. Any other code, and any transport error,
 * goes to SMEAttahmentActivity.showErrorDialog instead.
 */
package com.mirefen.acmapp.activities;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.poi.AppHelper;
import app.callback.ResponseCallback;

public class AttachmentUploadCallback implements ResponseCallback {


    public final SMEAttahmentActivity activity;
    /**
     * The attachment row this upload belongs to; only values 1 to 9 change an image, and any other
     * value changes nothing.
     */
    public final int slot;

    public AttachmentUploadCallback(SMEAttahmentActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }


    @Override
    public void onError(String error) {
        // Hide the loading indicator if it is still visible
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                // Clearing the static reference makes a later call hit a null; the empty catch
                // swallows that exception, so the error dialog below still shows.
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }


        // Always shows the generic upload-error text; the error string passed in is not displayed.
        SMEAttahmentActivity.showErrorDialog(activity, activity.getResources().getString(R.string.error_upload_image));


    }

    @Override
    public void onSuccess(Object response, String userInfo) {
        // Hide the loading indicator if it is still visible
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        // This reply arrives already parsed as a GenricResponseModel, unlike the lookup callbacks,
        // which parse JSON; any other type throws ClassCastException.
        GenricResponseModel responseModel = (GenricResponseModel) response;

        // A null error code throws here, and nothing in this method catches it.
        if (responseModel.geteRRORCODE().toString().equals("0")) {

            if(slot==1)
                activity.binding.uploadStatus1.setImageResource(R.drawable.sucess_upload);
            else if(slot==2)
                activity.binding.uploadStatus2.setImageResource(R.drawable.sucess_upload);
            else if(slot==3)
                activity.binding.uploadStatus3.setImageResource(R.drawable.sucess_upload);
            else if(slot==4)
                activity.binding.uploadStatus4.setImageResource(R.drawable.sucess_upload);
            else if(slot==5)
                activity.binding.uploadStatus5.setImageResource(R.drawable.sucess_upload);
            else if(slot==6)
                activity.binding.uploadStatus6.setImageResource(R.drawable.sucess_upload);
            else if(slot==7)
                activity.binding.uploadStatus7.setImageResource(R.drawable.sucess_upload);
            else if(slot==8)
                activity.binding.uploadStatus8.setImageResource(R.drawable.sucess_upload);
            else if(slot==9)
                activity.binding.uploadStatus9.setImageResource(R.drawable.sucess_upload);



        } else {


            // For a non-zero code the server's description is shown and the slot's status image
            // stays unchanged.
            SMEAttahmentActivity.showErrorDialog(activity, responseModel.geteRRORDESC().toString());


        }

    }


}
