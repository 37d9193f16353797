/*
 * Base screen that gives each subclass its own HTTP client and analytics hooks. onCreate builds
 * the client in initHTTP, with the manifest's API prefix, the configured headers and this activity
 * as the interceptor. Subclasses then send requests through post, which routes the handler's state
 * to the caller's onSuccess or onFailed. When the client calls loginOffline, a fetched token is
 * added as a header on that same client. onResume and onPause forward to both analytics libraries.
 */
package com.belnevia.salary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;
import com.umeng.analytics.MobclickAgent;
import com.belnevia.salary.util.AppUtils;
import com.belnevia.salary.util.ICallback;
import com.belnevia.salary.util.IOnEvent;
import com.belnevia.scc.android.sdk.track.Etk;

import java.util.Map;

import org.apache.http.Header;

public class SalaryBaseActivity extends Activity implements RequestInterpator,
		ICallback {

	/**
	 * Each activity keeps its own config and client, with itself as the request interceptor.
	 */
	private HttpManager.HttpConfig httpConfig = null;
	private HttpManager httpManager = null;
	private IOnEvent onEvent;// 离线
	
	@Override
	public void onSuccess(String url, String data, Object... objs) {
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
	}

	@Override
	public boolean intercept(String url, int status) {
		Log.v("salary", "intercept url=" + url + " status=" + status);
		// Returns true only for status 0; any other status gives false.
		return status == 0 ? true : false;
	}

	@Override
	public boolean loginOffline() {
		Log.v("salary", "loginOffline onEvent=" + onEvent);
		// A non-empty token, from the event source or else from LoginManager, becomes a header and
		// returns true; an empty or null token returns false and adds nothing.
		if (onEvent != null) {
			String token = onEvent.onEventChanged();
			// Only whether the token is empty is logged, never its value.
			Log.v("salary", "loginOffline token=" + (TextUtils.isEmpty(token) ? "empty" : "***"));
			if (!TextUtils.isEmpty(token)) {
				// The token goes on this activity's client, so its later requests carry it.
				httpManager.addHeader("SCC-ST", token);
				return true;
			}
		} else {
			String token = LoginManager.getInstance(this).login();
			if (!TextUtils.isEmpty(token)) {
				httpManager.addHeader("SCC-ST", token);
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 初始化网络配置信息
	 */
	public void initHTTP() {
		httpConfig = new HttpManager.HttpConfig();
		// Read from the apiUrl meta-data entry; the paths passed to post are relative, such as
		// /oSalaryService?_m=getSalaryMonth.
		String prefix = AppUtils.getMetaString(this, "apiUrl");
		httpConfig.setPrefix(prefix);
		httpConfig.setRequestInterpator(this);
		httpConfig.setHeadMap(AppUtils.getConfigMap(this,"props"));
		httpManager = HttpManager.create(httpConfig);
		
	}
	
	/**
	 * 网络请求
	 * @param url
	 * @param callback
	 * @param objs
	 */
	public void post(final String url, final ICallback callback,
			Map<String, Object> pararms, final Object... objs) {
		Log.v("salary", "post url=" + url);
		httpManager.postScc(url, new AutoHttpResponseHandler() {
			
			@Override
			protected void onSuccess(Header[] headers, int state, int status,
					String data, String msg) {
				// State 0 goes to onSuccess; any other state, for example 1, goes to onFailed with
				// that state and msg. With a null callback the response is dropped; objs are
				// handed back as given.
				if (state == 0) {
					if (callback != null)
						callback.onSuccess(url, data, objs);
				} else {
					if (callback != null)
						callback.onFailed(url, state, msg, objs);
				}
				
			}
		}, pararms);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before any subclass calls post, because post uses httpManager.
		initHTTP();
        Etk.updateApp(this);
        Etk.postClientInfo(this);
	}
	protected void onResume() {
		super.onResume();
		// Both trackers get matching resume and pause calls each time the screen is shown or
		// hidden.
		MobclickAgent.onResume(this);
		Etk.onResume(this);
	};
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		Etk.onPause(this);
	};
	
	protected void onDestroy() {
		super.onDestroy();
		
	};
	
	
}
