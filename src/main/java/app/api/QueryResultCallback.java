/*
 * Parses the response text into a ListResponse and delivers it with the original message to the
 * wrapped callback, forwarding errors as they are. Parsing goes through the shared JsonKey.GSON
 * instance. Only a JsonSyntaxException touches the AppHelper loading UI.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ListResponse;
import app.poi.AppHelper;

public class QueryResultCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public QueryResultCallback( SalesApi api,  ResponseCallback callback) {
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
            ListResponse result =
                    JsonKey.GSON.fromJson(jsonString, ListResponse.class);
            // Inside the try, so a JsonSyntaxException from the wrapped onSuccess is caught and
            // sent back to its onError.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Teardown exceptions are ignored so that the error report still follows.
            try {
                // Parse failure closes the loading UI and the wrapped callback gets the error.
                // Success leaves the UI open.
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
