/*
 * Shows short toasts from a string or a string resource, or with a chosen gravity and duration.
 */
package com.belnevia.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
    public static void showToast(Context context, String msg, int gravity, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        // Both offsets are zero, so the toast sits right at the gravity position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
