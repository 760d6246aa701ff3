package app.poi;

import com.google.gson.JsonObject;

/* The app's own shared helper. */
public class JsonPairHelper {

    /** A JSON object with the two pairs. */
    public static JsonObject pairs(String key1, String value1, String key2, String value2) {
        JsonObject object = new JsonObject();
        object.addProperty(key1, value1);
        object.addProperty(key2, value2);
        return object;
    }
}
