/* Plain stand-in for Umeng analytics (not rebuilt): the calls this project makes, doing nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Empty here; the real agent records session time.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
