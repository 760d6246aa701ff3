/* Stand-in for AGConnect's https module (not served here): where calls run. */
package https;

public class HttpsExecutors {
    public static final HttpsExecutors instance = new DefaultHttpsExecutors();
}
