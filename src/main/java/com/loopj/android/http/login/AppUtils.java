package com.loopj.android.http.login;

import android.content.Context;

/** Manifest meta-data for LoginManager; the same reader as the SDK's. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getMetaString(Context context, String name) {
        // No default is added here; a missing key gives whatever the SDK reader returns.
        return com.belnevia.sdk.model.guice.util.AppUtils.getMetaString(context, name);
    }
}
