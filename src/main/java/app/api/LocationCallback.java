/*
 * Parses the response text into a GISgetLocationModel and forwards it, then closes AppHelper's
 * loading indicator and dialog. Passed-in errors are forwarded and then trigger the same teardown.
 * Malformed JSON is handled in the opposite order: teardown first, then onError, then return, so
 * the trailing teardown is not repeated.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.GISgetLocationModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class LocationCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LocationCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
        // Any exception during teardown is discarded, including the NullPointerException once
        // loadingDialog has been nulled.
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
            GISgetLocationModel result =
                    JsonKey.GSON.fromJson(jsonString, GISgetLocationModel.class);
            // A JsonSyntaxException thrown by this wrapped call is caught below like a parse
            // failure.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Unlike the success path, the UI is closed before the error is reported here.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            callback.onError(jse.getMessage());
            return;
        }
        // Runs after the wrapped onSuccess returns normally, so that callback sees the loading UI
        // still open.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}
    }
}
