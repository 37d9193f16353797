/*
 * Sends an Intent with only the given action: no extras and no target component.
 */
package com.belnevia.course.utils;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtils {

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}
}
