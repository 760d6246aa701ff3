package com.mitanix.dimelosdk.main;

import java.util.List;

import chat.Message2;

public class ChatEventForwarder implements ChatManager.MessagesListener {
    public final ChatManager owner;

    public ChatEventForwarder(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMessages(List<Message2 > messages, long nextFromId, long lastReadCursor, boolean hasMore) {
        // A new message has arrived, send the pending messages
        owner.sendPendingMessages();
    }

    @Override
    public void onError(ApiRequestManager.RequestError error) {
        // An error occurred, resend the pending messages
        owner.sendPendingMessages();
    }

    @Override
    public void onCancel() {
    }

}
