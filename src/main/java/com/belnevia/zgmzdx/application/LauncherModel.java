/*
 * Keeps an in-memory list of launcher items read from the Favorites content provider, can
 * reconcile it with the user's applications from a remote application service, and hands the
 * result to a launcher through Callbacks. startLoader stops any running LoaderTask and posts a new
 * one to one background thread shared by all instances. The task reads rows into mItems, may query
 * the service to refresh matching rows and insert new ones, then posts startBinding, bindItems and
 * finishBindingItems to mHandler in that order. mLock guards mLoaderTask and mCallbacks, and
 * callbacks are held weakly and checked again before each bind step. Static helpers insert,
 * update, count, delete and query rows by app_id or open_url, some through the notifying URI and
 * some through the no-notification URI.
 */
package com.belnevia.zgmzdx.application;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.application.TUserApplication;
import com.belnevia.scc.api.internal.application.TUserApplicationPage;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.model.guice.GuicerLoader;
import com.belnevia.sdk.ui.view.advance.lancher.DeferredHandler;
import com.belnevia.sdk.ui.view.advance.lancher.IconCache;
import com.belnevia.zgmzdx.config.SccOptions;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.provider.ApplicationInfo;
import com.belnevia.zgmzdx.provider.PlatformSettings.Favorites;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Maintains the in-memory state of the Launcher items. Also provides APIs for updating the database state for the Launcher.
 */
public class LauncherModel {
    private static final String TAG = "LauncherModel";

    /**
     * Filled by GuicerLoader.inject in the constructor; used by compareToService and by
     * insertOrUpdateInDatabase to register newly added apps.
     */
    @Inject
    private OApplicationService.Iface applicationService;

    /**
     * Receives the bind steps and the post-load System.gc requests that LoaderTask posts from the
     * worker thread.
     */
    private DeferredHandler mHandler = new DeferredHandler();
    /**
     * Most recently scheduled task, guarded by mLock; startLoader replaces it, and a finishing
     * task clears it only if it is still this one.
     */
    private LoaderTask mLoaderTask;
    private IconCache mIconCache;
    /**
     * Guards mLoaderTask, mCallbacks and the thread-priority change at the start of each load.
     */
    private final Object mLock = new Object();
    /**
     * Held weakly so the model does not keep a launcher alive; null until initialize is called,
     * and startLoader does nothing while it is null or cleared.
     */
    private WeakReference<Callbacks> mCallbacks;
    /**
     * Static, so every LauncherModel shares this one thread and its tasks run one after another.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        // Must run before sWorker is built below, because static initializers run in textual order
        // and the Handler needs the started thread's looper.
        sWorkerThread.start();
    }

    /**
     * Runs loader tasks and the posted database work serially on the shared thread.
     */
    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /**
     * Written only on the worker thread by loadWorkspace and compareToService without a lock;
     * bindWorkspace hands the launcher a copy.
     */
    private final ArrayList<ApplicationInfo> mItems = new ArrayList<ApplicationInfo>();



    /**
     * Injection happens first so applicationService is set before any task can use it.
     */
    public LauncherModel(IconCache mIconCache) {
        GuicerLoader.inject(this);
        this.mIconCache = mIconCache;
    }

    /** Runs on a worker thread */
    private class LoaderTask implements Runnable {
        /**
         * Set to null once loading ends, so queued callback runnables do not keep the context
         * reachable.
         */
        private Context mContext;
        private boolean mIsLaunching;
        /**
         * Set by stopLocked; checked after each load phase and before each row, so a stopped task
         * ends early and binds nothing.
         */
        private boolean mStopped;
        /**
         * When true, the service is queried even if the database already holds items.
         */
        private boolean mIsSync = false;

        LoaderTask(Context context, boolean isLaunching, boolean sync) {
            mContext = context;
            this.mIsLaunching = isLaunching;
            this.mIsSync = sync;
        }

        boolean isLaunching() {
            return mIsLaunching;
        }

        public void run() {
            synchronized (mLock) {
                // A launching load runs at default priority; any other load runs at background
                // priority.
                Process.setThreadPriority(mIsLaunching
                        ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
            }

            // Load items
            loadAndBindWorkspace();

            // Clear out this reference, otherwise we end up holding it until all of
            // the callback runnables are done.
            mContext = null;

            // Compares before clearing so a newer task that startLoader scheduled meanwhile stays
            // referenced.
            synchronized (mLock) {
                // If we are still the last one to be scheduled, remove ourselves.
                if (mLoaderTask == this) {
                    mLoaderTask = null;
                }
            }

            // A stopped task asks for gc with a plain post; a completed one uses postIdle instead.
            if (mStopped) {
                mHandler.post(new Runnable() {
                    public void run() {
                        System.gc();
                    }
                });
            } else {
                mHandler.postIdle(new Runnable() {
                    public void run() {
                        System.gc();
                    }
                });
            }
        }

        /**
         * Checking mStopped after each phase means a list cut short by a stop in loadWorkspace is
         * never reconciled or bound.
         */
        private void loadAndBindWorkspace() {
            loadWorkspace();
            synchronized (this) {
                // Check if we have been stopped in the meantime.
                if (mStopped) {
                    return;
                }
            }

            compareToService(mContext);
            synchronized (this) {
                // Check if we have been stopped in the meantime.
                if (mStopped) {
                    return;
                }
            }

            bindWorkspace();
        }

        /**
         * Callers in this class invoke it while holding mLock; it sets the flag under the task's
         * own monitor and wakes any thread waiting on that monitor.
         */
        public void stopLocked() {
            synchronized (this) {
                mStopped = true;
                notify();
            }
        }

        /**
         * Returns the launcher only if this task is not stopped and the weak reference still
         * yields the same object captured when binding began; if initialize installed a different
         * launcher meanwhile, this returns null and the step is skipped.
         */
        Callbacks tryGetCallbacks(Callbacks oldCallbacks) {
            synchronized (mLock) {
                if (mStopped) {
                    return null;
                }

                if (mCallbacks == null) {
                    return null;
                }

                final Callbacks callbacks = mCallbacks.get();
                if (callbacks != oldCallbacks) {
                    return null;
                }
                if (callbacks == null) {
                    Log.w(TAG, "no mCallbacks");
                    return null;
                }

                return callbacks;
            }
        }


        /**
         * Captures the current launcher once, then posts four runnables in order: startBinding,
         * bindItems, finishBindingItems and a timing log, each rechecking the launcher through
         * tryGetCallbacks.
         */
        private void bindWorkspace() {
            // Taken before posting, so the logged time also covers the wait in mHandler's queue.
            final long t = SystemClock.uptimeMillis();

            // Tell the workspace that we're about to start firing items at it
            final Callbacks oldCallbacks = mCallbacks == null ? null : mCallbacks.get();
            if (oldCallbacks == null) {
                // This launcher has exited and nobody bothered to tell us.  Just bail.
                Log.w(TAG, "LoaderTask running with no launcher");
                return;
            }

            // Posted rather than called directly, so the launcher's methods run from mHandler and
            // not on the worker thread.
            mHandler.post(new Runnable() {
                public void run() {
                    Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.startBinding();
                    }
                }
            });

            // Bind workspace items
            final ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>(mItems);
            mHandler.post(new Runnable() {
                public void run() {
                    Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        // Hands over a copy of mItems taken on the worker, so a later load clearing
                        // mItems does not change what the launcher was given.
                        callbacks.bindItems(items);
                    }
                }
            });

            // Tell the workspace that we're done binding items
            mHandler.post(new Runnable() {
                public void run() {
                    Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                    if (callbacks != null) {
                        callbacks.finishBindingItems();
                    }
                }
            });

            // Log how long binding took
            mHandler.post(new Runnable() {
                public void run() {
                    Log.d(TAG, "bound workspace in "
                            + (SystemClock.uptimeMillis() - t) + "ms");
                }
            });

        }

        /**
         * Replaces mItems with the Favorites rows sorted by index_order ascending; the cursor is
         * closed in finally even when reading fails.
         */
        private void loadWorkspace() {
            final Context context = mContext;
            final ContentResolver contentResolver = context.getContentResolver();
            final Cursor c = contentResolver.query(
                    Favorites.CONTENT_URI, null, null, null, "index_order asc");

            // Cleared before reading, so a reload replaces rather than appends to the earlier
            // list.
            mItems.clear();

            try {
                // getColumnIndexOrThrow throws when a column is absent, which ends the load before
                // any row is read.
                final int idIndex = c.getColumnIndexOrThrow("_id");
                final int idIndexOrderIndex = c.getColumnIndexOrThrow("index_order");
                final int appIdIndex = c.getColumnIndexOrThrow("app_id");
                final int titleIndex = c.getColumnIndexOrThrow("title");
                final int iconUrlIndex = c.getColumnIndexOrThrow("icon_url");
                final int intallUrlIndex = c.getColumnIndexOrThrow("install_url");
                final int openUrlIndex = c.getColumnIndexOrThrow("open_url");
                final int runTypeIndex = c.getColumnIndexOrThrow("run_type");
                final int operateTypeIndex = c.getColumnIndexOrThrow("operate_type");
                final int unReadNumIndex = c.getColumnIndexOrThrow("unread_num");

                ApplicationInfo info;

                // mStopped is read before each row, so a stop mid-load leaves mItems holding only
                // the rows read so far.
                while (!mStopped && c.moveToNext()) {
                    // A row that fails to read is logged and skipped, and the following rows still
                    // load.
                    try {

                        info = new ApplicationInfo();
                        info.id = c.getLong(idIndex);
                        info.appId = c.getLong(appIdIndex);
                        info.title = c.getString(titleIndex);
                        info.iconUrl = c.getString(iconUrlIndex);
                        info.intallUrl = c.getString(intallUrlIndex);
                        info.openUrl = c.getString(openUrlIndex);
                        info.runType = c.getInt(runTypeIndex);
                        info.operateType = c.getInt(operateTypeIndex);
                        info.unReadNum = c.getInt(unReadNumIndex);
                        // The bitmap comes from mIconCache keyed by the row's icon URL.
                        info.iconBitmap = getIconFromCursor(info.iconUrl, null);
                        // The item's position comes from the index_order column, not from _id.
                        info.index = c.getInt(idIndexOrderIndex);

                        mItems.add(info);

                    } catch (Exception e) {
                        // Skip items that fail to load
                        Log.w(TAG, "Desktop items loading interrupted:", e);
                    }
                }
            } finally {
                c.close();
            }
        }


        /**
         * Contacts the service only when the database gave no items or a sync was requested; with
         * five loaded rows and mIsSync false it does nothing.
         */
        private void compareToService(Context context) {
            int num = mItems.size();
            Log.i(TAG, "loadWorkspace compareToService offset:" + num);

            TUserApplicationPage useApplicationPage = null;
            if (num == 0 || mIsSync) {
                try {
                    useApplicationPage =
                    		applicationService.queryUserApplications(
                            		SccOptions.createUserApplicationQuery(0L, -1L),
                            		SccOptions.createUserAppDataOptions());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed or thrown service call leaves mItems and the database as loaded.
                if (useApplicationPage == null) {
                    Log.e(TAG, "loadWorkspace nto compareToService");

                } else {
                    Log.i(TAG, "loadWorkspace total:" + useApplicationPage.getTotal());

                    List<TUserApplication> applicationInfo = useApplicationPage
                            .getItems();

                    TApplication application = null;
                    // Each user application is matched to mItems by appId with a linear scan: a
                    // match is refreshed from the service and its row updated, otherwise a new
                    // item is appended and inserted.
                    for (TUserApplication userApplication : applicationInfo) {
                        application = userApplication.getApp();

                        Log.i(TAG, "load application id:" + application.getId() + " name:"
                                + application.getName() + " url:" + application.getOpenUrl()
                                + " icon:" + application.getIcon());
										
                        boolean isExit = false;
                        // A failure while handling one application is printed and the loop moves
                        // on to the next one.
                        try {

                            ApplicationInfo info = null;
                            Iterator<ApplicationInfo> iterator = mItems.iterator();
                            while (iterator.hasNext()) {
                                info = iterator.next();
                                if (info.appId != application.getId()) {
                                    continue;
                                }
                                isExit = true;
								
                                info.title = application.getName();
                                // The stored icon URL is built from the service's icon value
                                // through UrlConfig, and the bitmap is looked up again from that
                                // URL.
                                info.iconUrl = UrlConfig.getAppIconUrl(application.getIcon());
                                info.intallUrl = application.getInstallUrl();
                                info.openUrl = application.getOpenUrl();
                                info.runType = application.getRunType().getValue();
                                info.operateType = application.getListType().getValue();
                                info.iconBitmap = getIconFromCursor(info.iconUrl, null);

								//update item in DB
                                updateItemInDatabase(context, info);

                                // Stops at the first item with this appId, so any later duplicates
                                // in mItems keep their old values.
                                break;
                            }

                            // Built on every pass but filled and stored only when no match was
                            // found.
                            ApplicationInfo info1 = new ApplicationInfo();

                            if (!isExit) {
                                info1.appId = application.getId();
                                info1.title = application.getName();
                                info1.iconUrl = UrlConfig.getAppIconUrl(application.getIcon());
                                info1.intallUrl = application.getInstallUrl();
                                info1.openUrl = application.getOpenUrl();
                                info1.runType = application.getRunType().getValue();
                                info1.operateType = application.getListType().getValue();
                                // The new item's index is the list size before adding; with three
                                // items already loaded the new app gets index 3.
                                info1.index = mItems.size();
                                info1.iconBitmap = getIconFromCursor(info1.iconUrl, null);

                                mItems.add(info1);
                                // Written through the no-notification URI, like the update above.
                                insertItemInDatabase(context, info1);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        /**
         * Looks the icon up in mIconCache by URL alone.
         */
        private Bitmap getIconFromCursor(String uri, byte[] data) {
            return mIconCache.getIcon(uri, null);
        }
    }

    /**
     * Implemented by the launcher; for each load, the three methods are invoked from mHandler in
     * the order startBinding, bindItems, finishBindingItems, and any of them is skipped once the
     * task is stopped or the launcher changed.
     */
    public interface Callbacks {
        public void startBinding();

        public void bindItems(ArrayList<ApplicationInfo> shortcuts);

        public void finishBindingItems();
    }

    /**
     * Replacing the reference makes running tasks that captured the previous launcher skip their
     * remaining bind steps.
     */
    public void initialize(Callbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<Callbacks>(callbacks);
        }
    }

    /**
     * Starts a load only while a live launcher is registered; a running task is stopped and its
     * launching flag carried over, so an old launching task plus a new call with false still
     * yields a launching task. Because sWorker is serial, the new task starts after the old one's
     * run returns.
     */
    public void startLoader(Context context, boolean isLaunching, boolean sync) {
        synchronized (mLock) {
            Log.d(TAG, "startLoader isLaunching=" + isLaunching);

            // Don't bother to start the thread if we know it's not going to do anything
            if (mCallbacks != null && mCallbacks.get() != null) {
                // If there is already one running, tell it to stop.
                // also, don't downgrade isLaunching if we're already running
                LoaderTask oldTask = mLoaderTask;
                if (oldTask != null) {
                    if (oldTask.isLaunching()) {
                        isLaunching = true;
                    }
                    oldTask.stopLocked();
                }
                mLoaderTask = new LoaderTask(context, isLaunching, sync);
                sWorker.post(mLoaderTask);
            }
        }
    }

    public void stopLoader() {
        synchronized (mLock) {
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
            }
        }
    }

    /**
     * Occurs on a worker thread.
     */
    private static void insertItemInDatabase(Context context, final ApplicationInfo item) {
        // Stores every field from onAddtoDatabaseAll through CONTENT_URI_NO_NOTIFICATION, unlike
        // the variants named with notification, which use CONTENT_URI.
        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        item.onAddtoDatabaseAll(values);
        cr.insert(Favorites.CONTENT_URI_NO_NOTIFICATION, values);
    }

    /**
     * Matches by app_id, so every row with that app id receives the same values.
     */
    public static void updateItemInDatabase(Context context, final ApplicationInfo item) {
        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        item.onAddtoDatabaseAll(values);
        final String id = String.valueOf(item.appId);
        cr.update(Favorites.CONTENT_URI_NO_NOTIFICATION,
                values, "app_id = ?", new String[] { id });
    }

    /**
     * Same write as insertItemInDatabase but through CONTENT_URI.
     */
    public static void insertItemInDatabaseWidthNotifiaciton(Context context,
                                                             final ApplicationInfo item) {
        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        item.onAddtoDatabaseAll(values);
        cr.insert(Favorites.CONTENT_URI, values);
    }

    /**
     * Fills values with onAddToDatabase rather than onAddtoDatabaseAll, then updates by app_id
     * through CONTENT_URI.
     */
    public static void updateItemInDatabaseWithNotification(Context context,
                                                            final ApplicationInfo item) {
        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        item.onAddToDatabase(values);
        final String id = String.valueOf(item.appId);
        cr.update(Favorites.CONTENT_URI,
                values, "app_id = ?", new String[] { id });
    }

    /**
     * Runs on sWorker, so it waits behind any queued loader task. An existing row keeps its
     * index_order and is updated; otherwise the item gets row count plus one (with four rows,
     * index 5), is inserted, and is then added on the service.
     */
    public void insertOrUpdateInDatabase(final Context context,
                                         final ApplicationInfo item) {
        Log.d(TAG, "insertOrUpdateInDatabase  item = " + item.appId + " item:"
                + item.iconUrl);

        sWorker.post(new Runnable() {
            public void run() {
                // Holds the existing row's index_order, or -1 when no row has this appId.
                final int isExit = queryItemInDatabaseReturnIndex(context, item.appId);
                if (isExit >= 0) {
                    item.index = isExit;
                    updateItemInDatabaseWithNotification(context, item);
                } else {
                    try {
                        item.index = queryItemInDatabase(context) + 1;
                        insertItemInDatabaseWidthNotifiaciton(context, item);
                        // Reached only after the insert; if this call throws, the error is printed
                        // and the inserted row stays.
                        applicationService.addUserApplications(Collections.singleton(item.appId));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets unread_num to the given value on every row whose open_url matches and logs how many
     * rows changed.
     */
    public static void updateItemInDatabaseWithNotification(Context context,
                                                            String opernUrl, long num) {
        Log.d(TAG, "updateItemInDatabaseWithNotification  opernUrl = "
                + opernUrl + " opernUrl:" + opernUrl);

        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        values.put("unread_num", num);
        int updatenum = cr.update(Favorites.CONTENT_URI,
                values, "open_url = ?", new String[] { opernUrl });

        Log.d(TAG, "updateItemInDatabaseWithNotification num = "
                + updatenum);

    }

    /**
     * Resets unread_num to 0 for the matching open_url asynchronously on sWorker.
     */
    public static void updateItemInDatabaseWithNotification(
            final Context context, final String opernUrl) {
        Log.d(TAG, "DEBUG_LOADERS  opernUrl = "
                + opernUrl + " opernUrl:" + opernUrl);

        sWorker.post(new Runnable() {
            public void run() {
                ContentValues values = new ContentValues();
                final ContentResolver cr = context.getContentResolver();

                values.put("unread_num", 0);
                cr.update(Favorites.CONTENT_URI,
                        values, "open_url = ?", new String[] { opernUrl });
            }
        });
    }

    /**
     * Reads the current count and writes it plus one: an unread_num of 2 becomes 3. With no
     * matching row the read gives 0 and the update changes nothing.
     */
    public static void updateItemInDatabaseWithNotificationIncrease(Context context,
                                                                    String opernUrl) {

        Log.d(TAG, "updateItemInDatabaseWithNotification  opernUrl = "
                + opernUrl + " opernUrl:" + opernUrl);

        int num = queryItemInDatabaseReturnUnRead(context, opernUrl);

        ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();

        values.put("unread_num", ++num);
        int updatenum = cr.update(Favorites.CONTENT_URI,
                values, "open_url = ?", new String[] { opernUrl });

        Log.d(TAG, "updateItemInDatabaseWithNotification num = "
                + updatenum + " " + num);
    }

    /**
     * Removes every row with this app id through the no-notification URI.
     */
    public static void deleteItemInDatase(Context context, final long appid) {
        Log.d(TAG, "deleteItemInDatase  appid = "
                + appid);

        final ContentResolver cr = context.getContentResolver();

        cr.delete(Favorites.CONTENT_URI_NO_NOTIFICATION,
                "app_id = ?", new String[] { String.valueOf(appid) });

    }

    /**
     * Passing no selection deletes every Favorites row.
     */
    public static void deleteDatase(Context context) {

        final ContentResolver cr = context.getContentResolver();

        cr.delete(Favorites.CONTENT_URI_NO_NOTIFICATION, null, null);

    }

    /**
     * Returns the total row count, or 0 if the query returns no cursor.
     */
    public static int queryItemInDatabase(Context context) {
        final ContentResolver cr = context.getContentResolver();

        int count = 0;
        Cursor c = null;

        c = cr.query(Favorites.CONTENT_URI_NO_NOTIFICATION,
                null, null, null, null);

        if (c != null) {
            count = c.getCount();
            c.close();
        }
        Log.d(TAG, "queryItemInDatabase count = " + count);

        return count;
    }

    /**
     * True when at least one row has this app id.
     */
    public static boolean queryItemInDatabase(Context context, final long appId) {
        final ContentResolver cr = context.getContentResolver();

        int count = 0;
        Cursor c = null;

        c = cr.query(Favorites.CONTENT_URI_NO_NOTIFICATION,
                null, "app_id = ?", new String[] { String.valueOf(appId) }, null);
        if (c != null) {
            count = c.getCount();
            c.close();
        }

        Log.d(TAG, "queryItemInDatabase  count = " + count + " appid:" + appId);

        return count > 0;
    }


    /**
     * Returns index_order from the last matching row when several match, or -1 when none match or
     * no cursor is returned.
     */
    public static int queryItemInDatabaseReturnIndex(Context context, final long appId) {
        final ContentResolver cr = context.getContentResolver();

        int index = -1;
        Cursor c = null;

        c = cr.query(Favorites.CONTENT_URI_NO_NOTIFICATION,
                new String[] { "index_order" }, "app_id = ?", new String[] {
                        String.valueOf(appId) }, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToLast();
                index = c.getInt(0);
            }

            c.close();
        }

        Log.d(TAG, "queryItemInDatabase  index = " + index);

        return index;
    }

    /**
     * Returns unread_num from the last matching row, or 0 when none match; a null openUrl becomes
     * the text "null" through String.valueOf.
     */
    public static int queryItemInDatabaseReturnUnRead(Context context,
                                                      final String openUrl) {
        final ContentResolver cr = context.getContentResolver();

        int num = 0;
        Cursor c = null;

        c = cr.query(Favorites.CONTENT_URI_NO_NOTIFICATION,
                new String[] { "unread_num" }, "open_url = ?", new String[] {
                        String.valueOf(openUrl) }, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToLast();
                num = c.getInt(0);
            }

            c.close();
        }

        Log.d(TAG, "queryItemInDatabase  num = " + num);

        return num;
    }

    /**
     * Orders items by title with a Collator for the default locale, taken once when the class
     * loads and shared by all comparisons; a null title throws.
     */
    public static final Comparator<ApplicationInfo> APP_NAME_COMPARATOR = new Comparator<ApplicationInfo>() {
        private final Collator sCollator = Collator.getInstance();

        public final int compare(ApplicationInfo a, ApplicationInfo b) {
            return sCollator.compare(a.title.toString(), b.title.toString());
        }
    };
}
