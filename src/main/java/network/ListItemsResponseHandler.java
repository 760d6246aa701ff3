package network;

import app.api.ListItemsFetcher;
import app.callback.ResponseCallback;

/**
 * Hands a list answer on as its body text: the screens that receive it (speed, service name and
 * area lists) decode it themselves.
 */
public class ListItemsResponseHandler implements ResponseCallback {

    public final ResponseCallback callback;

    public ListItemsResponseHandler(ListItemsFetcher fetcher, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object data, String message) {
        callback.onSuccess(data, message);
    }
}
