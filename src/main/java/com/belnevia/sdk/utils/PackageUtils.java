package com.belnevia.sdk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.List;

public class PackageUtils {

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic package info only. An unknown package throws
            // NameNotFoundException, which becomes null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when the package is installed. This is the same lookup as getPackageInfo.
     */
    public static boolean isPackageInstall(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /** True when some activity can take the intent. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps to activities with CATEGORY_DEFAULT, the ones an implicit
        // startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** True when some activity can VIEW the uri. */
    public static boolean isUriAvailable(Context context, String uri) {
        return isIntentAvailable(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** The launcher intent of the package, or null when it has no launcher activity. */
    public static Intent queryActivitiesForPackage(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** True when the package's activity is on top of the running task. */
    @SuppressWarnings("deprecation")
    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for. From API 21 this list holds only the caller's own
        // tasks and may include the home.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && packageName.equals(top.getPackageName());
    }

    /** Opens the system installer for the apk file. */
    public static void installNormal(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
