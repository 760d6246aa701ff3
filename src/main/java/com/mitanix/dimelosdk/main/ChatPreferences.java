/*
 * Opens a private SharedPreferences file named after the current conversation and writes that
 * conversation's configuration into it. The file name is built in the constructor from the SDK
 * controller's state, so the controller must be set up before construction. Each user and host
 * combination gets its own file.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.SharedPreferences;

public class ChatPreferences {
    public final Context context;
    public SharedPreferences prefs;

    public ChatPreferences(Context context) {
        this.context = context;
        initPreferences();
    }

    public void initPreferences() {
        String sharedPreferencesName = "";
        SdkController controller = SdkController.requireInstance();
        if (controller.getJwt() != null && controller.getApiSecret() == null) {
            sharedPreferencesName += controller.getJwt();
            // Long tokens are cut to 150 characters to keep the file name bounded.
            if (sharedPreferencesName.length() > 150) {
                sharedPreferencesName = sharedPreferencesName.substring(0, 150);
            }
        } else {
            if (controller.userIdentifier != null)
                sharedPreferencesName += controller.userIdentifier;
        }
        // Example: user identifier u1 with domain acme and no host name gives the file name
        // u1acme.messaging.mitanix.com.
        if (controller.hostName != null) {
            sharedPreferencesName += controller.hostName;
        } else {
            if (controller.domainName != null) {
                sharedPreferencesName += controller.domainName + ".messaging.mitanix.com";
            }
        }
            this.prefs = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    // The configuration of the current user's conversation, kept in its preferences file.

    public String getDeviceToken() {
        // Returns an empty string when no token was stored.
        return prefs.getString("device_token", "");
    }

    public void setDeviceToken(String deviceToken) {
        prefs.edit().putString("device_token", deviceToken).apply();
    }

    /** Stores the controller's current api key. */
    public void setApiKey() {
        prefs.edit().putString("api_key", SdkController.requireInstance().apiKey).apply();
    }

    /** Stores whether debug logging is on. */
    public void isDebug(boolean debug) {
        prefs.edit().putBoolean("debug", debug).apply();
    }

    /** Stores the controller's current user identifier. */
    public void setUserIdentifier() {
        prefs.edit().putString("user_identifier", SdkController.requireInstance().userIdentifier).apply();
    }

    public void setUserName(String userName) {
        prefs.edit().putString("user_name", userName).apply();
    }

    public void setApiSecret(byte[] apiSecret) {
        // Stored as Base64 without line breaks; a null secret passes null to putString, which
        // removes the key.
        prefs.edit().putString("api_secret", apiSecret == null ? null : android.util.Base64.encodeToString(apiSecret, android.util.Base64.NO_WRAP)).apply();
    }
}
