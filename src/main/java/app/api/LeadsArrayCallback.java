/*
 * Parses the response text into a GetLeadsModel array and forwards it, then hides the loading
 * indicator and dismisses the loading dialog. Errors, both passed-in ones and JSON syntax
 * failures, are forwarded first and then trigger the same teardown. The catch returns early so the
 * teardown runs only once per call.
 */
package app.api;

import json.JsonKey;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class LeadsArrayCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LeadsArrayCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // Forwarding happens before teardown; if the wrapped onError throws, the loading UI stays
        // open.
        callback.onError(t);
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            String jsonString = data.toString();
            // A JSON array such as [] gives an empty GetLeadsModel array, while an object or
            // malformed text raises JsonSyntaxException.
            GetLeadsModel[] result =
                    JsonKey.GSON.fromJson(jsonString, GetLeadsModel[].class);
            callback.onSuccess(result, message);
        } catch (JsonSyntaxException jse) {
            callback.onError(jse.getMessage());
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            return;
        }
        // Reached only after a successful forward. A non-JsonSyntaxException thrown by the wrapped
        // onSuccess propagates and skips this block.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
