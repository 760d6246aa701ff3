/*
 * Closes a failed request, which leaves the client's waiting items queued, and then passes the
 * error to the callback as a RequestError holding the HTTP status or a negative code.
 */
package com.mitanix.dimelosdk.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MessagesErrorListener implements Response.ErrorListener {

    public final ApiClient2 client;
    public final ApiClient2.RequestCallback callback;

    public MessagesErrorListener(ApiClient2 client, ApiClient2.RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient2.finishRequest(client, false);
        callback.onError(ApiClient2.RequestError.fromVolleyError(error));
    }

}
