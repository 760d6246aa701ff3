package network;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.CustomerInfoSMEModel;

import app.api.ListItemsFetcher;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes an SME customer's details into a CustomerInfoSMEModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class CustomerInfoCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public CustomerInfoCallback(ListItemsFetcher api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            CustomerInfoSMEModel result = JsonKey.GSON.fromJson(data.toString(), CustomerInfoSMEModel.class);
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
