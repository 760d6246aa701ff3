package app.api;

import app.callback.ResponseCallback;
import app.model.PaymentResult;

/** Decodes the answer into a PaymentResult (see ModelCallback). */
public class ConfigCallback extends ModelCallback {

    public ConfigCallback( SalesApi api,  ResponseCallback callback) {
        super(PaymentResult.class, callback);
    }
}
