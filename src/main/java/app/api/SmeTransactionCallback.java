package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.SmeTransactionRecordModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the user's SME workflows into an SmeTransactionRecordModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class SmeTransactionCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public SmeTransactionCallback(ListItemsFetcher api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            SmeTransactionRecordModel result = JsonKey.GSON.fromJson(data.toString(), SmeTransactionRecordModel.class);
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
