/*
 * Process-wide entry point for sign-in, sign-out and session queries. The constructor injects its
 * dependencies and reads the identityProperty theme attributes to choose an Identity strategy,
 * which is held in a static field shared by all callers. Login either opens LoginActivity with a
 * Bundle and keeps the listener for later, or runs session.login through Exec with a credential.
 * The outcome goes to the listener, or, when the identity is already in auth mode, to a broadcast
 * through the Identity. Logout, token, user and visitor checks delegate to the injected Session.
 */
package com.belnevia.identity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TUser;
import com.belnevia.scc.api.internal.identity.TUserDataOptions;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.GuicerLoader;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 用户身份识别的入口类 主要负责登陆，注销，身份
 */
public final class AuthHelper {

    private static AuthHelper authHelper;

    /**
     * Static so that getInstance can read it; it is set from attribute 0 in the constructor and
     * overwritten by each new instance.
     */
    private static boolean enableAttibute = false;

    /**
     * Static and assigned only when attributes are enabled and the type string matches a known
     * kind; it is shared by every instance.
     */
    private static Identity identity;

    @Inject
    private AbsApplication application;

    @Inject
    private Session session;

    /**
     * Token lifetime passed to session.login; it is read from attribute 4 with -1 when absent, and
     * stays 0 when attributes are disabled.
     */
    private long ttl;

    private String authPackageName;
    private int supportVersionCode;


    /**
     * Kept by the Bundle login so that the two-argument credential login can report to it later.
     */
    private OnLoginListener onLoginListener;

    /**
     * Async identity service, used after a successful login to fetch the user together with its
     * attributes.
     */
    @Inject
    private OIdentityService.AsyncIface getAttributes;

    private SharedPreferences prefs;

    /**
     * Read from attribute 15 and copied into each Intent by authIntent.
     */
    private boolean showBack;

    private AuthHelper(Context context) {
        // Injection runs first, so application, session and getAttributes are set before anything
        // uses them.
        GuicerLoader.inject(this);
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.Identity, R.attr.identityProperty, 0);

        enableAttibute = a.getBoolean(0, false);
        Log.v("AuthHelper", "enableAttibute:" + enableAttibute);
        // When the flag is false, everything below is skipped, which leaves identity at its
        // earlier value or null and ttl at 0.
        if (enableAttibute) {
            authPackageName = a.getString(1);
            supportVersionCode = a.getInt(2, 0);
            ttl = a.getInt(4, -1);
            int normalIdentityLayout = a.getResourceId(5, 0);
            int nidsIdentityLayout = a.getResourceId(6, 0);
            int backgroundLayout = a.getResourceId(7, 0);
            showBack = a.getBoolean(15, false);

            String loginUrl = a.getString(8);
            String logoutUrl = a.getString(9);

            String indentyType = a.getString(3);

            String consumerKey = a.getString(10);
            String consumerSecret = a.getString(11);
            String requestTokenURL = a.getString(12);
            String accessTokenURL = a.getString(13);
            String authorizeURL = a.getString(14);

            Log.v("AuthHelper", "authPackageName:" + authPackageName);
            Log.v("AuthHelper", "ttl:" + ttl);
            Log.v("AuthHelper", "indentyType:" + indentyType);
            Log.v("AuthHelper", "normalLayout:" + normalIdentityLayout);
            Log.v("AuthHelper", "ids5Layout:" + nidsIdentityLayout);

            // The type string picks the strategy. normal and ids use the normal layout, while ids5
            // and oauth use the nids layout. ids5 also takes the login and logout URLs, and oauth
            // takes the five OAuth strings.
            if ("normal".equals(indentyType)) {
                identity = new NormalIdentity(this, backgroundLayout, normalIdentityLayout);
            } else if ("ids5".equals(indentyType)) {
                identity = new IDS5Identity(this, backgroundLayout, nidsIdentityLayout, loginUrl, logoutUrl);
            } else if ("ids".equals(indentyType)) {
                identity = new IDSIdentity(this, backgroundLayout, normalIdentityLayout);
            } else if ("oauth".equals(indentyType)) {
                identity = new OAUTHIdentity(this, backgroundLayout, nidsIdentityLayout, consumerKey, consumerSecret, requestTokenURL, accessTokenURL,
                        authorizeURL);
            } else if ("auth".equals(indentyType)) {

            }
        }

        // Recycled on both branches, so the array is released exactly once per construction.
        a.recycle();
    }

    public static synchronized AuthHelper getInstance(Context context) {
        // While attributes are enabled, the helper is built once and cached; while they are
        // disabled, a new helper is constructed on every call and the attributes are re-read each
        // time.
        if (authHelper == null || !enableAttibute) {
            authHelper = new AuthHelper(context);
        }
        return authHelper;
    }

    public final void login(Context context, OnLoginListener onLoginListener) {
        Bundle data = new Bundle();
        String username = application.getUsername();
        Log.v("AuthHelper", "username:" + username);
        // The application's current username, which may be null, travels to LoginActivity as the
        // EXTRA_USERNAME extra.
        data.putString("EXTRA_USERNAME", application.getUsername());
        login(context, data, onLoginListener);
    }

    public final void login(Context context, Bundle data, OnLoginListener onLoginListener) {
        // Stored before starting the activity so that a later credential login without a listener
        // reports here; a second call replaces it.
        this.onLoginListener = onLoginListener;
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtras(data);
        context.startActivity(loginIntent);
    }

    public final void login(Context context, TCredential credential) {
        // Uses the stored listener. That listener is null unless a Bundle login ran first, and
        // when it is null no callbacks fire.
        login(context, credential, onLoginListener);
    }

    public final void login(final Context context, final TCredential credential, final OnLoginListener listener) {
        // When the identity is not in auth mode, the result goes to the listener; otherwise it is
        // broadcast through the Identity.
        if (!identity.isAuth()) {
            if (listener != null) {
                listener.onLoginStart(context);
            }
            Exec.exe(new Task<String>() {

                @Override
                public String call() throws Exception {
                    return session.login(credential, ttl);
                }

                @Override
                public void onComplete(String result) {

                    if (listener != null) {
                        listener.onLoginSuccessfully(context, credential.getName(), credential.getValue());
                    }

                    TUserDataOptions options = new TUserDataOptions();
                    options.setAttribute(true);

                    // Requests the user with attributes asynchronously; when the reply arrives,
                    // its idRoles attribute is saved under the key idRoles in the scc.prefs
                    // preferences.
                    getAttributes.getUser(options, new AsyncMethodCallback<TUser>() {

                        @Override
                        public void onComplete(TUser response) {
                            String idRoles = (String) response.getAttributes().get("idRoles");
                            prefs = context.getSharedPreferences("scc.prefs", 0);
                            prefs.edit().putString("idRoles", idRoles).commit();
                        }

                        @Override
                        public void onError(Exception exception) {

                        }
                    });
                    // Runs right after the request is sent, without waiting for the roles to be
                    // stored.
                    identity.finish();
                }

                @Override
                public void onError(Exception ex) {
                    if (listener != null) {
                        listener.onLoginFailed(ex);
                    }
                    // Both branches call resetCache on the identity after a failed login.
                    identity.resetCache();
                }
            });
        } else {
            Exec.exe(new Task<OUser>() {

                @Override
                public OUser call() throws Exception {
                    // The login result is discarded. onComplete broadcasts the session token, and
                    // a failure broadcasts null instead.
                    session.login(credential, ttl);
                    return session.getUser();
                }

                @Override
                public void onComplete(OUser result) {
                    getIdentity().sendAuthResultBroadcast(session.getToken());
                }

                @Override
                public void onError(Exception ex) {
                    getIdentity().sendAuthResultBroadcast(null);
                    identity.resetCache();
                }
            });
        }
    }

    public final void login(final Context context, String username, String password, final OnLoginListener listener) {
        final TCredential credential = new TCredential();
        credential.setName(username);
        credential.setValue(password);
        // The credential type comes from the active Identity, so the same username and password
        // are sent as that identity's kind of credential.
        credential.setType(identity.getCredentialType());
        login(context, credential, listener);
    }

    public final void logout(final OnLogoutListener listener) {
        if (listener != null) {
            listener.onLogoutStart();
        }
        // The listener gets onLogoutStart before the task runs, then either success or failure;
        // the Boolean from session.logout is not inspected.
        Exec.exe(new Task<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                return session.logout();
            }

            @Override
            public void onComplete(Boolean result) {
                if (listener != null) {
                    listener.onLogoutSuccessfully();
                }
            }

            @Override
            public void onError(Exception ex) {
                if (listener != null) {
                    listener.onLogoutFailed(ex);
                }
            }
        });
    }

    public final void authIntent(Intent intent) {
        if (intent != null) {
            // Adds the current token under SCC_ST and the showBack flag; a null intent is left
            // untouched.
            intent.putExtra("SCC_ST", getToken());
            intent.putExtra("com.belnevia.sso.SHOW_BACK", showBack);
        }
    }

    public boolean isVisitor() {
        // A visitor is anyone for whom the session reports no login.
        return !session.isLogin();
    }

    public String getToken() {
        return session.getToken();
    }

    public OUser getUser() {
        return session.getUser();
    }

    public void getAsyncUser(AsyncMethodCallback<OUser> callback) {
        session.getAsyncUser(callback);
    }

    /**
     * 校验APP
     */
    public void identityApp(Context context) {
        // Visitors get nothing here: no progress dialog and no broadcast.
        if (!isVisitor()) {
            application.showProgressDialog(context, context.getString(R.string.identity_validate, identity.getAuthAppname()), false);
            Exec.exe(new Task<String>() {

                @Override
                public String call() throws Exception {
                    // Waits two seconds with the progress dialog showing before reading the token.
                    // Both outcomes dismiss the dialog before broadcasting either the token or
                    // null.
                    Thread.sleep(2000l);
                    return session.getToken();
                }

                @Override
                public void onComplete(String result) {
                    application.dismissProgressDialog();
                    getIdentity().sendAuthResultBroadcast(result);
                }

                @Override
                public void onError(Exception ex) {
                    ex.printStackTrace();
                    application.dismissProgressDialog();
                    getIdentity().sendAuthResultBroadcast(null);
                }
            });
        }
    }

    public Identity getIdentity() {
        return identity;
    }

}
