package com.belnevia.scc.android.sdk.track;

import android.content.Context;

/**
 * Plain stand-in for the usage-tracking (analytics) service, which is not rebuilt: no tracking endpoint
 * is known, so the calls are accepted and nothing is sent; they never block or fail.
 */
public final class Etk {
    private Etk() {
    }

    /**
     * Every method ignores its context and returns at once, so it can be called from any lifecycle
     * callback.
     */
    public static void updateApp(Context context) {
    }

    public static void postClientInfo(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
