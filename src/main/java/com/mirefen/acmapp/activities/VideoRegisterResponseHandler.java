/*
 * Handles the reply to registering a video on the videos page. A transport error shows the generic
 * error string. A response is cast to RegisterVideoModel, and its error description is shown
 * unless the error code is "0".
 */
package com.mirefen.acmapp.activities;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.RegisterVideoModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class VideoRegisterResponseHandler implements ResponseCallback {
    public final VideosPage page;

    public VideoRegisterResponseHandler(VideosPage page) {
        this.page = page;
    }

    @Override
    public void onError(String code) {
        // This path shows the dialog without tearing down the shared loading dialog.
        VideosPage.showErrorDialog(page, page.getResources().getString(R.string.error));
    }

    @Override
    public void onSuccess(Object responseObject, String code) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing() == true) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        RegisterVideoModel registerVideoModel = (RegisterVideoModel) responseObject;
        // Code "0" produces no dialog; the loader teardown above has already run.
        if (!registerVideoModel.getErrorCode().equals("0")) {

            String message = registerVideoModel.getErrorDesc();
            VideosPage.showErrorDialog(page, message);
        }
    }
}
