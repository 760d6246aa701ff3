package app.api;

import com.google.android.gms.measurement.internal.w_2;
import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.model.LeadStatusOption;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the lead status options into a LeadStatusOption array. The loading UI is closed after
 * every outcome; a body that does not parse reaches neither callback method.
 */
public class LeadStatusRequest implements ResponseCallback {

    public final ResponseCallback callback;

    public LeadStatusRequest(w_2 api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
        closeLoading();
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            LeadStatusOption[] result = JsonKey.GSON.fromJson(data.toString(), LeadStatusOption[].class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            // falls through to the teardown
        }
        closeLoading();
    }

    private static void closeLoading() {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}
    }
}
