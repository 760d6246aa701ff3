/* Stand-in for AGConnect's https module (not served here): the HTTP status and body of an answer. */
package https;

public class HttpsResult {
    public final int code;
    public final String body;

    public HttpsResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
