/*
 * Records which announcements have been opened on this device as boolean flags in the
 * "announcement_read" preferences, keyed by the id's decimal text, through one shared instance.
 */
package com.belnevia.zgmzdx.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.sdk.android.AbsApplication;

/**
 * The announcements the user has opened on this device, kept by id.
 */
public class AnnouncementConfig {
	private static final AnnouncementConfig INSTANCE = new AnnouncementConfig();

	private AnnouncementConfig() {
	}

	public static AnnouncementConfig getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return AbsApplication.getApplication().getSharedPreferences("announcement_read", Context.MODE_PRIVATE);
	}

	/**
	 * An id never saved reads as unread; a null id becomes the key "null", which no saved id can
	 * produce.
	 */
	public boolean checkIsRead(Long id) {
		return prefs().getBoolean(String.valueOf(id), false);
	}

	public void saveHasRead(long id) {
		prefs().edit().putBoolean(String.valueOf(id), true).commit();
	}
}
