package com.belnevia.course.utils;

import android.content.Context;

import com.belnevia.course.R;
import com.belnevia.widget.utils.ToastUtils;

/**
 * Shows a toast for a request error code and swaps in a local message for known codes.
 */
public class ExceptionUtils {
	public static void processException(Context context, String code, String ret) {
		processException(context, code, ret, null);
	}

	/**
	 * 
	 * @Name: processException
	 * @Description: 处理异常
	 * @Parm Context context
	 * @Parm String code
	 * @Parm String ret
	 * @Parm Class clss
	 * @Return void
	 */
	public static void processException(Context context, String code, String ret,
			Class<?> cls) {

		// Code "-1" maps to the network-error text. 202, 216 and 205 map to session-failed and
		// also broadcast SESSION_FAILED. Any other code shows ret unchanged.
		if ("-1".equals(code)) {
			ret = context.getString(R.string.course_exception_network_error);
		} else if ("202".equals(code) || "216".equals(code) || "205".equals(code)) {
			ret = context.getString(R.string.course_exception_session_failed);
			BroadcastUtils.sendBroadcast(context,
					"android.intent.action.SESSION_FAILED");
		}
		ToastUtils.show(context, ret);

	}
}
