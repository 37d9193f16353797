/*
 * Turns a request's return code and message into a toast, replacing the message for known codes.
 */
package com.belnevia.salary.util;

import android.content.Context;

import com.belnevia.salary.R;
import com.belnevia.widget.utils.ToastUtils;

public class ExceptionUtils {

	/**
	 * 处理异常
	 * 
	 * @param retcode
	 * @param ret
	 */
	public static void processException(Context context, String retcode,
			String ret) {
		processException(context, retcode, ret, null);
	}

	/**
	 * 处理异常
	 * 
	 * @param retcode
	 * @param ret
	 */
	public static void processException(Context context, String retcode,
			String ret, Class<?> login) {
		// Code -1 shows the network-error text. Codes 202, 216 and 205 show the session-failed
		// text and also broadcast SESSION_FAILED. Any other code shows ret unchanged.
		if ("-1".equals(retcode)) {
			ret = context.getString(R.string.salary_exception_network_error);
		} else if ("202".equals(retcode) || "216".equals(retcode)
				|| "205".equals(retcode)) {
			ret = context.getString(R.string.salary_exception_session_failed);
			BroadcastUtils.sendBroadcast(context,
					"android.intent.action.SESSION_FAILED");
		}
		ToastUtils.show(context, ret);
	}
}
