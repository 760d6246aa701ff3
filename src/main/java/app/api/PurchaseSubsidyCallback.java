package app.api;

import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.models.PurchaseSubsidy4GModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the 4G device subsidy purchase into a PurchaseSubsidy4GModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class PurchaseSubsidyCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public PurchaseSubsidyCallback(SalesApi api, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            PurchaseSubsidy4GModel result = JsonKey.GSON.fromJson(data.toString(), PurchaseSubsidy4GModel.class);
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
