package androidx.recyclerview.widget;

import com.google.gson.JsonObject;

/* The app's own shared helper, kept under the name the screens call it by. */
public class f {

    /** A JSON object with the two pairs. */
    public static JsonObject a(String key1, String value1, String key2, String value2) {
        JsonObject object = new JsonObject();
        object.addProperty(key1, value1);
        object.addProperty(key2, value2);
        return object;
    }
}
