/*
 * Turns the raw response text handed to onSuccess into a PaymentResult before passing it to the
 * wrapped callback, and forwards errors unchanged. Parsing uses the shared JsonKey.GSON instance.
 * A JsonSyntaxException becomes a best-effort close of the AppHelper loading UI followed by
 * onError with the parser's message, and an empty body parses to null and is forwarded as null.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.PaymentResult;
import app.poi.AppHelper;

public class ConfigCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ConfigCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            String jsonString = data.toString();
            PaymentResult result =
                    JsonKey.GSON.fromJson(jsonString, PaymentResult.class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Any exception during teardown is swallowed, including a NullPointerException once
            // loadingDialog has been set to null, so the error report below still runs.
            try {
                // Malformed JSON: the loading UI closes and the wrapped callback receives
                // the error. Success does not close it here.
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
