package com.belnevia.sdk.model.guice.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the app's manifest meta-data and device facts. */
public class AppUtils {

    /** The value of the application's meta-data {@code name}, or null when absent. */
    public static String getMetaString(Context context, String name) {
        Object value = getMetaData(context).get(name);
        // Meta-data that is not a string, such as a number or boolean, comes back as its text
        // form.
        return value == null ? null : String.valueOf(value);
    }

    /**
     * A map kept in one application meta-data string, entries separated by ';' and key from value by
     * the first '=', spaces around either trimmed; empty entries are skipped:
     * <pre>
     * &lt;meta-data android:name="apis"
     *     android:value="oYellowPageService=com.belnevia.scc.api.open.yellowpage.OYellowPageService;oNewsService=..."/&gt;
     * &lt;meta-data android:name="props" android:value="SCC-AT=app-token"/&gt;
     * </pre>
     * An absent meta-data gives an empty map. The order of the entries is kept.
     */
    public static Map<String, String> getConfigMap(Context context, String name) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        String value = getMetaString(context, name);
        if (value == null) {
            return map;
        }
        // Empty pieces, for example from a trailing ';', have no '=' and are skipped.
        for (String entry : value.split(";")) {
            int eq = entry.indexOf('=');
            // eq > 0 skips entries with no '=' or with '=' first, e.g. "=x". "a=" maps a to "". A
            // later duplicate key replaces the earlier value.
            if (eq > 0) {
                // Only the first '=' splits, so "k=a=b" maps k to "a=b".
                map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /** The device id, or the Android id where the system refuses it. */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            // Android 10 and later give the device id only to privileged apps.
        }
        // Used when the device id is null or refused.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The versionName of this app. */
    public static String getClientVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app without meta-data gets an empty bundle, so lookups give null instead of
            // failing.
            return info.metaData == null ? Bundle.EMPTY : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
