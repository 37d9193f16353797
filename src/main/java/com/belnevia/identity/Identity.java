package com.belnevia.identity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;
import com.belnevia.sdk.android.AbsApplication;

/**
 * A way of signing in, chosen by the identityType of the Identity style (see AuthHelper). It
 * fills the login screen with its form (its layout, inside the background layout when one is
 * given), turns what the user gives into a TCredential and hands it to AuthHelper.
 * <p>
 * Another app may open the login screen to have its user authorised: it names itself in the
 * extra com.belnevia.sso.AUTH_APP, and gets the session token back in the broadcast
 * com.belnevia.sso.AUTH_RESULT (extra "SCC_ST", null when the sign-in failed).
 */
public abstract class Identity {
    private static final String ACTION_AUTH_RESULT = "com.belnevia.sso.AUTH_RESULT";
    private static final String EXTRA_AUTH_APP = "com.belnevia.sso.AUTH_APP";

    private final AuthHelper authHelper;
    private final int backgroundLayout;
    private final int layout;
    private LoginActivity activity;
    private String authAppname;

    protected Identity(AuthHelper authHelper, int backgroundLayout, int layout) {
        this.authHelper = authHelper;
        this.backgroundLayout = backgroundLayout;
        this.layout = layout;
    }

    public abstract TCredentialType getCredentialType();

    /** Wires the inflated form; username is the last signed-in name (may be empty). */
    protected abstract void onCreateForm(View form, String username);

    /** Forgets what the failed attempt left in the form. */
    public abstract void resetCache();

    /** Puts this identity's form on the login screen. */
    public final void attach(LoginActivity loginActivity) {
        activity = loginActivity;
        // Read before the form is built so isAuth is already right while onCreateForm runs.
        authAppname = loginActivity.getIntent().getStringExtra(EXTRA_AUTH_APP);
        // Inflated without a parent; it is added to the background, or set as the content view,
        // just below.
        View form = loginActivity.getLayoutInflater().inflate(layout, null);
        if (backgroundLayout != 0) {
            ViewGroup background = (ViewGroup) loginActivity.getLayoutInflater().inflate(backgroundLayout, null);
            background.addView(form);
            loginActivity.setContentView(background);
        } else {
            loginActivity.setContentView(form);
        }
        // Called last, once the form is on screen. The extra may be absent, so username can be
        // null.
        onCreateForm(form, loginActivity.getIntent().getStringExtra("EXTRA_USERNAME"));
    }

    public final void detach(LoginActivity loginActivity) {
        // Only the activity attached last is cleared, so a late detach from an older screen leaves
        // a newer one attached.
        if (activity == loginActivity) {
            activity = null;
        }
    }

    protected LoginActivity getActivity() {
        return activity;
    }

    protected void login(TCredential credential) {
        // The subclass's type is stamped on every credential, so forms need not set it.
        credential.setType(getCredentialType());
        // activity is null after detach; the value is passed on as it stands.
        authHelper.login(activity, credential);
    }

    /** True while the login screen serves another app's request. */
    public boolean isAuth() {
        return authAppname != null;
    }

    public String getAuthAppname() {
        return authAppname;
    }

    /** Closes the login screen. */
    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Answers the requesting app; a token closes the login screen, null leaves it for another try. */
    public void sendAuthResultBroadcast(String token) {
        Intent result = new Intent(ACTION_AUTH_RESULT);
        result.putExtra("SCC_ST", token);
        // Sent through the application, so it goes out even when the login screen is already
        // detached.
        AbsApplication.getApplication().sendBroadcast(result);
        // A failure keeps the screen open so the user can try again.
        if (token != null) {
            finish();
        }
    }
}
