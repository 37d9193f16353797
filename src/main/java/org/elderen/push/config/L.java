package org.elderen.push.config;

import android.util.Log;

/** The push client's log; debug lines are written only after {@link #enableLogging()}. */
public class L {
    private static final String TAG = "push";
    /**
     * Static and never reset, so once enabled, debug lines stay on for the whole process.
     */
    private static boolean enabled;

    public static void enableLogging() {
        enabled = true;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Info and error lines are written whether or not logging was enabled.
     */
    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
