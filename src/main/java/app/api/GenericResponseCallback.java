/*
 * Parses the response text into a GenricResponseModel with the shared JsonKey.GSON instance and
 * forwards it with the original message; onError passes through. A JsonSyntaxException, from
 * parsing or from the wrapped onSuccess, ends in a best-effort teardown of AppHelper's loading
 * indicator and dialog, then onError.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class GenericResponseCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public GenericResponseCallback( SalesApi api,  ResponseCallback callback) {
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
            GenricResponseModel result =
                    JsonKey.GSON.fromJson(jsonString, GenricResponseModel.class);
            callback.onSuccess(result, message);
        }catch (JsonSyntaxException jse) {
            // On malformed JSON the loading UI closes and the wrapped callback gets onError.
            // On success the UI is left open here.
            try {
                // The indicator is hidden first and both steps share one catch, so a failure here
                // skips the dialog step.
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
