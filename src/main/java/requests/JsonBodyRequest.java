package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A chat SDK request with a JSON answer, that can carry extra headers (the multipart send sets its
 * own Content-Type this way).
 */
public class JsonBodyRequest extends JsonObjectRequest {

    public final Map<String, String> headers = new HashMap<>();

    public JsonBodyRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        String type = headers.get("Content-Type");
        return type != null ? type : super.getBodyContentType();
    }
}
