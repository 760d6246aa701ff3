/*
 * Adapts a ResponseCallback so that onSuccess delivers an A2AMessage parsed from the text form of
 * the incoming data with the shared JsonKey.GSON instance. onError is a plain pass-through.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.A2AMessage;
import app.poi.AppHelper;

public class DataModelCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public DataModelCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            // A null data value throws NullPointerException here, which the catch below does not
            // handle, so it propagates to the caller.
            String jsonString = data.toString();
            A2AMessage result =
                    JsonKey.GSON.fromJson(jsonString, A2AMessage.class);
            // This call is inside the try, so a JsonSyntaxException thrown by the wrapped callback
            // is also caught and reported as an error.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            try {
                // Parse failure closes the loading UI and notifies the wrapped callback;
                // success leaves the UI open.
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
