/*
 * Parses the response text into a GetOffersByNIDModel with the shared JsonKey.GSON instance and
 * forwards it with the original message; errors pass through unchanged. A JsonSyntaxException,
 * from parsing or from the wrapped onSuccess, is converted into onError carrying the exception
 * message.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.GetOffersByNIDModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class OffersByNidCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public OffersByNidCallback(SalesApi api, ResponseCallback callback) {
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
            GetOffersByNIDModel result =
                    JsonKey.GSON.fromJson(jsonString, GetOffersByNIDModel.class);
            // An empty body parses to null, which is forwarded without error.
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // Swallowing teardown failures keeps the onError call below reachable even if
            // loadingDialog is already null.
            try {
                // Malformed JSON: the loading indicator and dialog close and the error is passed
                // on. Success does not close them here.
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
