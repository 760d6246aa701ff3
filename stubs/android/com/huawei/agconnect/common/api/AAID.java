/* Stand-in for AGConnect core (not served here): the app installation's anonymous id, made once. */
package com.huawei.agconnect.common.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import core.AppInstance;

public final class AAID {

    public static final AAID INSTANCE = new AAID();

    private AAID() {
    }

    public synchronized String getId() {
        SharedPreferences prefs = AppInstance.getInstance().getContext()
                .getSharedPreferences("com.huawei.agconnect.aaid", Context.MODE_PRIVATE);
        String id = prefs.getString("aaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("aaid", id).apply();
        }
        return id;
    }
}
