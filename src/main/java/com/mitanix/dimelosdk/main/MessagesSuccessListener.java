/*
 * Receives a raw response body, parses it as a JSON object and reports it to the callback. Before
 * that it closes the request as successful or failed, so the client's queue advances only on a
 * reply that parses.
 */
package com.mitanix.dimelosdk.main;

import com.mitanix.dimelosdk.helpers.SdkLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.ParseError;
import com.android.volley.Response;

/**
 * The body is decoded as UTF-8. If it is not valid JSON, the request ends as failed and the
 * callback gets an internal error.
 */
public class MessagesSuccessListener implements Response.Listener<byte[]> {

    public final ApiClient2.RequestCallback callback;
    public final ApiClient2 client;

    public MessagesSuccessListener(ApiClient2 client, ApiClient2.RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(byte[] bytes) {
        String bRes = null;
        try {
            bRes = new String(bytes, "UTF-8");
            SdkLog.debug("Request \"/messages\" success: " + bRes);
            JSONObject response = new JSONObject(new String(bytes, "UTF-8"));
            // Finishing before onSuccess dispatches the next waiting item first. A parse failure
            // skips this line and closes the request as failed instead.
            ApiClient2.finishRequest(client, true);
            callback.onSuccess(response);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            ApiClient2.finishRequest(client, false);
            // ParseError carries no network response, so fromVolleyError gives code -1 with empty
            // messages.
            callback.onError(ApiClient2.RequestError.fromVolleyError(new ParseError(e)));
        }
    }
}
