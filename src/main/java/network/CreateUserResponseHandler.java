package network;

import callbacks.ChatMessageCallback;

/** The answer to creating a user (ID-card registration): an accepted ApiResponse or the ErrorModelNew of the refused fields. */
public class CreateUserResponseHandler extends HttpCallback {

    public CreateUserResponseHandler(HttpClient owner, ChatMessageCallback callback) {
        super(owner, callback);
    }
}
