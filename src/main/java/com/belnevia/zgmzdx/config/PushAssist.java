package com.belnevia.zgmzdx.config;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the push client at app start: the app's own AlarmReceiver takes this broadcast, sets the
 * repeating alarm, and each alarm (re)starts the push service.
 */
public class PushAssist {

	public static void startPushRequest(Context context) {
		Intent intent = new Intent("belnevia.intent.action.BOOT");
		// Limits delivery to this app's own receivers.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
