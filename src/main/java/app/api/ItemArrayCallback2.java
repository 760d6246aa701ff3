/*
 * Parses the response text as a JSON array of ErrorResponse and forwards the array, then closes
 * the shared loading indicator and dialog. Errors are also forwarded before the same teardown.
 * Each path runs the teardown at most once, because the catch returns right after its own
 * teardown.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ErrorResponse;
import app.poi.AppHelper;

public class ItemArrayCallback2 implements ResponseCallback {

    public final ResponseCallback callback;

    public ItemArrayCallback2( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        callback.onError(t);
        // Teardown exceptions are swallowed, including the NullPointerException raised when
        // loadingDialog was already set to null by an earlier teardown.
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
            // A top-level array such as [] yields an empty array, while a JSON object at the top
            // fails with JsonSyntaxException.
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
        // The teardown comes after the success call, so the wrapped callback runs while the
        // loading UI is still open.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
