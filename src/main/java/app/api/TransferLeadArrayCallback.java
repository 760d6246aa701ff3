/*
 * Parses the response text into a TransferLeadModel array and forwards it, then hides the loading
 * indicator and dismisses the dialog. Errors are forwarded before the same teardown. The catch
 * reports malformed JSON, tears down and returns, so every handled path closes the UI exactly
 * once, after the wrapped callback has been told.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.TransferLeadModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class TransferLeadArrayCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public TransferLeadArrayCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The error is forwarded first; if the wrapped onError throws, the teardown below does not
        // run.
        callback.onError(t);
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            String jsonString = data.toString();
            // For example, [{}] gives one default TransferLeadModel, while a top-level object
            // throws JsonSyntaxException.
            TransferLeadModel[] result =
                    JsonKey.GSON.fromJson(jsonString, TransferLeadModel[].class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            callback.onError(jse.getMessage());
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            return;
        }
        // Runs only when the wrapped onSuccess returned normally, so that callback runs with the
        // loading UI still showing.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
