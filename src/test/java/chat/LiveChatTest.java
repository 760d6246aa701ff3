/*
 * Exercises the live chat from the app's entry activity through ChatActivity and ChatFragment,
 * against BackendServer's "sdkChat" state, which holds the server's copy of the messages. A newly
 * opened chat shows one welcome message. The tests send text, a notification reply and a photo,
 * then compare the server copy, each local message's synced flag, the adapter count and the order
 * after reloads. Others cover a chat that finishes at once, a device token that survives a new
 * SdkController, and an unreadable messages answer reaching onError. tearDown clears the static
 * SdkController.instance, and clearing it during a test makes the next getOrCreate build a fresh
 * controller.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.sampleapp.MainActivityLiveChat;
import com.mirefen.acmapp.R;
import com.mitanix.dimelosdk.helpers.Image.ImageData;
import com.mitanix.dimelosdk.main.ApiClient2;
import com.mitanix.dimelosdk.main.AttachmentActivity;
import com.mitanix.dimelosdk.main.ChatActivity;
import com.mitanix.dimelosdk.main.ChatFragment;
import com.mitanix.dimelosdk.main.MessagesSuccessListener;
import com.mitanix.dimelosdk.main.ReplyBroadcastReceiver;
import com.mitanix.dimelosdk.main.SdkController;
import com.mitanix.dimelosdk.main.StartAndValidateAttachmentProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import json.JsonKey;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Stores only the billing number and full name the chat uses for this dealer.
        LoginModel login = JsonKey.GSON.fromJson("{\"BILLING_NUMBER\":\"0790000001\",\"FULL_NAME\":\"Dealer\"}", LoginModel.class);
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "Login", login);
    }

    @After
    public void tearDown() {
        SdkController.instance = null;
        server.shutdown();
    }

    /**
     * Its own wait: up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, which is about 4
     * s of real time and 20 s of looper time. If the condition still fails after that, assertTrue
     * fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor moves the paused clock forward, so delayed tasks such as polling also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The messages the backend holds for the chat, in stored order.
     */
    private JsonArray serverMessages() {
        return server.state().getAsJsonObject("sdkChat").getAsJsonArray("messages");
    }

    private ChatFragment openChat() throws InterruptedException {
        return openChat(1);
    }

    /**
     * MainActivityLiveChat only forwards: the intent it starts is replayed into ChatActivity, then
     * the test waits for the expected count (1 for a new chat with the welcome message, more when
     * reopening).
     */
    private ChatFragment openChat(int shown) throws InterruptedException {
        MainActivityLiveChat entry = Robolectric.buildActivity(MainActivityLiveChat.class).setup().get();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatFragment chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get().chatFragment;
        waitFor(() -> chat.adapter.getItemCount() == shown);
        return chat;
    }

    @Test
    public void showsTheConversationAndTheWelcomeMessage() throws Exception {
        ChatFragment chat = openChat();
        // Index 0 is the server's welcome message.
        assertEquals("كيف يمكننا مساعدتك اليوم؟", chat.chatManager.messageList.messages.get(0).text);
        assertEquals(View.VISIBLE, chat.welcomeView.getVisibility());
        assertEquals("أهلاً بك في الدعم الفني", chat.welcomeView.getText().toString());
    }

    @Test
    public void sendsTheTypedMessageAndShowsItSynced() throws Exception {
        ChatFragment chat = openChat();
        while (System.currentTimeMillis() % 1000 > 200) Thread.sleep(5); // both messages go out within one second
        // The padding is typed on purpose; the server copy checked below is trimmed.
        chat.input.setText("  أريد تفعيل خط  ");
        chat.sendButton.performClick();
        // The count goes from 1 to 2 on the click itself, before any server answer.
        assertEquals(2, chat.adapter.getItemCount());
        assertEquals("", chat.input.getText().toString());
        // Waits for both the server holding 2 messages and the local copy being marked synced.
        waitFor(() -> serverMessages().size() == 2 && chat.chatManager.messageList.messages.get(1).synced);
        JsonObject sent = serverMessages().get(1).getAsJsonObject();
        assertEquals("أريد تفعيل خط", sent.get("text").getAsString());
        assertEquals("user", sent.get("sender").getAsString());
        // Still 2 after sync, so the synced copy did not add a duplicate row.
        assertEquals(2, chat.adapter.getItemCount());

        // One sent in the same second as the newest shown is synced too, and none is shown twice.
        chat.input.setText("وشريحة");
        chat.sendButton.performClick();
        waitFor(() -> serverMessages().size() == 3 && chat.chatManager.messageList.messages.get(2).synced);
        assertEquals(3, chat.adapter.getItemCount());

        // Reopened, the chat shows the two in the order they were sent.
        SdkController.instance = null;
        ChatFragment reopened = openChat(3);
        assertEquals("وشريحة", reopened.chatManager.messageList.messages.get(2).text);
    }

    @Test
    public void aMessageTheServiceDatesLaterShowsSentInItsNewPlace() throws Exception {
        ChatFragment chat = openChat();
        chat.input.setText("أريد تفعيل خط");
        chat.sendButton.performClick();
        // A plain sleep that does not run the looper, so the message reaches the server without
        // being polled back yet.
        for (int i = 0; i < 200 && serverMessages().size() < 2; i++) Thread.sleep(20); // stored, not yet polled
        JsonObject sent = serverMessages().get(1).getAsJsonObject();
        // The server moves the sent message's date 5 later and adds an agent reply 3 before that.
        // With a send date D, the sent message becomes D+5 and the reply D+2, so the reply sorts
        // before it.
        sent.addProperty("date", sent.get("date").getAsLong() + 5);
        serverMessages().add(JsonKey.GSON.fromJson("{\"uuid\":\"agent-reply\",\"sender\":\"agent\",\"text\":\"مرحباً\",\"date\":"
                + (sent.get("date").getAsLong() - 3) + "}", JsonObject.class));
        // Three rows: the welcome, the reply at index 1, then the re-dated sent message at index
        // 2, which must be synced.
        waitFor(() -> chat.adapter.getItemCount() == 3 && chat.chatManager.messageList.messages.get(2).synced);
        // An exact 480 by 2000 measure and layout, so view holders exist for all three rows.
        chat.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chat.recyclerView.layout(0, 0, 480, 2000);
        View row = chat.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // The pending marker on the moved row is hidden, so it is drawn as sent.
        assertEquals(View.GONE, row.findViewById(R.id.mitanix_pending).getVisibility());
        assertEquals("مرحباً", chat.chatManager.messageList.messages.get(1).text);
    }

    @Test
    public void repliesFromTheNotification() throws Exception {
        // Starts the notification path without opening the chat screen.
        MainActivityLiveChat.onPushReceived(RuntimeEnvironment.getApplication());
        Intent reply = SdkController.addConfigExtras(new Intent(RuntimeEnvironment.getApplication(), ReplyBroadcastReceiver.class));
        Bundle typed = new Bundle();
        typed.putCharSequence("KEY_INLINE_REPLY", "شكراً");
        // Puts the typed text into the intent as RemoteInput results under KEY_INLINE_REPLY, the
        // way an inline notification reply delivers it.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("KEY_INLINE_REPLY").build()}, reply, typed);
        // The receiver is called directly instead of through a notification action.
        new ReplyBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), reply);
        // Two server messages: the welcome and the reply.
        waitFor(() -> serverMessages().size() == 2);
        assertEquals("شكراً", serverMessages().get(1).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void sendsAPhotoAndShowsItFullScreen() throws Exception {
        ChatFragment chat = openChat();
        // A 4 by 3 bitmap, compressed to PNG; PNG ignores the quality value of 100.
        Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image is set in this static field, then the result callback with request code 6 and
        // RESULT_OK makes the fragment send it.
        StartAndValidateAttachmentProvider.pendingImage = new ImageData(photo, png.toByteArray());
        chat.onActivityResult(6, Activity.RESULT_OK, null);
        waitFor(() -> serverMessages().size() == 2);
        // The first attachment of the stored message, holding the mime type and url.
        JsonObject attachment = serverMessages().get(1).getAsJsonObject().getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("image/png", attachment.get("mimeType").getAsString());
        // The attachment's url goes to AttachmentActivity as the dataURL extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class).putExtra("dataURL", attachment.get("url").getAsString());
        ViewFlipper flipper = Robolectric.buildActivity(AttachmentActivity.class, open).setup().get().findViewById(R.id.attachment_layout);
        // The test waits for the flipper to show child 1.
        waitFor(() -> flipper.getDisplayedChild() == 1);
    }

    @Test
    public void aSentMessageReachesTheListBeforeItsNextLayout() throws Exception {
        ChatFragment chat = openChat();
        chat.input.setText("أريد تفعيل خط");
        chat.sendButton.performClick();
        // The layout runs right after the click, before any sync, so the sent row must already be
        // in the adapter.
        chat.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chat.recyclerView.layout(0, 0, 480, 2000);
        waitFor(() -> chat.chatManager.messageList.messages.get(1).synced);
        // Two rows are attached: the welcome and the sent message.
        assertEquals(2, chat.recyclerView.getChildCount());
    }

    /** Opened with an expired token, an empty secret and no parent screen, the chat closes at once. */
    @Test
    public void aChatWithoutValidCredentialsClosesAtOnce() {
        // The activity gets this token and an empty api secret, and must be finishing as soon as
        // setup returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("mitanix_jwt", "h.eyJpYXQiOjF9.s").putExtra("mitanix_api_secret", "");
        assertTrue(Robolectric.buildActivity(ChatActivity.class, intent).setup().get().isFinishing());
    }

    /** The device token the chat keeps is still there when the app's process starts again. */
    @Test
    public void theKeptDeviceTokenOutlivesTheProcess() {
        // The token is set on the first controller's local store; the controller is then dropped.
        SdkController.getOrCreate(RuntimeEnvironment.getApplication()).appState.connection.localStore.setDeviceToken("push-token-1");
        SdkController.instance = null;
        // A new controller from getOrCreate still returns the token, so it is kept beyond the
        // dropped object.
        assertEquals("push-token-1", SdkController.getOrCreate(RuntimeEnvironment.getApplication()).getDeviceToken());
    }

    /** A messages answer that is not JSON reaches the caller as an error. */
    @Test
    public void anUnreadableMessagesAnswerEndsInAnError() {
        SdkController controller = SdkController.getOrCreate(RuntimeEnvironment.getApplication());
        ApiClient2.RequestError[] error = new ApiClient2.RequestError[1];
        // Only onError records anything; the other callbacks are left empty.
        new MessagesSuccessListener(controller.appState.storage, new ApiClient2.RequestCallback<JSONObject>() {
            public void onStart() {
            }

            public void onSuccess(JSONObject result) {
            }

            public void onError(ApiClient2.RequestError e) {
                error[0] = e;
            }

            public void onQueued() {
            }
        }).onResponse("<html>".getBytes());
        assertNotNull(error[0]);
    }
}
