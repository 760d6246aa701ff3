/*
 * Builds MyFirebaseMessagingService directly and calls its callbacks by hand. A data message with
 * "title" and "body" must be posted as a notification titled with "title", and a new token must
 * end up in preferences under "notificationKey".
 */
package com.mirefen.acmapp.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushIsShownAndANewTokenIsKept() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("dealers").addData("title", "عرض جديد").addData("body", "باقة 5G").build());
        // get(0) is the first notification the shadow NotificationManager recorded; it fails if
        // the message posted none.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("عرض جديد", shadowOf(shown).getContentTitle());

        service.onNewToken("token-1");
        assertEquals("token-1", PrefsHelper.getString(service, "notificationKey", null));
    }
}
