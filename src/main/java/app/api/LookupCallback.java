package app.api;

import app.callback.ResponseCallback;
import app.model.LookupModel;

/** Decodes the answer into a LookupModel (see ModelCallback). */
public class LookupCallback extends ModelCallback {

    public LookupCallback( SalesApi api,  ResponseCallback callback) {
        super(LookupModel.class, callback);
    }
}
