package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.SummerInfoModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the dealer summary into a SummerInfoModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class SummerInfoApiCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public SummerInfoApiCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            SummerInfoModel result = JsonKey.GSON.fromJson(data.toString(), SummerInfoModel.class);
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
