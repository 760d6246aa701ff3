/*
 * Maps the response text to a LookupModel with JsonKey.GSON and forwards it along with the
 * original message; onError passes straight through. A malformed payload is turned into an error
 * report after a best-effort teardown of the shared loading UI.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.LookupModel;
import app.poi.AppHelper;

public class LookupCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LookupCallback( SalesApi api,  ResponseCallback callback) {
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
            LookupModel result =
                    JsonKey.GSON.fromJson(jsonString, LookupModel.class);
            // Because this is inside the try, a JsonSyntaxException from the wrapped callback is
            // reported to that same callback's onError.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Teardown exceptions are swallowed, such as a NullPointerException when loadingDialog
            // is null, so the error below is still reported.
            try {
                // Parse failure closes the loading UI; the wrapped callback
                // then hears onError.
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
