/*
 * Keeps settings and objects in a single private preferences file, with objects stored as JSON
 * text through the shared Gson instance. get and read are other names for getObject, and
 * saveString and setStringValue are other names for putString.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import json.JsonKey;

/** The app's stored settings and objects (objects as JSON). */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        // Every method opens the same "acm_prefs" file, so all the keys share one namespace.
        return context.getSharedPreferences("acm_prefs", Context.MODE_PRIVATE);
    }

    /** The object stored under key, or null. */
    public static Object getObject(Context context, String key, Class<?> type) {
        String json = prefs(context).getString(key, null);
        // A key that was never saved yields null, not a default object.
        return json == null ? null : JsonKey.GSON.fromJson(json, type);
    }

    public static Object get(Context context, String key, Class<?> type) {
        return getObject(context, key, type);
    }

    public static Object read(Context context, String key, Class<?> type) {
        return getObject(context, key, type);
    }

    public static void saveObject(Context context, String key, Object value) {
        // apply() writes to disk in the background, while later reads in this process already see
        // the new value.
        prefs(context).edit().putString(key, JsonKey.GSON.toJson(value)).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setStringValue(Context context, String key, String value) {
        putString(context, key, value);
    }
}
