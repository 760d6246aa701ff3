package app.api;

import java.util.HashMap;

import app.callback.ResponseCallback;

/**
 * Requests the SME lookup lists (payment terms, service types, access types, circuit locations,
 * commitments). The path api/ACM/GetLookupList is the stand-in server's: the screens name only
 * the list type.
 */
public class ListItemsFetcher {

    /** The list of the given type; the callback gets the body text ({ERROR_CODE, ERROR_DESC, Refcursor}). */
    public void fetchItems(String type, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("TYPE", type);
        params.put("LANGUAGE", "ar");
        params.put("VERSION", "android_6");
        new ApiClient().post("api/ACM/GetLookupList", params, callback);
    }
}
