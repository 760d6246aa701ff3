package app.api;

import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.AppointmentResult;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the appointment history (acms/history) into an AppointmentResult. A body that does not
 * parse reaches neither callback method and only closes the loading UI.
 */
public class ApiCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public ApiCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            AppointmentResult result = JsonKey.GSON.fromJson(data.toString(), AppointmentResult.class);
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
