/*
 * Receives a notification's inline reply and sends it as a chat message. When the SDK is not yet
 * set up in this process, it first creates the controller and configures it from the intent's
 * extras. The reply is checked with line breaks removed and whitespace trimmed; if nothing is
 * left, nothing is sent.
 */
package com.mitanix.dimelosdk.main;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import java.io.UnsupportedEncodingException;

public class ReplyBroadcastReceiver extends BroadcastReceiver {
    public NotificationManager notificationManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput == null) {
            return;
        }
        CharSequence reply = remoteInput.getCharSequence("KEY_INLINE_REPLY");
        if (reply == null) {
            return;
        }
        String input = reply.toString();

        if(!SdkController.isInitialized()){
            SdkController.setup(context);
            // Configured from the same extra names that ChatActivity reads.
            SdkController.requireInstance().configure(intent.getStringExtra("mitanix_device_token"),
                    intent.getStringExtra("mitanix_api_key"),
                    intent.getBooleanExtra("mitanix_debug", false),
                    intent.getStringExtra("mitanix_api_secret"),
                    intent.getStringExtra("mitanix_domain_name"),
                    intent.getStringExtra("mitanix_host_name"),
                    intent.getStringExtra("mitanix_messageContext_info"),
                    intent.getStringExtra("mitanix_authentication_info"),
                    intent.getStringExtra("mitanix_user_identifier"),
                    intent.getStringExtra("mitanix_user_name"),
                    intent.getStringExtra("mitanix_jwt"));
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SdkController controller = SdkController.requireInstance();
        NotificationManager nc = notificationManager;
        NotificationCallback sendCallback = new NotificationCallback(controller, nc);
        String text = input;
        text = text.replaceAll("\\r|\\n", "").trim();

        // Example: a reply made of a space, hi and a newline cleans to hi, which is non-empty, so
        // the original text with its space and newline is sent.
        if(!text.equals("")) {
            // the length is checked on the cleaned text, but the original reply is sent
            if(text.length() > 1000)
                input = input.substring(0, 1000);

            String finalText = null;
            try {
                // Encodes with the platform default charset and decodes as UTF-8; finalText stays
                // null only if UTF-8 were unsupported.
                finalText = new String(input.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The send carries the callback built above, which holds the controller and the
            // notification manager.
            controller.appState.connection.newMessage(finalText, null, null, null, sendCallback);
        }
    }

}
