package com.belnevia.course.utils;

import android.content.Context;

import java.util.Map;

/** Manifest meta-data for the course module; the same reader as the SDK's. */
public class AppUtils {

	public static String getMetaString(Context context, String name) {
		// Only forwards to the SDK reader, so results match it exactly.
		return com.belnevia.sdk.model.guice.util.AppUtils.getMetaString(context, name);
	}

	/**
	 * Forwards to the SDK reader unchanged.
	 */
	public static Map<String, String> getConfigMap(Context context, String name) {
		return com.belnevia.sdk.model.guice.util.AppUtils.getConfigMap(context, name);
	}
}
