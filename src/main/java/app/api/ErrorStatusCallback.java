/*
 * Parses the text of a successful response into an ErrorStatus and forwards it, with the original
 * message, to the wrapped callback. Errors flow through untouched. A JsonSyntaxException is turned
 * into a loading-UI teardown followed by onError.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ErrorStatus;
import app.poi.AppHelper;

public class ErrorStatusCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ErrorStatusCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        callback.onError(t);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            String jsonString = data.toString();
            ErrorStatus result =
                    JsonKey.GSON.fromJson(jsonString, ErrorStatus.class);
            callback.onSuccess(result, message);
        }catch (JsonSyntaxException jse) {
            // Swallowing teardown exceptions, such as a NullPointerException when loadingDialog is
            // already null, keeps the error report below from being skipped.
            try {
                // Malformed JSON: teardown runs, then the error is passed to the callback.
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            callback.onError(jse.getMessage());


        }
    }
}
