package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the answer of a 4G or 5G subscription into a CreateSubscrptiionModel. A body that does
 * not parse reaches neither callback method and only closes the loading UI.
 */
public class FourGSubscriptionHandler implements ResponseCallback {

    public final ResponseCallback callback;

    public FourGSubscriptionHandler(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            CreateSubscrptiionModel result = JsonKey.GSON.fromJson(data.toString(), CreateSubscrptiionModel.class);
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
