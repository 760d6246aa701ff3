package network;

import callbacks.ChatMessageCallback;

/** The answer to changing a user (ID-card registration): an accepted ApiResponse or the ErrorModelNew of the refused fields. */
public class UpdateUserResponseHandler extends HttpCallback {

    public UpdateUserResponseHandler(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }
}
