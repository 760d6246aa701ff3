package app.api;

import app.callback.ResponseCallback;
import app.model.StatusResponse;

/**
 * Decodes the answer to sending a one-time code into a StatusResponse. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class OptionalResultCallback extends ModelCallback {

    public OptionalResultCallback(SalesApi api, ResponseCallback callback) {
        super(StatusResponse.class, callback);
    }
}
