/*
 * Holds a shared instance whose one job is removing WebView session cookies; any exception during
 * that is logged and swallowed rather than thrown.
 */
package com.belnevia.zgmzdx.activity.login;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class LoginUtil {

	public static LoginUtil instance = new LoginUtil();

	public static LoginUtil getInstance() {
		if (instance == null) {
			instance = new LoginUtil();
		}
		return instance;
	}

	/**
	 * 清空会话cookie
	 */
	public void clearWebViewCookie(Context mContext) {
		try {
			// createInstance must precede CookieSyncManager.getInstance, which fails otherwise.
			CookieSyncManager.createInstance(mContext);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeSessionCookie();
			Log.d("LoginUtil", "clearWebViewCookie SUCCESS !");
		} catch (Exception e) {
			Log.e("LoginUtil", "clearWebViewCookie e--> " + e.getMessage());
			e.printStackTrace();
		}
	}

}
