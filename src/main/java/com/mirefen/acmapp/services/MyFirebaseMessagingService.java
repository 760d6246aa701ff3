/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashScreen when tapped, and stores each refreshed registration token. onMessageReceived picks
 * the title and body, preferring the notification payload and falling back to the data keys
 * "title" and "body", then hands them to showNotification. On Android 8.0 and later,
 * showNotification posts through the high-importance channel "ufa" under the fixed id 1. On older
 * releases it sets lights and the default sound itself and posts under an id taken from the thread
 * clock.
 */
package com.mirefen.acmapp.services;

import static android.content.ContentValues.TAG;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.SplashScreen;

import prefs.PrefsHelper;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param message Remote message that has been received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // Data is read up front so the fallback branch can use it; a missing key yields a null
            // title or body, which is passed on as is.
            Map<String, String> data = message.getData();

            // Create Notification

            if (message.getNotification() != null) {
                // A notification payload takes precedence, and any data keys are then ignored for
                // the title and body.
                showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
            } else {
                showNotification(data.get("title"), data.get("body"));
            }

        } catch (Exception e) {
            // Any failure while reading the message or posting the notification is only printed,
            // so that message produces no notification.
            e.printStackTrace();
        }
    }

    /**
     * Called if FCM registration token is updated.
     *
     * @param token The new token.
     */

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // The system calls this whenever the registration token changes; the new token is stored
        // under the key "notificationKey" using the base context.
        PrefsHelper.setStringValue(getBaseContext(), "notificationKey", token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title notification title
     * @param messageBody FCM message body received.
     */

    public final void showNotification(String title, String messageBody) {
        // Android 8.0 (API 26) and later need a channel for every notification, which is why this
        // branch creates one and the other branch does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent intent = new Intent(this, SplashScreen.class);
            PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The same string serves as both the channel id and the user-visible channel name.
            // Creating a channel whose id already exists does not change its importance, so
            // repeated calls leave the first setup in place.
            String channelId = "ufa";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            notificationBuilder.setSmallIcon(R.drawable.usale_appicon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setAutoCancel(true);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(messageBody);
            notificationBuilder.setStyle(bigText);

            // 2 is NotificationCompat.PRIORITY_MAX; on 8.0 and later the channel's IMPORTANCE_HIGH
            // decides how the notification is shown.
            notificationBuilder.setPriority(2);

            notificationBuilder.setTicker(title);

            bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(messageBody);
            notificationBuilder.setStyle(bigText);

            // The back stack built here holds only the SplashScreen intent, so tapping the
            // notification launches that activity.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent = null;
            // Android 12 (API 31) requires every PendingIntent to state its mutability, so
            // FLAG_MUTABLE is passed there. Earlier releases get FLAG_UPDATE_CURRENT, which
            // refreshes an existing PendingIntent with request code 0 instead of creating a second
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_MUTABLE);
            } else {
                resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(resultPendingIntent);
            // The fixed id 1 means each new message replaces the notification already shown
            // instead of adding another.
            notificationManager.notify(1, notificationBuilder.build());

        } else {
            NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(this, (SplashScreen.class));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags overwrites the CLEAR_TOP added just above, leaving NEW_TASK | CLEAR_TASK,
            // which start SplashScreen in a fresh task and clear the existing one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 50, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 50, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // No channel id is given because this branch runs only below Android 8.0, where
            // channels do not exist.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(messageBody);
            notificationBuilder.setSmallIcon(R.drawable.usale_appicon);
            // The LED shows light gray, one second on and one second off; the light flag added
            // after build switches it on.
            notificationBuilder.setLights(Color.LTGRAY, 1000, 1000);
            notificationBuilder.setAutoCancel(true);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(messageBody);
            notificationBuilder.setStyle(bigText);

            notificationBuilder.setPriority(2);
            notificationBuilder.setTicker(title);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            Notification notification = notificationBuilder.build();

            // OR-ing keeps the flags the builder already set, such as auto-cancel, while adding
            // FLAG_SHOW_LIGHTS.
            notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
            // The id follows this thread's CPU time, so unlike the fixed id 1 above, a new message
            // does not necessarily replace the previous notification.
            notificationManager.notify((int) SystemClock.currentThreadTimeMillis(), notification);
        }
    }

}
