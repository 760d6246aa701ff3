/*
 * Wraps a ResponseCallback for requests whose reply content is not used. onSuccess discards data
 * and reports an empty string with the original message. Both onSuccess and onError close
 * AppHelper's loading indicator and dialog after notifying the wrapped callback.
 */
package app.api;

import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class EmptyStringCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public EmptyStringCallback( LeadRequests api,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String t) {
        // The error is delivered before teardown, so the wrapped callback still sees the dialog
        // open; a throw from it skips the teardown.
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
            callback.onSuccess("", message);
        } catch (JsonSyntaxException jse) {
            // Reached only when the wrapped onSuccess throws JsonSyntaxException. Nothing is sent
            // to onError; the UI is closed and return skips the second teardown.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception e) {}
            return;
        }
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {}

    }
}
