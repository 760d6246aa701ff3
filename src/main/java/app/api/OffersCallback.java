package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.OffersResponseModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the offers for a customer into an OffersResponseModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class OffersCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public OffersCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            OffersResponseModel result = JsonKey.GSON.fromJson(data.toString(), OffersResponseModel.class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
        }
    }
}
