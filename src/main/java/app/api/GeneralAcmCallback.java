/*
 * Routes a response by its embedded status code. The text is parsed into a GeneralACMModel, and a
 * statusCode of 200 is passed to onSuccess. Any other code makes the same text be parsed again as
 * AcmCompletedErrorModel, so that its data message reaches onError. Malformed JSON in either parse
 * closes the loading UI and is reported with the parser's message.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.AcmCompletedErrorModel;
import com.mirefen.acmapp.models.GeneralACMModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class GeneralAcmCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public GeneralAcmCallback( SalesApi api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        callback.onError(t);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            String jsonString = data.toString();
            GeneralACMModel result =
                    JsonKey.GSON.fromJson(jsonString, GeneralACMModel.class);
            // For example, a body with statusCode 200 goes to onSuccess, while statusCode 400
            // takes the else branch, which reports an error without closing the loading UI.
            if (result.getStatusCode() == 200)
                callback.onSuccess(result, message);
            else{
                AcmCompletedErrorModel result2 =
                        JsonKey.GSON.fromJson(jsonString, AcmCompletedErrorModel.class);
                callback.onError(result2.getData().getMessage());
            }

        } catch (JsonSyntaxException jse) {
            // Malformed JSON closes the loading UI and is reported through onError.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing() ) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null; } }
            catch (Exception e) {}
            callback.onError(jse.getMessage());
        }
    }
}
