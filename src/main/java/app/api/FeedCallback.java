/*
 * Converts the response text into an MsisdnResponse with the shared JsonKey.GSON parser and hands
 * it on; onError is forwarded unchanged. Only the malformed-JSON path touches the shared AppHelper
 * loading UI.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.MsisdnResponse;
import app.poi.AppHelper;

public class FeedCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public FeedCallback( SalesApi api,  ResponseCallback callback) {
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
            MsisdnResponse result =
                    JsonKey.GSON.fromJson(jsonString, MsisdnResponse.class);
            // Inside the try, so a JsonSyntaxException raised by the wrapped onSuccess is handled
            // by the same catch.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            try {
                // On malformed JSON the loading UI closes and the error is forwarded.
                // Success leaves the UI as it is.
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            // The parser's exception message becomes the error text seen by the wrapped callback.
            callback.onError(jse.getMessage());


        }
    }
}
