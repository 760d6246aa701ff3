package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.ScanCodeModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes a SIM or device serial check into a ScanCodeModel. A body that does not parse reaches
 * neither callback method and only closes the loading UI.
 */
public class ScanCodeCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ScanCodeCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            ScanCodeModel result = JsonKey.GSON.fromJson(data.toString(), ScanCodeModel.class);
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
