package app.api;

import com.google.gson.JsonSyntaxException;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import json.JsonKey;

/**
 * Decodes the answer into the model class and hands it on; errors are forwarded unchanged. A body
 * that does not parse closes the loading UI and goes to onError.
 */
public class ModelCallback implements ResponseCallback {

    public final ResponseCallback callback;
    private final Class<?> model;

    public ModelCallback(Class<?> model, ResponseCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        try {
            callback.onSuccess(JsonKey.GSON.fromJson(data.toString(), model), message);
        } catch (JsonSyntaxException jse) {
            AppHelper.hideLoader();
            callback.onError(jse.getMessage());
        }
    }
}
