/*
 * Converts dp to pixels: 16dp at density 2.0 gives 32.0.
 */
package com.belnevia.sdk.utils;

import android.content.Context;

public class ScreenUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
