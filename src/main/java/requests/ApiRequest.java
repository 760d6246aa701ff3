package requests;

import com.android.volley.Response;

import chat.ui.ByteArrayRequest;

/** A chat SDK request whose answer is the raw body bytes. */
public class ApiRequest extends ByteArrayRequest {

    public ApiRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener, null);
    }
}
