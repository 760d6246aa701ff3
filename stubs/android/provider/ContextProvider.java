/* Stand-in for AGConnect's https module (not served here): gives its calls the application context. */
package provider;

import android.content.Context;

public class ContextProvider {
    public static final Object LOCK = new Object();
    public static ContextProvider instance;

    public final Context context;

    public ContextProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
