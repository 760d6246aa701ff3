/*
 * Turns the response text into an ErrorResponse array for the wrapped callback and closes
 * AppHelper's loading indicator and dialog once the callback has been notified. This holds for
 * success, for errors and for malformed JSON. An exception other than JsonSyntaxException from the
 * wrapped callback skips the teardown.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ErrorResponse;
import app.poi.AppHelper;

public class ItemArrayDismissCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ItemArrayDismissCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The error goes out first and the teardown follows; a throw from the wrapped onError
        // skips the teardown.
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
            // For example, [{}, {}] gives a two-element array, while a body starting with { throws
            // JsonSyntaxException.
            ErrorResponse[] result =
                    JsonKey.GSON.fromJson(jsonString, ErrorResponse[].class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // The error is reported before the UI closes, and return keeps the trailing teardown
            // from running a second time.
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
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
