package com.belnevia.identity.view;

import android.app.Activity;
import android.os.Bundle;

import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.Identity;

/**
 * The login screen AuthHelper.login(context, listener) opens (extra EXTRA_USERNAME: the last
 * signed-in name). It shows the form of the identity the app's theme selects, which signs in
 * through AuthHelper and closes this screen on success.
 */
public class LoginActivity extends Activity {
    private Identity identity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that detach in onDestroy gets the same identity object that attach
        // received here.
        identity = AuthHelper.getInstance(this).getIdentity();
        identity.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy, while this screen is still valid.
        identity.detach(this);
        super.onDestroy();
    }
}
