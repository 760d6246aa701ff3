/*
 * Converts the response text into a GenricResponseModel via JsonKey.GSON and forwards it with the
 * original message; errors pass through unchanged. On malformed JSON the shared loading UI is
 * closed before the wrapped callback is told. Success leaves the UI open.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class GenericResponseRetryCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public GenericResponseRetryCallback( SalesApi api,  ResponseCallback callback) {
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
            // An empty string parses to null, and null is forwarded without error.
            GenricResponseModel result =
                    JsonKey.GSON.fromJson(jsonString, GenricResponseModel.class);
            callback.onSuccess(result, message);
        }catch (JsonSyntaxException jse) {
            // Malformed JSON, or a JsonSyntaxException from the wrapped callback, ends in teardown
            // and is then passed to the wrapped onError.
            try {
                // If hide throws, the shared catch skips the dialog dismissal too; the error is
                // still forwarded afterwards.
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
