package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.SharedPreferences;

public class ChatPreferences {
    public final Context context;
    public SharedPreferences prefs;

    public ChatPreferences(Context context) {
        this.context = context;
        initPreferences();

        if (prefs != null) {
            // Clear everything stored for this user except the draft text, which is kept.
            String draftText = prefs.getString("local_draft_text", null);

            prefs.edit()
                    .clear()
                    .putString("local_draft_text", draftText)
                    .apply();
        }
    }

    public void initPreferences() {
        String sharedPreferencesName = "";
        SdkController controller = SdkController.requireInstance();
        if (controller.getJwt() != null && controller.getApiSecret() == null) {
            sharedPreferencesName += controller.getJwt();
            if (sharedPreferencesName.length() > 150) {
                sharedPreferencesName = sharedPreferencesName.substring(0, 150);
            }
        } else {
            if (controller.userIdentifier != null)
                sharedPreferencesName += controller.userIdentifier;
        }
        if (controller.hostName != null) {
            sharedPreferencesName += controller.hostName;
        } else {
            if (controller.domainName != null) {
                sharedPreferencesName += controller.domainName + ".messaging.mitanix.com";
            }
        }
            this.prefs = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

}
