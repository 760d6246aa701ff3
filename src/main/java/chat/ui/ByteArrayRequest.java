/*
 * Volley request that hands the raw response body to a listener as bytes and records the response
 * headers. The constructor turns caching off and stores the headers to send. Volley then calls
 * parseNetworkResponse, which saves the headers and wraps the body, and afterwards
 * deliverResponse, which passes the bytes to the listener.
 */
package chat.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class ByteArrayRequest extends Request<byte[]> {

    public final com.android.volley.Response.Listener<byte[]> listener;

    public Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;

    public ByteArrayRequest(
            int method,
            String mUrl,
            com.android.volley.Response.Listener<byte[]> listener,
            com.android.volley.Response.ErrorListener errorListener,
            HashMap<String, String> requestHeaders) {

        super(method, mUrl, errorListener);
        // The response is not kept in Volley's cache, so every request goes to the network.
        setShouldCache(false);
        this.listener = listener;
        // Volley sends these with the request; none given means no extra headers.
        this.requestHeaders = requestHeaders != null ? requestHeaders : new HashMap<>();
    }

    @Override
    public void deliverResponse(byte[] response) {
        this.listener.onResponse(response);
    }

    @Override
    public com.android.volley.Response<byte[]> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Replaced on each parse, and null until a response has been parsed.
        this.responseHeaders = response.headers;
        return com.android.volley.Response.success(
                response.data,
                com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.requestHeaders;
    }
}
