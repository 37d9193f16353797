package com.belnevia.sdk.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.utils.NetWorkUtil;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;

import java.io.IOException;

/** Tells the user, with a toast, what a failed call means. */
public class ExceptionPolicy {
    private static final String TAG = "ExceptionPolicy";

    /** Server codes that mean the session is no longer valid (as the modules' ExceptionUtils read them). */
    private static final int[] SESSION_FAILED = { 202, 205, 216 };

    public static void processException(Context context, Exception e) {
        processException(context, e, null);
    }

    /**
     * No network or an I/O failure shows the network message. A server SccException shows its own
     * message; a session-failed code also opens the login screen (the application's login action).
     * Anything else shows msg, or the general message when msg is empty.
     */
    public static void processException(final Context context, Exception e, String msg) {
        Log.w(TAG, "processException", e);
        if (context == null) {
            // A fragment's call that fails after the fragment left its screen has no one to tell.
            return;
        }
        final String text;
        if (isNetworkError(e) || !NetWorkUtil.isNetworkConnected(context)) {
            text = context.getString(R.string.sdk_exception_network);
        } else if (e instanceof SccException && isSessionFailed(((SccException) e).getCode())) {
            text = context.getString(R.string.sdk_exception_session_failed);
            Intent login = new Intent(AbsApplication.getApplication().getLoginAction());
            login.setPackage(context.getPackageName());
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (login.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(login);
            }
        } else if (e instanceof SccException && !TextUtils.isEmpty(e.getMessage())) {
            text = e.getMessage();
        } else if (!TextUtils.isEmpty(msg)) {
            text = msg;
        } else {
            text = context.getString(R.string.sdk_exception_server);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showToast(context, text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, text);
                }
            });
        }
    }

    private static boolean isNetworkError(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSessionFailed(int code) {
        for (int c : SESSION_FAILED) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }
}
