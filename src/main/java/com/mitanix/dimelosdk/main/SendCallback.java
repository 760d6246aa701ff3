/*
 * Bridges an ApiRequestManager request callback to a ChatManager.ResultCallback for one message
 * send. Start passes through and queued becomes cancel. Success refreshes the chat manager's
 * unread count from the JSON response before reporting success with null, and errors are reported
 * together with the message that failed.
 */
package com.mitanix.dimelosdk.main;

import chat.Message2;

import org.json.JSONObject;

public class SendCallback implements ApiRequestManager.RequestCallback {

    public final ChatManager.ResultCallback<Void> callback;
    public final ChatManager chatManager;
    public final Message2 message;

    public SendCallback(ChatManager chatManager, ChatManager.ResultCallback<Void> callback, Message2 message) {
        this.chatManager = chatManager;
        this.callback = callback;
        this.message = message;
    }

    public void onStart() {
        callback.onStart();
    }

    public void onQueued() {
        callback.onCancel();
    }

    public void onSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        chatManager.jsonHandler.updateUnreadCount(response, SdkController.requireInstance());
        callback.onSuccess(null);
    }

    public void onError(ApiRequestManager.RequestError e) {
        callback.onFailure(message, e);
    }
}
