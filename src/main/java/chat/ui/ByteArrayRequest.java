package chat.ui;

import com.mitanix.volley.AuthFailureError;
import com.mitanix.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the raw response body to the listener and keeps the response headers in responseHeaders.
 */
public class ByteArrayRequest extends Request<byte[]> {

    public final com.mitanix.volley.d_2.b_2<byte[]> listener;

    public Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;

    public ByteArrayRequest(
            int method,
            String mUrl,
            com.mitanix.volley.d_2.b_2<byte[]> listener,
            com.mitanix.volley.d_2.a_2 errorListener,
            HashMap<String, String> requestHeaders) {

        super(method, mUrl, errorListener);
        this.h = false;
        this.listener = listener;
        // The headers passed in are not used.
        this.requestHeaders = null;
    }

    @Override
    public void b(byte[] response) {
        this.listener.onResponse(response);
    }

    @Override
    public com.mitanix.volley.d_2<byte[]> n(e4.d_2 response) {
        // Kept so callers can read the headers after the response is parsed.
        this.responseHeaders = response.c;
        return new com.mitanix.volley.d_2<>(
                response.b,
                f4.e_2.a(response));
    }

    @Override
    public Map<String, String> k() throws AuthFailureError {
        // Returns the null set in the constructor, so headers given to the constructor are never
        // returned.
        return this.requestHeaders;
    }
}
