/*
 * Feeds chat push intents straight into GcmIntentService.onHandleIntent and checks two places: the
 * notification posted under id 5347 and the message list of the SdkController singleton. A push
 * whose uid matches the stored billing number is both shown and stored, with sender "agent". A
 * push for another uid produces neither, and a push with no extras posts no notification. Each
 * test clears the singleton afterwards so the next one starts with a new controller.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.sampleapp.GcmIntentService;
import com.mirefen.acmapp.sampleapp.MainActivityLiveChat;
import com.mitanix.dimelosdk.main.SdkController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import json.JsonKey;
import prefs.PrefsHelper;

/** A chat push reaches the conversation and, with no chat on screen, the notification area. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Only BILLING_NUMBER is stored, the value the push's uid is compared with.
        LoginModel login = JsonKey.GSON.fromJson("{\"BILLING_NUMBER\":\"0790000001\"}", LoginModel.class);
        PrefsHelper.saveObject(context, "Login", login);
        // The app's launcher (opened from the notification when the chat has no parent screen).
        ComponentName launcher = new ComponentName(context, MainActivityLiveChat.class);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registered only if absent, then given a MAIN/LAUNCHER filter so a launcher lookup finds
        // it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    @After
    public void tearDown() {
        // Static singleton; cleared so the next test's push builds a new one.
        SdkController.instance = null;
    }

    /**
     * Sends a push with message uuid p-1 for the given uid and returns the notification under
     * 5347, or null if none was posted.
     */
    private Notification push(String uid) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("appdata", "{\"t\":\"m\",\"uuid\":\"p-1\",\"s\":\"a\",\"u\":\"الدعم\",\"tr\":false,\"d\":1714550500,\"mitanix\":\"1.0\",\"uid\":\"" + uid + "\"}")
                .putExtra("alert", "تم تفعيل الخط");
        // Called directly so the push is handled on the test thread, and the notification can be
        // read as soon as the call returns.
        Robolectric.buildIntentService(GcmIntentService.class, intent).create().get().onHandleIntent(intent);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5347);
    }

    @Test
    public void agentMessageForThisDealerIsStoredAndNotified() {
        Notification notification = push("0790000001");
        assertNotNull(notification);
        assertEquals("تم تفعيل الخط", shadowOf(notification).getContentText().toString());
        // Found by the uuid p-1 carried in the push's appdata.
        Message2 stored = SdkController.instance.appState.connection.messageList.findMessage("p-1");
        assertEquals("تم تفعيل الخط", stored.text);
        assertEquals("agent", stored.sender);
    }

    @Test
    public void pushForAnotherUserIsMuted() {
        // The uid differs from the stored billing number in its last digit.
        assertNull(push("0790000002"));
        // The controller exists even for a muted push, but holds no message p-1.
        assertNull(SdkController.instance.appState.connection.messageList.findMessage("p-1"));
    }

    @Test
    public void pushWithoutDataIsDropped() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // An intent with neither appdata nor alert extras.
        Robolectric.buildIntentService(GcmIntentService.class, intent).create().get().onHandleIntent(intent);
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5347));
    }
}
