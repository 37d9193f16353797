/*
 * Records which news items have been opened on this device as boolean flags in the "news_read"
 * preferences, keyed by the id's decimal text, through one shared instance.
 */
package com.belnevia.zgmzdx.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.sdk.android.AbsApplication;

/**
 * The news items the user has opened on this device, kept by id.
 */
public class NewsConfig {
	private static final NewsConfig INSTANCE = new NewsConfig();

	private NewsConfig() {
	}

	public static NewsConfig getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return AbsApplication.getApplication().getSharedPreferences("news_read", Context.MODE_PRIVATE);
	}

	public boolean checkIsRead(Long id) {
		return prefs().getBoolean(String.valueOf(id), false);
	}

	/**
	 * commit writes at once, so the flag is on disk when the call returns.
	 */
	public void saveHasRead(long id) {
		prefs().edit().putBoolean(String.valueOf(id), true).commit();
	}
}
