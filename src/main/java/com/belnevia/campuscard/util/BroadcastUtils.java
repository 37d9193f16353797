package com.belnevia.campuscard.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtils {

	/**
	 * Sends a plain broadcast with only the action set.
	 */
	public static void sendBroadcast(Context context, String action) {
		// No component or package is set, so every receiver registered for the action gets it.
		context.sendBroadcast(new Intent(action));
	}
}
