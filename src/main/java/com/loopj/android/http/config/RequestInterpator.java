package com.loopj.android.http.config;

/** Looks at each reply's session status and signs in again when the session has failed. */
public interface RequestInterpator {
    /** Returns true when the reply with this session status may stand; false asks for loginOffline(). */
    boolean intercept(String url, int status);

    /** Signs in again (blocking); returns true when the request may be retried. */
    boolean loginOffline();
}
