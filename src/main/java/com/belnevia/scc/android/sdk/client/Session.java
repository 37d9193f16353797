package com.belnevia.scc.android.sdk.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * The signed-in session. The token (sent as SCC-ST by {@link SccHttpClient}) and the user id are kept in
 * SharedPreferences, so a session survives a restart; the user's profile is cached from the last fetch.
 */
@Singleton
public class Session {
    private static final String PREFS = "scc_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";

    private final SharedPreferences prefs;
    private final SccHttpClient http;
    private final OIdentityService.Iface identity;
    private final OIdentityService.AsyncIface asyncIdentity;
    private volatile OUser user;

    @Inject
    public Session(Context context, SccHttpClient http, OIdentityService.Iface identity,
            OIdentityService.AsyncIface asyncIdentity) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.http = http;
        this.identity = identity;
        this.asyncIdentity = asyncIdentity;
        // The saved token is restored at construction, so requests made before initialize()
        // already carry it.
        http.setToken(prefs.getString(KEY_TOKEN, null));
    }

    /** Checks a saved session with the server and loads its user; returns whether a session is live. */
    public Boolean initialize() {
        // With no saved token, no server call is made and the result is false.
        if (isLogin()) {
            try {
                user = identity.getSimpleUser();
            } catch (SccException e) {
                // Only the session-invalid codes clear the saved session; any other error
                // propagates and the session is kept.
                if (!sessionFailed(e.getCode())) {
                    throw e;
                }
                clear();
            }
        }
        return isLogin();
    }

    /** Signs in and returns the new session token. */
    public String login(TCredential credential, long ttl) {
        // The token is set and saved before the user is fetched; if that fetch throws, the session
        // stays logged in with no user id saved.
        String token = identity.login(credential, ttl);
        http.setToken(token);
        prefs.edit().putString(KEY_TOKEN, token).commit();
        user = identity.getSimpleUser();
        prefs.edit().putLong(KEY_USER_ID, user.getId()).commit();
        return token;
    }

    public OUser getUser() {
        return user;
    }

    /** Fetches the user again; the callback runs on the main thread. */
    public void getAsyncUser(final AsyncMethodCallback<OUser> callback) {
        asyncIdentity.getSimpleUser(new AsyncMethodCallback<OUser>() {
            @Override
            public void onComplete(OUser response) {
                // The cached user is replaced only on success; an error leaves the previous one.
                user = response;
                callback.onComplete(response);
            }

            @Override
            public void onError(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    /** Ends the session on the server and here; a session the server no longer knows counts as ended. */
    public Boolean logout() {
        Boolean result;
        try {
            result = identity.logout();
        } catch (SccException e) {
            // A session-invalid code counts as a successful logout; any other error propagates
            // before clear(), so the local session is kept.
            if (!sessionFailed(e.getCode())) {
                throw e;
            }
            result = Boolean.TRUE;
        }
        clear();
        return result;
    }

    public boolean isLogin() {
        // Logged in just means a token is held; nothing here checks that the server still accepts
        // it.
        return http.getToken() != null;
    }

    public String getToken() {
        return http.getToken();
    }

    public long getUserId() {
        // 0 when no user id is saved, as before login or after logout.
        return prefs.getLong(KEY_USER_ID, 0L);
    }

    private void clear() {
        http.setToken(null);
        user = null;
        // commit() writes synchronously, so the removal is stored before the caller goes on.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_ID).commit();
    }

    /** The codes by which the server says a session is invalid (the modules' ExceptionUtils use the same). */
    private static boolean sessionFailed(int code) {
        return code == 202 || code == 205 || code == 216;
    }
}
