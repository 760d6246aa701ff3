/*
 * Robolectric tests check that the chat screen loads, sends and pages messages against a
 * BackendServer started per test. The stored login's number, 0790000001, picks the conversation
 * the server keeps under "962790000001" in its chats. The tests read that array directly and
 * append to it. A local waitFor polls the activity while the replies arrive off the main thread.
 */
package com.mirefen.acmapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirefen.acmapp.models.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import json.JsonKey;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The chat screen reads the user's number from this stored login to know which
        // conversation to load.
        LoginModel login = JsonKey.GSON.fromJson("{\"BILLING_NUMBER\":\"0790000001\"}", LoginModel.class);
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "Login", login);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * Tries up to 200 times, about 5 seconds, sleeping 25 ms and then idling the main looper. The
     * final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private JsonArray conversation() {
        // The array inside the server's state, so adding to it changes what the app receives on
        // its next load.
        return server.state().getAsJsonObject("chats").getAsJsonArray("962790000001");
    }

    @Test
    public void showsTheConversationOldestFirst() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> activity.chatAdapter != null);
        // The three seeded messages arrive with the oldest at index 0.
        assertEquals(3, activity.chatAdapter.getItemCount());
        assertEquals("مرحباً، كيف يمكننا مساعدتك؟", activity.messages.get(0).getText());
        assertEquals("تصرف العمولة نهاية كل شهر", activity.messages.get(2).getText());
    }

    @Test
    public void sendsTheTypedMessageAndReloads() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> activity.chatAdapter != null);
        // Surrounding spaces are trimmed before sending, as the stored text below shows.
        activity.messageInput.setText("  متى تصرف العمولة؟ ");
        activity.sendButton.performClick();
        // Four messages mean the list was reloaded after the send.
        waitFor(() -> activity.messages.size() == 4);
        assertEquals("متى تصرف العمولة؟", conversation().get(3).getAsJsonObject().get("text").getAsString());
        assertEquals("متى تصرف العمولة؟", activity.messages.get(3).getText());
        assertEquals("", activity.messageInput.getText().toString());
    }

    @Test
    public void scrollingUpPutsTheOlderPageInFront() throws Exception {
        // Adds 22 messages to the 3 seeded ones, 25 in all, with created_at seconds 11 to 32.
        for (int i = 1; i <= 22; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("send_by", "user");
            m.addProperty("text", "m" + i);
            m.addProperty("created_at", "2024-05-02 10:00:" + (10 + i));
            conversation().add(m);
        }
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        waitFor(() -> activity.chatAdapter != null);
        // The first load shows only 20 of the 25.
        assertEquals(20, activity.messages.size());
        activity.messageList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling onScrolled with dy of -50, an upward scroll at position 0, triggers the load of
        // the older page.
        new ChatScrollListener(activity).onScrolled(activity.messageList, 0, -50);
        waitFor(() -> activity.messages.size() == 25);
        assertEquals(2, activity.currentPage);
        assertEquals("مرحباً، كيف يمكننا مساعدتك؟", activity.messages.get(0).getText());
        // The 5 older messages are placed in front: the greeting is at index 0 and m22 stays last
        // at index 24.
        assertEquals("m22", activity.messages.get(24).getText());
        assertEquals(25, activity.chatAdapter.getItemCount());
    }
}
