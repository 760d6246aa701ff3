package app.api;

import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.ApiResponse;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the answer to checking a one-time code into an ApiResponse. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class LenientResultCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LenientResultCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            ApiResponse result = JsonKey.GSON.fromJson(data.toString(), ApiResponse.class);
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
