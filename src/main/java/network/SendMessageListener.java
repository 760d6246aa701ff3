package network;

import com.mirefen.acmapp.models.SendMessageModel;

import callbacks.ChatMessageCallback;
import json.JsonKey;

/** The answer to chats/send-message as a {@link SendMessageModel} (its statusCode says if it was sent). */
public class SendMessageListener extends HttpCallback {

    public SendMessageListener(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }

    @Override
    protected Object decode(String body, boolean ok) {
        return JsonKey.GSON.fromJson(body, SendMessageModel.class);
    }
}
