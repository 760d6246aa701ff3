package app.callback;

/**
 * The answer of one request: onSuccess with the decoded result (or the raw body) and the server's
 * message, or onError with the reason it failed.
 */
public interface ResponseCallback {

    void onSuccess(Object result, String message);

    void onError(String message);
}
