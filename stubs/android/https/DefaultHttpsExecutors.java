/* Stand-in for AGConnect's https module (not served here): calls run on a small thread pool. */
package https;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultHttpsExecutors extends HttpsExecutors {
    public final Executor executor = Executors.newFixedThreadPool(2);
}
