/*
 * Base activity for the campus-card screens. In onCreate it builds an HTTP client from app
 * metadata, and it forwards resume and pause to MobclickAgent and Etk. It also wraps every content
 * view in an inflated layout that carries a title bar. Subclasses send requests with post, which
 * routes each reply to an ICallback by its state code. The client calls back into intercept and
 * loginOffline, and loginOffline fetches a token and adds it as the "SCC-ST" header. Each
 * setContentView overload passes the title bar it finds to the overridable initTitleBar hook.
 */
package com.belnevia.campuscard;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;
import com.umeng.analytics.MobclickAgent;
import com.belnevia.campuscard.util.AppUtils;
import com.belnevia.campuscard.util.ICallback;
import com.belnevia.campuscard.util.IOnEvent;
import com.belnevia.campuscard.view.TitleBar;
import com.belnevia.scc.android.sdk.track.Etk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CampusCardBaseActivity extends Activity implements RequestInterpator, ICallback {
    private HttpManager.HttpConfig httpConfig = null;
    private HttpManager httpManager = null;
    private ViewGroup mContentParent;
    /**
     * mDecor is the window's content container and mContentParent is the inner container of the
     * title-bar layout, where page views are placed. Both stay null until the first setContentView
     * call.
     */
    private ViewGroup mDecor;
    private IOnEvent onEvent;

    @Override // com.belnevia.campuscard.util.ICallback
    public void onSuccess(String url, String data, Object... objs) {
    }

    @Override // com.belnevia.campuscard.util.ICallback
    public void onFailed(String url, int state, String msg, Object... objs) {
    }

    @Override // com.loopj.android.http.config.RequestInterpator
    public boolean intercept(String url, int status) {
        Log.v("campusCard", "intercept url=" + url + " status=" + status);
        return status == 0;
    }

    @Override // com.loopj.android.http.config.RequestInterpator
    public boolean loginOffline() {
        Log.v("campusCard", "loginOffline onEvent=" + this.onEvent);
        // The token comes from the IOnEvent callback when one is set, otherwise from
        // LoginManager.login() using saved credentials. A non-empty token is stored on the shared
        // HttpManager as the "SCC-ST" header and true is returned. A null or empty token from
        // either source changes nothing and gives false.
        if (this.onEvent != null) {
            String token = this.onEvent.onEventChanged();
            Log.v("campusCard", "loginOffline token empty=" + TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                httpManager.addHeader("SCC-ST", token);
                return true;
            }
        } else {
            String token2 = LoginManager.getInstance(this).login();
            if (!TextUtils.isEmpty(token2)) {
                httpManager.addHeader("SCC-ST", token2);
                return true;
            }
        }
        return false;
    }

    /**
     * The "apiUrl" metadata becomes the URL prefix and the "props" config map becomes the default
     * headers, with this activity as interceptor. httpManager stays null until this runs, so post
     * only works after onCreate.
     */
    public void initHTTP() {
        httpConfig = new HttpManager.HttpConfig();
        String prefix = AppUtils.getMetaString(this, "apiUrl");
        httpConfig.setPrefix(prefix);
        httpConfig.setRequestInterpator(this);
        httpConfig.setHeadMap(AppUtils.getConfigMap(this, "props"));
        httpManager = HttpManager.create(httpConfig);
    }

    /**
     * A reply with state 0 passes sccBody to onSuccess. Any other state passes that state and
     * sccTip to onFailed. objs are handed back unchanged either way, and a null callback drops the
     * reply.
     */
    public void post(final String url, final ICallback callback, Map<String, Object> pararms, final Object... objs) {
        Log.v("campusCard", "post url=" + url);
        httpManager.postScc(url, new AutoHttpResponseHandler() {
            @Override // com.loopj.android.http.config.AutoHttpResponseHandler
            protected void onSuccess(Header[] headers, int state, int status, String sccBody, String sccTip) {
                if (state == 0) {
                    if (callback != null) {
                        callback.onSuccess(url, sccBody, objs);
                    }
                } else if (callback != null) {
                    callback.onFailed(url, state, sccTip, objs);
                }
            }
        }, pararms);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHTTP();
        Etk.updateApp(this);
        Etk.postClientInfo(this);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Etk.onResume(this);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Etk.onPause(this);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void setContentView(int layoutResID) {
        // The first call installs the title-bar layout. Later calls empty the inner container, so
        // the new layout replaces the old one. onContentChanged is then fired by hand and the
        // title bar is passed to subclasses.
        if (this.mContentParent == null) {
            installDecor();
        } else {
            this.mContentParent.removeAllViews();
        }
        getLayoutInflater().inflate(layoutResID, this.mContentParent);
        Window.Callback cb = getWindow().getCallback();
        if (cb != null) {
            cb.onContentChanged();
        }
        initTitleBar(this.mDecor);
    }

    @Override // android.app.Activity
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (this.mContentParent == null) {
            installDecor();
        }
        // Unlike the layout-id overload, this one does not clear mContentParent, so a second call
        // adds its view beside the first.
        this.mContentParent.addView(view, params);
        initTitleBar(this.mDecor);
    }

    @Override // android.app.Activity
    public void setContentView(View view) {
        if (this.mContentParent == null) {
            installDecor();
        }
        this.mContentParent.addView(view);
        initTitleBar(this.mDecor);
    }

    // Wraps the existing content views into the layout that holds the title bar.
    private void installDecor() {
        List<View> v = null;
        if (this.mDecor == null) {
            this.mDecor = (ViewGroup) getWindow().getDecorView().findViewById(16908290);
        }
        if (this.mContentParent == null) {
            Log.v("ddd", "installDecor count:" + this.mDecor.getChildCount());
            if (this.mDecor.getChildCount() > 0) {
                v = new ArrayList<>(1);
                int size = this.mDecor.getChildCount();
                // Each pass removes child 0, so after size passes every original child has been
                // detached and collected in its original order.
                for (int i = 0; i < size; i++) {
                    View view = this.mDecor.getChildAt(0);
                    this.mDecor.removeView(view);
                    v.add(view);
                }
            }
            // The new layout is added only after the old children are detached, which makes it the
            // decor's only child. The collected views are then moved into its inner container.
            this.mContentParent = generateLayout();
            if (v != null) {
                int size2 = v.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    this.mContentParent.addView(v.get(i2));
                }
            }
        }
    }

    private ViewGroup generateLayout() {
        int layoutResource = R.layout.campus_card_screen_simple;
        View in = getLayoutInflater().inflate(layoutResource, (ViewGroup) null);
        this.mDecor.addView(in, new ViewGroup.LayoutParams(-1, -1));
        ViewGroup contentParent = (ViewGroup) this.mDecor.findViewById(R.id.campus_card_content);
        if (contentParent != null) {
            // The content id moves from the outer decor to the inner container, so later lookups
            // by that id reach the container under the title bar. A layout without
            // campus_card_content throws instead.
            this.mDecor.setId(-1);
            contentParent.setId(16908290);
            return contentParent;
        }
        throw new RuntimeException("Couldn't find content container view");
    }

    private void initTitleBar(View view) {
        // The bar is looked up across the whole decor and may be null if the layout lacks it. The
        // base hook ignores it, and overrides receive whatever was found.
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.campus_card_titlebar);
        initTitleBar(titleBar);
    }

    protected void initTitleBar(TitleBar titleBar) {
    }
}
