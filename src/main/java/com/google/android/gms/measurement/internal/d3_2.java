package com.google.android.gms.measurement.internal;

import java.util.HashMap;

/* The app's own shared helper, kept under the name the screens call it by. */
public class d3_2 {

    /** Parameters with the two pairs. */
    public static HashMap<String, String> b(String key1, String value1, String key2, String value2) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }
}
