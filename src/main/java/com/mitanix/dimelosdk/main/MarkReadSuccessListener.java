/*
 * Handles a successful JSON response by logging it and marking the request finished, which
 * dispatches the client's next waiting item. Only then does it hand the response to the callback,
 * so the next request starts before the callback runs.
 */
package com.mitanix.dimelosdk.main;

import com.mitanix.dimelosdk.helpers.SdkLog;

import org.json.JSONObject;

import com.android.volley.Response;

public class MarkReadSuccessListener implements Response.Listener<JSONObject> {

    public final ApiClient2 client;
    public final ApiClient2.RequestCallback callback;

    public MarkReadSuccessListener(ApiClient2 client, ApiClient2.RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        SdkLog.debug("markReadMessages: success: " + response);
        ApiClient2.finishRequest(client, true);
        callback.onSuccess(response);
    }
}
