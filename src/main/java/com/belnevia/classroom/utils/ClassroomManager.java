/*
 * Wraps one shared HttpManager, configured from app metadata, and routes the results of POST
 * requests to an ICallback. The same object is the manager's request interceptor: it reports
 * success by status, and when login is needed it fetches a token and adds it as a header. The
 * instance, config and manager are static and are rebuilt together, so every caller shares the
 * same headers.
 */
package com.belnevia.classroom.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;

import java.util.Map;

import org.apache.http.Header;

public class ClassroomManager implements RequestInterpator {

    /**
     * getInstance builds a new instance whenever any of these three is null, and the constructor
     * reassigns both statics.
     */
    private static ClassroomManager mMarkManager = null;
    private static HttpManager.HttpConfig httpConfig = null;
    private static HttpManager httpManager = null;

    private Context context;

    private OnEvent onEvent;

    /**
     * Supplies a token; when onEvent is non-null, loginOffline asks it before LoginManager.
     */
    public interface OnEvent {
        public String onEventChanged();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the Context from the
     * building call is kept, and later contexts are ignored.
     */
    public static synchronized ClassroomManager getInstance(Context context) {

        if (mMarkManager == null || httpConfig == null || httpManager == null) {
            mMarkManager = new ClassroomManager(context);
        }
        return mMarkManager;
    }

    /**
     * The URL prefix comes from the "apiUrl" metadata and the default headers from the "props"
     * config; this instance is registered as the interceptor.
     */
    private ClassroomManager(Context context) {
        this.context = context;
        httpConfig = new HttpManager.HttpConfig();
        String prefix = AppUtils.getMetaString(context, "apiUrl");
        httpConfig.setPrefix(prefix);
        httpConfig.setRequestInterpator(this);
        httpConfig.setHeadMap(AppUtils.getConfigMap(context, "props"));
        httpManager = HttpManager.create(httpConfig);

    }

    public HttpManager.HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * objs is handed back unchanged to either callback method so the caller can tell requests
     * apart; a null callback just drops the result.
     */
    public void post(final String url, final ICallback callback, Map<String, Object> pararms, final Object... objs) {
        Log.v("MarkManager", "post url=" + url);
        // The shared HttpManager is reused across posts, so headers added in loginOffline stay
        // in effect.
        httpManager.postScc(url, new AutoHttpResponseHandler() {

            @Override
            protected void onSuccess(Header[] headers, int state, int status, String data, String msg) {

                // State 0 means success; any other state goes to onFailed along with the server's
                // message.
                if (state == 0) {
                    if (null != callback) {
                        callback.onSuccess(url, data, objs);
                    }
                } else {
                    if (null != callback) {
                        callback.onFailed(url, state, msg, objs);
                    }
                }
            }

        }, pararms);
    }

    @Override
    public boolean intercept(String url, int status) {
        Log.v("MarkManager", "intercept url=" + url + " status=" + status);
        // True only for status 0.
        return status == 0 ? true : false;
    }

    @Override
    public boolean loginOffline() {
        Log.v("MarkManager", "loginOffline onEvent=" + onEvent);
        if (null != onEvent) {
            String token = onEvent.onEventChanged();
            Log.v("MarkManager", "loginOffline token empty=" + TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                httpManager.addHeader("SCC-ST", token);
            } else {
                return false;
            }
        } else {
            if (null != LoginManager.getInstance(context).getiTokenEvent()) {
                String token = LoginManager.getInstance(context).getiTokenEvent().getToken();
                Log.v("MarkManager", "loginOffline token empty=" + TextUtils.isEmpty(token));
                if (!TextUtils.isEmpty(token)) {
                    httpManager.addHeader("SCC-ST", token);
                } else {
                    return false;
                }
            } else {
                // Reached only when neither onEvent nor a token event is available.
                String token = LoginManager.getInstance(context).login();
                if (!TextUtils.isEmpty(token)) {
                    httpManager.addHeader("SCC-ST", token);
                } else {
                    return false;
                }
            }

        }

        return true;
    }

}
