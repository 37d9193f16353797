package com.belnevia.zgmzdx.config;

import android.content.Context;

import com.belnevia.zgmzdx.application.LauncherModel;

/**
 * Unread counts of the modules whose tiles carry a badge (news, announcements), keyed by the
 * module url.
 */
public class ServiceUtils {
	private static final String PREFS_NAME = "unread_count_timestamp";

	private static final ServiceUtils INSTANCE = new ServiceUtils();

	private ServiceUtils() {
	}

	public static ServiceUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Keeps the server time of the newest list the user has seen in that module.
	 */
	public void setUnreadCountTimetamp(Context context, String moduleUrl, long timestamp) {
		// Keyed by the module url; this presence is what getUnreadCount tests.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(moduleUrl, timestamp).commit();
	}

	/**
	 * True when the module keeps the time of the newest list seen (its count follows the server),
	 * so a push adds nothing to its badge.
	 */
	public boolean getUnreadCount(Context context, String moduleUrl) {
		// Only the key's presence counts, not the stored time: a time of 0 still returns true.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).contains(moduleUrl);
	}

	/**
	 * The user opened the module: its tile's badge goes back to zero.
	 */
	public void clearUnreadCount(Context context, String moduleUrl) {
		// Removes no preference, so getUnreadCount stays true for the module after this.
		LauncherModel.updateItemInDatabaseWithNotification(context, moduleUrl);
	}
}
