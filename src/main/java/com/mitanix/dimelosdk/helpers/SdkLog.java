package com.mitanix.dimelosdk.helpers;

import android.util.Log;

/** The chat SDK's log: debug, error and warning lines. */
public final class SdkLog {

    private static final String TAG = "Mitanix";

    private SdkLog() {
    }

    /** A debug line. */
    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** An error line under the given tag. */
    public static void error(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    /** A warning line. */
    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
