package app.api;

import app.callback.ResponseCallback;
import app.model.ListResponse;

/** Decodes the answer into a ListResponse (see ModelCallback). */
public class QueryResultCallback extends ModelCallback {

    public QueryResultCallback( SalesApi api,  ResponseCallback callback) {
        super(ListResponse.class, callback);
    }
}
