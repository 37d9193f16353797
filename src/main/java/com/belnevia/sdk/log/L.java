/*
 * Passes an info message straight to Android's log under the caller's tag.
 */
package com.belnevia.sdk.log;

import android.util.Log;

/** The SDK's log. */
public class L {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
