package com.belnevia.zgmzdx.log;

import android.util.Log;

/**
 * The app's one logger. Every message goes to logcat under the same tag, so a single filter shows
 * the whole app.
 */
public class LogUtil {
	private static final String TAG = "zgmzdx";

	private static final LogUtil LOGGER = new LogUtil();

	private LogUtil() {
	}

	public static LogUtil getLogger() {
		return LOGGER;
	}

	/**
	 * Takes any value (text, numbers, flags, objects) and logs its string form.
	 */
	public void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public void e(Throwable tr) {
		// getMessage() can be null; String.valueOf turns that into the text "null", so Log.e
		// always gets a message.
		Log.e(TAG, String.valueOf(tr.getMessage()), tr);
	}
}
