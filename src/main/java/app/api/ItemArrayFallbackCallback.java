/*
 * Decodes the response text into an ErrorResponse array and forwards it, with the original
 * message, to the wrapped callback. On every handled path it closes AppHelper's shared loading
 * indicator and dialog, and it always does so after notifying the callback. Malformed JSON is
 * reported through onError with the parser's message.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ErrorResponse;
import app.poi.AppHelper;

public class ItemArrayFallbackCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ItemArrayFallbackCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The notification precedes teardown, so the wrapped callback observes the loading UI
        // still visible.
        callback.onError(t);
        try {
            // isShowing is checked before dismiss. The field is then set to null, and later
            // teardowns throw on it; the catch absorbs that throw.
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
            // [] yields an empty array, and a top-level object or malformed text throws
            // JsonSyntaxException into the catch below.
            ErrorResponse[] result =
                    JsonKey.GSON.fromJson(jsonString, ErrorResponse[].class);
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
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
