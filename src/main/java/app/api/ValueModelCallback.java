/*
 * Parses the response text into a DataEnvelope and forwards it, then closes AppHelper's shared
 * loading indicator and dialog. Errors passed to onError are forwarded and then trigger the same
 * teardown. The wrapped callback is always notified before the UI closes, and a
 * JsonSyntaxException from parsing or from the wrapped onSuccess is reported through onError.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.DataEnvelope;
import app.poi.AppHelper;

public class ValueModelCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ValueModelCallback( LeadApiClient host,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The notification comes before teardown; a throw from the wrapped onError leaves the
        // loading UI open.
        callback.onError(t);
        try {
            // Teardown exceptions, such as a NullPointerException when loadingDialog was nulled by
            // an earlier call, are swallowed.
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
            // An empty body parses to null, which is forwarded as a successful result.
            DataEnvelope result =
                    JsonKey.GSON.fromJson(jsonString, DataEnvelope.class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Malformed JSON: the error is forwarded, then teardown, then return so the teardown
            // is not repeated.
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
        // Reached only after a normal return from the wrapped onSuccess.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
