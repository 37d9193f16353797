/*
 * Wraps one shared HttpManager so course code can post requests and get each result through an
 * ICallback. getInstance builds the single instance. Its constructor reads the API prefix and the
 * extra headers from app configuration, and registers the instance as the config's
 * RequestInterpator. post passes each response's state on to the caller, and loginOffline fetches
 * a token and installs it as the SCC-ST header.
 */
package com.belnevia.course.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.HttpManager.HttpConfig;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;

import java.util.Map;

import org.apache.http.Header;

public class CourseHttpManager implements RequestInterpator, ICallback {
    /**
     * Instance returned by getInstance; it is rebuilt whenever it or either static below is null.
     */
    private static CourseHttpManager mMarkManager = null;

    private static HttpConfig httpConfig = null;

    private static HttpManager httpManager = null;

    /**
     * Context from the call that built the instance; contexts passed to later getInstance calls
     * are ignored while the statics stay set.
     */
    private Context context = null;

    public interface OnEvent {
        String onEventChanged();
    }

    private OnEvent onEvent;

    private CourseHttpManager(final Context context) {

        this.context = context;

        httpConfig = new HttpConfig();

        String prefix = AppUtils.getMetaString(context, "apiUrl");
        httpConfig.setPrefix(prefix);
        // Hands this object to the config as its RequestInterpator, the interface that intercept
        // and loginOffline implement.
        httpConfig.setRequestInterpator(this);
        httpConfig.setHeadMap(AppUtils.getConfigMap(context,"props"));

        httpManager = HttpManager.create(httpConfig);
    }

    public static synchronized CourseHttpManager getInstance(final Context context) {
        // Rebuilding when any of the three is missing makes a fresh HttpConfig and HttpManager
        // together with the instance.
        if (mMarkManager == null || httpConfig == null || httpManager == null) {
            mMarkManager = new CourseHttpManager(context);
        }
        return mMarkManager;
    }

    public void post(final String url, final ICallback callback,
                     final Map<String, Object> pararms, final Object... objs) {

        Log.v("MarkManager", "post url=" + url);
        httpManager.postScc(url, new AutoHttpResponseHandler() {

            protected void onSuccess(Header[] headers, int state, int status,
                                     String data, String msg) {
                // A state of 0 counts as success, and any other state goes to onFailed with the
                // server message. A null callback drops the result, and objs is handed through so
                // callers can tag requests.
                if (state == 0) {
                    if (callback != null) {
                        callback.onSuccess(url, data, objs);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(url, state, msg, objs);
                    }
                }
            }

        }, pararms);
    }

    @Override
    public boolean intercept(String url, int status) {
        Log.v("MarkManager", "intercept url=" + url + " status=" + status);
        // Reports true only for status 0.
        return status == 0;
    }

    @Override
    public boolean loginOffline() {
        Log.v("MarkManager", "loginOffline onEvent=" + onEvent);
        // The token comes from onEvent when one is set, otherwise from LoginManager. Only a
        // non-empty token is stored as SCC-ST and returns true.
        if (onEvent != null) {
            final String token = onEvent.onEventChanged();
            Log.v("MarkManager", "loginOffline token=" + token);
            if (!TextUtils.isEmpty(token)) {
                httpManager.addHeader("SCC-ST", token);
                return true;
            }
        } else {
            String token = LoginManager.getInstance(context).login();
            if (!TextUtils.isEmpty(token)) {
                httpManager.addHeader("SCC-ST", token);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccess(String url, String data, Object... objs) {
        Log.v("MarkManager", "onSuccess url=" + url + " data=" + data);
    }

    @Override
    public void onFailed(String url, int state, String msg, Object... objs) {
        Log.v("MarkManager", "onFailed url=" + url + " state=" + state);
    }

}
