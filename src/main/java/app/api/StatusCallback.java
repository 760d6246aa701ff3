package app.api;

import app.callback.ResponseCallback;
import app.model.RawApiResult;

/**
 * Decodes the answer of a document upload into a RawApiResult. A body that does not parse
 * closes the loading UI and goes to onError.
 */
public class StatusCallback extends ModelCallback {

    public StatusCallback(SalesApi api, ResponseCallback callback) {
        super(RawApiResult.class, callback);
    }
}
