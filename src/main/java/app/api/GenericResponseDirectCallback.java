/*
 * Parses the response text into a GenricResponseModel and forwards it. There is no catch, so a
 * JsonSyntaxException propagates to whoever invoked onSuccess, and no loading UI is closed.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;

public class GenericResponseDirectCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public GenericResponseDirectCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object data, String message) {
        String responseString = data.toString();

        // Empty input makes Gson return null, which is forwarded as the result.
        GenricResponseModel result = JsonKey.GSON.fromJson(responseString, GenricResponseModel.class);
        callback.onSuccess(result, message);
    }
}
