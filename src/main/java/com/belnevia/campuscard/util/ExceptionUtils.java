/*
 * Shows a request failure as a toast, swapping the caller's message for a string resource on known
 * codes; the three-argument form forwards a null target class.
 */
package com.belnevia.campuscard.util;

import android.content.Context;

import com.belnevia.campuscard.R;
import com.belnevia.widget.utils.ToastUtils;

/**
 * @Description 该类封装了处理异常
 */
public class ExceptionUtils {

    public static void processException(Context context, String code, String ret) {
        processException(context, code, ret, null);
    }

    public static void processException(Context context, String code, String ret,
            Class<?> targetClass) {
        // Code "-1" shows the network-error text; 202, 216 and 205 show the session-failed text
        // and broadcast SESSION_FAILED; any other code shows ret unchanged.
        if ("-1".equals(code)) {
            ret = context.getString(R.string.campus_card_exception_network_error);
        } else if ("202".equals(code) || "216".equals(code) ||
                "205".equals(code)) {
            ret = context.getString(R.string.campus_card_exception_session_failed);
            BroadcastUtils.sendBroadcast(context,
                    "android.intent.action.SESSION_FAILED");
        }

        ToastUtils.show(context, ret);
    }
}
