package app.poi;

import java.util.HashMap;

/* The app's own shared helper. */
public class ParamsHelper {

    /** Parameters with the two pairs. */
    public static HashMap<String, String> pairs(String key1, String value1, String key2, String value2) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }
}
