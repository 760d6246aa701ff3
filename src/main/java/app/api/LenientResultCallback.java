package app.api;

import app.callback.ResponseCallback;
import app.model.ApiResponse;

/**
 * Decodes the answer to checking a one-time code into an ApiResponse. A body that does not parse
 * closes the loading UI and goes to onError.
 */
public class LenientResultCallback extends ModelCallback {

    public LenientResultCallback(SalesApi api, ResponseCallback callback) {
        super(ApiResponse.class, callback);
    }
}
