package com.belnevia.identity;

import android.content.Context;

/**
 * Told about a sign-in started through {@link AuthHelper}: its start, its success (with the name
 * and password used) and its failure. The callbacks run on the main thread.
 */
public interface OnLoginListener {

    void onLoginStart(Context context);

    /**
     * Receives the name and password exactly as used for the sign-in.
     */
    void onLoginSuccessfully(Context context, String username, String password);

    /**
     * Receives the cause of the failure; no context is passed.
     */
    void onLoginFailed(Exception e);
}
