package network;

import callbacks.ChatMessageCallback;

/** The answer to changing a user registered by passport: an accepted ApiResponse or the ErrorModelNew of the refused fields. */
public class PassportUpdateResponseHandler extends HttpCallback {

    public PassportUpdateResponseHandler(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }
}
