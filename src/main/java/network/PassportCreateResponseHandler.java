package network;

import callbacks.ChatMessageCallback;

/** The answer to creating a user registered by passport: an accepted ApiResponse or the ErrorModelNew of the refused fields. */
public class PassportCreateResponseHandler extends HttpCallback {

    public PassportCreateResponseHandler(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }
}
