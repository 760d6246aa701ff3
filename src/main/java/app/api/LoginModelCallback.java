/*
 * Parses the response text into a LoginModel and forwards it, passing errors through. With no
 * catch, a JsonSyntaxException propagates to the caller, and no loading UI is touched.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.mirefen.acmapp.models.LoginModel;
import app.callback.ResponseCallback;

public class LoginModelCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LoginModelCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        String jsonString = data.toString();
        // Empty text makes Gson return null, which is forwarded as the result.
        LoginModel result =
                JsonKey.GSON.fromJson(jsonString, LoginModel.class);
        callback.onSuccess(result, message);
    }
}
