package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.SalesHistoryModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the commission log into a SalesHistoryModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class CommissionLogCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public CommissionLogCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            SalesHistoryModel result = JsonKey.GSON.fromJson(data.toString(), SalesHistoryModel.class);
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
