/*
 * Keeps the chat's message pager, unread-count state, welcome message and preferences together and
 * drives them through the API request manager. Outgoing messages are added to the pager and then
 * sent, and SendCallback refreshes the unread count. Incoming messages are fetched from /messages,
 * parsed into the pager and reported to a MessagesListener. Read receipts, image loading, retrying
 * of unsynced messages and reset all work on the same pager pages and request manager.
 * lastMessageDate, written by loads, is the since value for later fetches.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.dimelosdk.Models.Location;
import com.mitanix.dimelosdk.helpers.Image.ImageData;

import common.ImageUtils;
import graphics.BitmapUtils;
import chat.Attachment;
import chat.ConversationState;
import chat.Message2;
import chat.MessagePage;
import chat.MessagePager;
import chat.WelcomeMessageHolder;
import lists.ListUtils;
import requests.ApiRequest;
import requests.JsonBodyRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager {

    /**
     * Holds the loaded pages of messages; reset, markMessagesRead and sendPendingMessages walk its
     * pages directly.
     */
    public final MessagePager messageList;
    public final ApiRequestManager apiClient;
    public final ConversationState jsonHandler;
    public final WelcomeMessageHolder cacheHandler;
    /**
     * One preferences instance, created in the constructor and shared with the pager,
     * ConversationState and WelcomeMessageHolder; reset reinitialises it.
     */
    public final ChatPreferences localStore;

    /**
     * Date of a loaded message, 0 until the first successful load; it is the since value for
     * fetchMessages and for the reload after a pending message is sent.
     */
    public long lastMessageDate;
    /**
     * Set true by every successful load and back to false by reset.
     */
    public Boolean loaded = false;

    /** What the chat screen shows beside the conversation. */
    public final ScreenState chat = new ScreenState();

    /** The screen's message that is shown but neither sent nor stored (MessagePage.persist leaves it out). */
    public static class ScreenState {
        public Message2 transientMessage;
    }

    public interface ResultCallback<T> {
        void onStart();

        void onSuccess(T value);

        void onFailure(Message2 message, ApiRequestManager.RequestError error);

        void onCancel();
    }

    public interface MessagesListener {
        void onStart();

        /**
         * loadMessages passes its since, until and moreMessages values into these three
         * parameters, in that order.
         */
        void onMessages(List<Message2> messages, long updateId, long messageId, boolean fromApi);

        void onError(ApiRequestManager.RequestError error);

        void onCancel();
    }

    public interface ImageCallback {
        void onStart();

        void onCancel();

        void onError(ApiRequestManager.RequestError error);

        void onResult(ImageData data, boolean fromCache);
    }

    /**
     * Takes the request manager from the app state's storage field; the pager is given this
     * manager so it can call back into it.
     */
    public ChatManager(Context context, SdkController.AppState builder) {
        apiClient = builder.storage;
        localStore = new ChatPreferences(context);
        messageList = new MessagePager(this, localStore);
        jsonHandler = new ConversationState(localStore);
        cacheHandler = new WelcomeMessageHolder(localStore);
    }

    /**
     * The caption goes into newMessage's fileName slot with no text, and the returned id is that
     * of the first item Message2 put in its attachments list.
     */
    public String sendImage(ImageData image, String text, ResultCallback<Void> callback) {
        Message2 message = newMessage(null, image, text, null, callback);
        return ((Attachment) ((ArrayList) message.attachments.items).get(0)).id;
    }

    /**
     * Adds the message to the pager before sending, so it is listed at once while still unsynced;
     * the sender role is user.
     */
    public final Message2 newMessage(String text, ImageData imageData, String fileName, Location location, ResultCallback<Void> callback) {
        Message2 message = new Message2(text, imageData, fileName, location, "user");
        messageList.addMessage(message);
        apiClient.sendMessages(message, new SendCallback(this, callback, message));
        return message;
    }

    /**
     * Reports a locally decoded bitmap with fromCache true when one can be made, and otherwise
     * fetches the preview through the API.
     */
    public void loadImage(final Message2 message, final Attachment image, final Context context, final ImageCallback callback) {
        // Read local bitmap
        Bitmap bitmap = null;
        // Local decoding needs a context and a non-null url that is either non-empty or backed by
        // in-memory data; an empty url with no data goes straight to the API.
        if (context != null && image.url != null && (!image.url.isEmpty() || image.data != null)) {
            // In-memory bytes win over the url, so an image fetched before is decoded from
            // image.data.
            if (image.data != null) {
                bitmap = BitmapFactory.decodeByteArray(image.data, 0, image.data.length);
            } else if (!image.url.startsWith("content:")) {
                bitmap = ImageUtils.decodeFromPath(image.url);
                // Images over 3686400 pixels are passed to the attachment's resize with 1920; a
                // 3000x2000 file (6000000 pixels) is resized, a 1920x1080 one (2073600) is not.
                if (bitmap != null && bitmap.getHeight() * bitmap.getWidth() > 3686400) {
                    bitmap = image.resize(bitmap, 1920);
                }
            } else {
                try {
                    Uri uri = Uri.parse(image.url);
                    BitmapFactory.Options opts = ImageUtils.getImageOptions(context, uri);
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, opts);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Don't fetch on API if we have a cached bitmap
        if (bitmap != null) {
            // Sent message whose preview was not downloaded yet: fetch it in the background
            if (message.synced && !image.uploaded) {
                // The background fetch stores the preview as quality-100 JPEG bytes and sets
                // uploaded, so later calls decode image.data; its other events are ignored and the
                // caller is not told.
                apiClient.loadPreviewImage(image, new ApiRequestManager.ImageResultCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onSuccess(Object value, boolean fromCache) {
                        ImageData data = (ImageData) value;
                        image.data = BitmapUtils.compress(image.toBytes(data.bitmap), Bitmap.CompressFormat.JPEG, 100);
                        image.uploaded = true;
                    }

                    @Override
                    public void onQueued() {

                    }

                    @Override
                    public void onError(ApiRequestManager.RequestError e) {

                    }
                });
            }
            // The local bitmap is reported as a cache hit even while the background fetch is still
            // running.
            callback.onResult(new ImageData(bitmap, null), true);
            return;
        }


        // With no local bitmap the preview is fetched; onSuccess keeps it as JPEG bytes in
        // image.data and reports fromCache false whatever the request manager passed.
        apiClient.loadPreviewImage(image, new ApiRequestManager.ImageResultCallback() {
            public void onEmpty() {
                callback.onStart();
            }

            public void onSuccess(Object object, boolean fromCache) {
                ImageData imageData = (ImageData) object;
                image.data = BitmapUtils.compress(image.toBytes(imageData.bitmap), Bitmap.CompressFormat.JPEG, 100);
                callback.onResult(imageData, false);
            }

            public void onError(ApiRequestManager.RequestError e) {
                callback.onError(e);
            }

            @Override
            public void onQueued() {
                // A queued request is reported to the caller as a cancel.
                callback.onCancel();
            }
        });
    }

    /**
     * Empties the manager: preferences, pending requests, pages, observers, unread count, welcome
     * message and loaded flag.
     */
    public void reset() {
        localStore.initPreferences();
        // Cancel every request the API client still has in flight
        ApiRequestManager requestManager = apiClient;
        requestManager.requestQueue.cancelAll(requestManager);
        // Requests held back in waitingRequests are dropped too, so none goes out after the reset.
        requestManager.waitingRequests.clear();
        // Detach from and drop all loaded pages
        MessagePager pager = messageList;
        for (MessagePage page : pager.pages) {
            MessagePage.PageListener pageListener = pager.pageListener;
            // Breaking after the one removal stops at the pager's own listener and avoids
            // iterating the list after changing it, which for the standard java.util lists throws
            // ConcurrentModificationException.
            for (MessagePage.PageListener listener : page.listeners) {
                if (listener == pageListener) {
                    page.listeners.remove(listener);
                    break;
                }
            }
        }
        pager.pages.clear();
        pager.messages.clear();
        // Called after both lists are cleared, so the initial pages are loaded into an empty
        // pager.
        pager.loadInitialPages();
        if (!pager.observers.isEmpty()) {
            for (RecyclerView.AdapterDataObserver observer : pager.observers) {
                // Observers are told the whole data set changed, since items were removed without
                // per-item notices.
                observer.onChanged();
            }
        }
        //removes stored unreadCount
        jsonHandler.unreadCount = 0;
        cacheHandler.welcomeMessage = null;
        loaded = false;
    }

    /**
     * Marks every unread message in the loaded pages as read on the server and, once it answers,
     * locally; nothing is sent when none is unread.
     */
    public void markMessagesRead () {
        final List<Message2> unread = new ArrayList<>();
        for (MessagePage page : messageList.pages) {
            for (Message2 message : page.messages) {
                if (!message.read) {
                    unread.add(message);
                }
            }
        }
        if (unread.isEmpty()) {
            return;
        }
        JSONObject json;
        final ApiRequestManager.RequestCallback callback = new ApiRequestManager.RequestCallback() {
            public void onStart() {}
            public void onQueued() {}

            // Only the messages collected before sending are flagged, so ones arriving meanwhile
            // stay unread; the response then refreshes the unread count.
            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                for (Message2 message : unread) {
                    message.read = true;
                }
                jsonHandler.updateUnreadCount(response, SdkController.requireInstance());
            }

            public void onError(ApiRequestManager.RequestError e) {
                // Nothing to do
            }
        };

        if(!ApiRequestManager.active) {
            // With the API inactive the request manager answers the callback itself and no body is
            // built.
            apiClient.respondSourceDisabled(callback, "markReadMessages");
            return;
        }
        json = new JSONObject();
        JSONArray uuids = new JSONArray();
        // lastReadMessageDate is the newest date among the unread messages; for dates 100, 250 and
        // 180 it is 250, and it stays 0 only if no date is above 0.
        long date = 0;
        for (Message2 message : unread) {
            date = Math.max(date, message.date);
            uuids.put(message.uuid);
            SdkLog.debug("markReadMessages: add message: "+message.text);
        }
        try {
            json.put("readMessageUUIDs", uuids);
            json.put("lastReadMessageDate", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkLog.debug("markReadMessages: messages: "+unread.size()+" and "+json);
        JsonBodyRequest request = new JsonBodyRequest(1, apiClient.buildUrl("/mark_messages"), json, new MarkReadSuccessListener(apiClient, callback), new MarkReadErrorListener(apiClient, callback));
        SdkLog.debug("markReadMessages sent !");
        apiClient.sendRequest(request, callback);
    }

    /**
     * Fetches up to amount messages in the since/until window; a bound of 0 is left out of the
     * URL.
     */
    public void loadMessages(int amount, final long since, final long until, final MessagesListener listener) {
        ApiRequestManager.RequestCallback callback = new ApiRequestManager.RequestCallback() {
            public void onStart() {
                listener.onStart();
            }

            public void onQueued() {
                listener.onCancel();
            }

            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                // The unread count is refreshed before parsing, so it updates even when the
                // messages array is missing.
                jsonHandler.updateUnreadCount(response, SdkController.requireInstance());
                List<Message2> messages = null;
                try {
                    // A missing or malformed messages array leaves messages null, and the listener
                    // then receives null.
                    messages = messageList.parseMessages(response.getJSONArray("messages"), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boolean moreMessages = false;
                try {
                    // A missing moreMessages key counts as false.
                    if (response.has("moreMessages") && response.getBoolean("moreMessages")) {
                        moreMessages = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // lastMessageDate moves only on the first load (still 0) or on a load with no more
                // messages behind it, taking the date of the message ListUtils.fromEnd(messages,
                // 1) returns; a load with moreMessages true keeps an existing date.
                if (messages != null && (lastMessageDate == 0 || !moreMessages)) {
                    lastMessageDate = ((Message2) ListUtils.fromEnd(messages, 1)).date;
                }
                loaded = true;
                listener.onMessages(messages, since, until, moreMessages);
            }

            public void onError(ApiRequestManager.RequestError e) {
                listener.onError(e);
            }
        };

        if (!ApiRequestManager.active) {
            apiClient.respondSourceDisabled(callback, "messages");
            return;
        }

        // With since 500, until 0 and amount 20, since=500&limit=20 is appended to the built
        // /messages? URL.
        String url = apiClient.buildUrl("/messages?");
        if(since != 0)
            url += String.format(Locale.ROOT, "since=%d&", since);
        if(until != 0)
            url += String.format(Locale.ROOT, "until=%d&", until);
        url += "limit=" + amount;
        ApiRequest request = new ApiRequest(0, url, new MessagesSuccessListener(apiClient, callback), new MessagesErrorListener(apiClient, callback));
        SdkLog.debug("Request \"/messages\" sent ! -> "+url);
        apiClient.sendRequest(request, callback);
    }

    /**
     * An empty pager loads without bounds; otherwise only messages since lastMessageDate are
     * requested.
     */
    public void fetchMessages(int amount, MessagesListener listener) {
        if(messageList.hasNoMessages()) {
            loadMessages(amount, 0L, 0L, listener);
        } else {
            loadMessages(amount, lastMessageDate, 0L, listener);
        }
    }

    /**
     * Sends an existing message without adding it to the pager again, unlike newMessage.
     */
    public void sendMessage(Message2 message, ResultCallback<Void> callback) {
        apiClient.sendMessages(message, new SendCallback(this, callback, message));
    }

    /**
     * Sends only the first unsynced, sendable message in page order; after its success ten
     * messages since lastMessageDate are loaded instead of the next pending one being sent.
     */
    public void sendPendingMessages() {
        if(!ApiRequestManager.active)
            return;
        List<Message2> pending = new LinkedList<>();
        for (MessagePage page : messageList.pages) {
            for (Message2 message : page.messages) {
                if (!message.synced && message.canBeSent()) {
                    pending.add(message);
                }
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        sendMessage(pending.get(0), new ResultCallback<Void>() {
            public void onStart() {

            }

            public void onSuccess(Void v) {
                loadMessages(10, lastMessageDate, 0L, new ChatEventForwarder(ChatManager.this));
            }

            public void onFailure(Message2 message, ApiRequestManager.RequestError errorCode) {
                // Any error other than -4 rebuilds the pending list and tries again half a second
                // later, as the SDK's refresh does.
                if (errorCode.code != -4) {
                    // The retry is posted to the main looper, so it runs on the main thread
                    // whatever thread reported the failure.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            sendPendingMessages();
                        }
                    }, 500);
                }
            }

            public void onCancel() {

            }
        });
    }
}
