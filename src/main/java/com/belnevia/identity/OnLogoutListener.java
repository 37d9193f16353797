package com.belnevia.identity;

/**
 * Told about a sign-out started through {@link AuthHelper#logout(OnLogoutListener)}. The callbacks
 * run on the main thread.
 */
public interface OnLogoutListener {

    /**
     * Marks the start of a sign-out.
     */
    void onLogoutStart();

    void onLogoutSuccessfully();

    /**
     * Receives the exception that made the sign-out fail.
     */
    void onLogoutFailed(Exception e);
}
