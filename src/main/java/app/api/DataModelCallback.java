package app.api;

import app.callback.ResponseCallback;
import app.model.A2AMessage;

/** Decodes the answer into a A2AMessage (see ModelCallback). */
public class DataModelCallback extends ModelCallback {

    public DataModelCallback( SalesApi api,  ResponseCallback callback) {
        super(A2AMessage.class, callback);
    }
}
