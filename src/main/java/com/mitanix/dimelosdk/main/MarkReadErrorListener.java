/*
 * Turns a failed Volley response into a RequestError for the callback, then closes the request as
 * failed, which leaves the client's waiting requests queued. The callback is told before
 * finishRequest runs.
 */
package com.mitanix.dimelosdk.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MarkReadErrorListener implements Response.ErrorListener {

    public final ApiClient2 client;
    public final ApiClient2.RequestCallback callback;

    public MarkReadErrorListener(ApiClient2 client, ApiClient2.RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient2.RequestError rError = ApiClient2.RequestError.fromVolleyError(error);
        callback.onError(rError);
        ApiClient2.finishRequest(client, false);
    }

}
