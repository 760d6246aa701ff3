package androidx.datastore.preferences.protobuf;

import android.util.Log;

/** The chat SDK's log (the name is the one its files use): debug, error and warning lines. */
public final class u0_2 {

    private static final String TAG = "Mitanix";

    private u0_2() {
    }

    /** A debug line. */
    public static void b(String message) {
        Log.d(TAG, message);
    }

    /** An error line under the given tag. */
    public static void d(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    /** A warning line. */
    public static void j(String message) {
        Log.w(TAG, message);
    }
}
