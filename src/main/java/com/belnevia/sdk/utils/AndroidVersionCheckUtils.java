package com.belnevia.sdk.utils;

import android.os.Build;

public class AndroidVersionCheckUtils {
    /** True from Android 3.0 (API 11) on. */
    public static boolean hasHoneycomb() {
        // SDK_INT is the API level of the device running the code, not the level the app was built
        // against.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
