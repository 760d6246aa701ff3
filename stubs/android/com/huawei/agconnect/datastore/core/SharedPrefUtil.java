/*
 * Stand-in for AGConnect datastore (not served here): objects kept as JSON in a shared-preferences
 * file, sealed with AgcCrypto when that cipher is named.
 */
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.common.api.AgcCrypto;

import java.security.GeneralSecurityException;

import core.AppInstance;
import json.JsonKey;

public final class SharedPrefUtil {

    private static SharedPrefUtil instance;
    private final Context context;

    private SharedPrefUtil(Context context) {
        this.context = context;
    }

    public static synchronized SharedPrefUtil getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtil(AppInstance.getInstance().getContext());
        }
        return instance;
    }

    /** The stored object, or defaultValue when there is none or it cannot be read back. */
    public Object get(String file, String key, Class<?> type, Object defaultValue, Class<?> crypto) {
        String text = prefs(file).getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            if (crypto == AgcCrypto.class) {
                text = new AgcCrypto(context).decrypt(text);
            }
            Object value = JsonKey.GSON.fromJson(text, type);
            return value == null ? defaultValue : value;
        } catch (GeneralSecurityException | RuntimeException e) {
            return defaultValue;
        }
    }

    public void put(String file, String key, Class<?> type, Object value, Class<?> crypto) {
        String text = JsonKey.GSON.toJson(value, type);
        try {
            if (crypto == AgcCrypto.class) {
                text = new AgcCrypto(context).encrypt(text);
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        prefs(file).edit().putString(key, text).apply();
    }

    public void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
