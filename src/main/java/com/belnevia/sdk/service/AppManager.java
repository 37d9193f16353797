package com.belnevia.sdk.service;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/** Tracks the open activities (the Abs* screens add and remove themselves) so the app can close them all. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    /**
     * An activity stays referenced here until it calls removeActivity.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity. With keepAlive the process stays (a new screen has just been
     * started); without it the process ends as well.
     */
    public void AppExit(Context context, boolean keepAlive) {
        List<Activity> open;
        synchronized (this) {
            // Copied and cleared under the lock, then finished outside it. Later removeActivity
            // calls find nothing and do nothing.
            open = new ArrayList<Activity>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        if (!keepAlive) {
            // Ends the process at once, without waiting for the finished activities to be
            // destroyed.
            Process.killProcess(Process.myPid());
        }
    }
}
