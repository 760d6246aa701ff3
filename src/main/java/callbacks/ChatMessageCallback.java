package callbacks;

/**
 * The answer of one {@link network.HttpClient} request: onResponse with the decoded body, the
 * server's message and whether the service accepted the request, or onFailure when no answer came.
 */
public interface ChatMessageCallback {

    void onResponse(Object result, String message, boolean ok);

    void onFailure(String error);
}
