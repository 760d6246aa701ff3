/* Stand-in for AGConnect's https module (not served here): a request body as JSON. */
package converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonBodyConverter {

    private final Gson gson = new Gson();

    public RequestBody convert(Object body) {
        return RequestBody.create(gson.toJson(body), MediaType.parse("application/json; charset=utf-8"));
    }
}
