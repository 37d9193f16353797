package com.belnevia.sdk.service;

import android.content.Context;

/** The app's media policy, one per process. ClientModule binds it; no code reads it yet. */
public class MediaPolicy {
    private static final MediaPolicy INSTANCE = new MediaPolicy();

    /**
     * Returns the same instance whatever context is passed.
     */
    public static MediaPolicy getInstance(Context context) {
        return INSTANCE;
    }
}
