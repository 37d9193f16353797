/*
 * Saves and reads the course username and password in the private course_config preferences; the
 * getters return an empty string when nothing is saved.
 */
package com.belnevia.course.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	/**
	 * Opened on first use with the calling method's context, then reused by every method.
	 */
	private static SharedPreferences mSharedPreferences = null;

	public static void saveUsername(Context context, String username) {
		if (mSharedPreferences == null)
			mSharedPreferences = context.getSharedPreferences("course_config",
					Context.MODE_PRIVATE);
		// commit writes synchronously before returning.
		mSharedPreferences.edit().putString("course_username", username).commit();
	}

	public static String getUsername(Context context) {
		if (mSharedPreferences == null)
			mSharedPreferences = context.getSharedPreferences("course_config",
					Context.MODE_PRIVATE);
		return mSharedPreferences.getString("course_username", "");
	}

	public static void savePassword(Context context, String pwd) {
		if (mSharedPreferences == null)
			mSharedPreferences = context.getSharedPreferences("course_config",
					Context.MODE_PRIVATE);
		mSharedPreferences.edit().putString("course_password", pwd).commit();
	}

	public static String getPassword(Context context) {
		if (mSharedPreferences == null)
			mSharedPreferences = context.getSharedPreferences("course_config",
					Context.MODE_PRIVATE);
		return mSharedPreferences.getString("course_password", "");
	}

}
