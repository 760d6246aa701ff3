package app.api;

import app.callback.ResponseCallback;
import app.model.MsisdnResponse;

/** Decodes the answer into a MsisdnResponse (see ModelCallback). */
public class FeedCallback extends ModelCallback {

    public FeedCallback( SalesApi api,  ResponseCallback callback) {
        super(MsisdnResponse.class, callback);
    }
}
