/* Stand-in for HMS Location kit's logger (not served here): writes to the Android log. */
package logging;

import android.util.Log;

public final class AppLogger {

    private AppLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
