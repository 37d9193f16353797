package com.loopj.android.http.config;

import com.google.gson.Gson;

/** The shared Gson, which also writes object parameters of JSON service calls. */
public final class GsonProvider {
    /**
     * Gson is thread-safe, so one instance serves all pool threads.
     */
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
