/*
 * Parses the response text into a SummeryDetails and forwards it; errors pass through. With no
 * catch, a JsonSyntaxException propagates to the caller, and the loading UI is left alone.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.mirefen.acmapp.models.SummeryDetails;

import app.callback.ResponseCallback;

public class SummaryDetailsCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public SummaryDetailsCallback( ApiClient service,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        String jsonString = data.toString();
        // Gson returns null for empty text, and that null is forwarded.
        SummeryDetails result =
                JsonKey.GSON.fromJson(jsonString, SummeryDetails.class);
        callback.onSuccess(result, message);
    }
}
