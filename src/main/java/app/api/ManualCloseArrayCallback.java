/*
 * Parses the response text into a ManualCloseModel array and forwards it, then closes AppHelper's
 * loading indicator and dialog. Errors are forwarded before the same teardown. On malformed JSON
 * the catch reports the error, runs its own teardown and returns, so each path closes the UI once.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.ManualCloseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class ManualCloseArrayCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ManualCloseArrayCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The wrapped callback hears the error while the loading UI is still visible; the teardown
        // follows.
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
            // A JSON array such as [] produces an empty array, and a top-level object or malformed
            // text throws JsonSyntaxException.
            ManualCloseModel[] result =
                    JsonKey.GSON.fromJson(jsonString, ManualCloseModel[].class);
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
        // The success-path teardown runs only if the wrapped onSuccess returned without throwing.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
