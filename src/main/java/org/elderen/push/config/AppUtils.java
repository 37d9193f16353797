package org.elderen.push.config;

import android.content.Context;

import com.belnevia.sdk.utils.NetWorkUtil;

/** The push client's view of the SDK's manifest and device readers. */
public class AppUtils extends com.belnevia.sdk.model.guice.util.AppUtils {

    /**
     * Gives whatever the inherited getImei returns for this context, unchanged.
     */
    public static String getDeviceId(Context context) {
        return getImei(context);
    }

    /**
     * Forwards to the SDK's network check.
     */
    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtil.isNetworkConnected(context);
    }
}
