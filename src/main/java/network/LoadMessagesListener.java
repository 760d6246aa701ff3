package network;

import com.mirefen.acmapp.models.ChatMessagesModel;

import callbacks.ChatMessageCallback;
import json.JsonKey;

/** The answer to chats/load: one page of the conversation as a {@link ChatMessagesModel}. */
public class LoadMessagesListener extends HttpCallback {

    public LoadMessagesListener(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }

    @Override
    protected Object decode(String body, boolean ok) {
        return JsonKey.GSON.fromJson(body, ChatMessagesModel.class);
    }
}
