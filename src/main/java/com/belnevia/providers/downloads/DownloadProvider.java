/*
 * Stores downloads in one SQLite table and runs a DownloadThread for each row that is queued or
 * marked running. insert forces every new row to pending and starts threads, while update starts
 * them only when it sets status pending. insert, update and delete each notify observers of
 * CONTENT_URI when they change something. mRunning is shared between startPending and the threads'
 * finished callback, so startPending starts at most one thread per id until that thread calls
 * finished. An id appended to the uri becomes an "_id=?" term ANDed with the caller's selection,
 * with the id put first in the arguments.
 */
package com.belnevia.providers.downloads;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.belnevia.providers.DownloadManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The downloads table behind {@link Downloads#CONTENT_URI}. Every queued row (status pending) gets a
 * {@link DownloadThread} that fetches it; a uri with an id appended addresses that row alone.
 * Deleting a row deletes its file and notification.
 */
public class DownloadProvider extends ContentProvider {
    private static final String DATABASE_NAME = "downloads.db";
    private static final int DATABASE_VERSION = 1;
    static final String TABLE = "downloads";

    private SQLiteOpenHelper mOpenHelper;
    /** Ids that have a live DownloadThread. */
    private final Set<Long> mRunning = new HashSet<Long>();

    @Override
    public boolean onCreate() {
        // The helper opens the database lazily, so the table is created on the first
        // getReadableDatabase or getWritableDatabase call, which here is startPending just below.
        mOpenHelper = new SQLiteOpenHelper(getContext(), DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Total bytes default to -1, meaning the size is not known yet, and current bytes
                // default to 0; the thread and the list both read -1 or 0 as no size.
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + Downloads._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + Downloads.COLUMN_URI + " TEXT,"
                        + Downloads.COLUMN_TITLE + " TEXT,"
                        + Downloads.COLUMN_DESCRIPTION + " TEXT,"
                        + Downloads.COLUMN_MEDIA_TYPE + " TEXT,"
                        + Downloads.COLUMN_STATUS + " INTEGER,"
                        + Downloads.COLUMN_LOCAL_URI + " TEXT,"
                        + Downloads._DATA + " TEXT,"
                        + Downloads.COLUMN_TOTAL_BYTES + " INTEGER NOT NULL DEFAULT -1,"
                        + Downloads.COLUMN_CURRENT_BYTES + " INTEGER NOT NULL DEFAULT 0,"
                        + Downloads.COLUMN_LAST_MODIFICATION + " INTEGER,"
                        + Downloads.COLUMN_NOTIFICATION_PACKAGE + " TEXT,"
                        + Downloads.COLUMN_FROM_AREA + " TEXT,"
                        + Downloads.COLUMN_FROM_DATA + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Picks up work already in the table as soon as the provider is created, before any client
        // call.
        startPending();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri, with or without an id, reports the same dir type.
        return "vnd.android.cursor.dir/download";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
        // Uses CONTENT_URI rather than the given uri because that is the uri every notifyChange
        // here signals.
        cursor.setNotificationUri(getContext().getContentResolver(), Downloads.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Status is forced to pending whatever the caller passed, so startPending below picks up
        // every inserted row.
        values.put(Downloads.COLUMN_STATUS, DownloadManager.STATUS_PENDING);
        values.put(Downloads.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure and AUTOINCREMENT ids start at 1, so id <= 0
        // means nothing was stored and no thread is started.
        if (id <= 0) {
            return null;
        }
        notifyChange();
        startPending();
        return ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update refreshes the modification time, including each progress write from a
        // thread.
        values.put(Downloads.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        int count = mOpenHelper.getWritableDatabase().update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
        if (count > 0) {
            notifyChange();
            // Only an update that sets status to pending starts threads. getAsInteger gives null
            // when status is absent, and null never equals the boxed constant, so a pause or
            // progress write starts nothing.
            if (Integer.valueOf(DownloadManager.STATUS_PENDING).equals(values.getAsInteger(Downloads.COLUMN_STATUS))) {
                startPending();
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String where = where(uri, selection);
        String[] args = args(uri, selectionArgs);
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Files and notifications are looked up with the same filter before the rows go, because
        // the paths and ids are gone afterwards.
        Cursor cursor = db.query(TABLE, new String[] {Downloads._ID, Downloads._DATA}, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getString(1) != null) {
                    // A row with no path yet has no file to remove.
                    new File(cursor.getString(1)).delete();
                }
                // The notification id is the row id cast to int, which matches the id
                // DownloadThread posts under the same tag.
                nm.cancel(DownloadThread.NOTIFICATION_TAG, (int) cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        // A thread still fetching a deleted row finds that its next status write matches no row,
        // and it stops.
        int count = db.delete(TABLE, where, args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    /** Starts a thread for each queued row that has none; rows left running by a dead process are queued again. */
    private void startPending() {
        // Rows already marked running are included because the set, not the status, says whether a
        // thread exists; a running row whose id is in mRunning is skipped.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, new String[] {Downloads._ID},
                Downloads.COLUMN_STATUS + " IN (?,?)",
                Downloads.args(DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING), null, null, null);
        try {
            // Holding the lock across the whole scan makes check-and-start atomic against finished
            // and against concurrent calls from insert or update.
            synchronized (mRunning) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // add returns false for an id that already has a thread, so no second thread
                    // is started for it.
                    if (mRunning.add(id)) {
                        new DownloadThread(getContext(), id, this).start();
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** Called by a DownloadThread as it ends; the row may have been queued again meanwhile. */
    void finished(long id) {
        synchronized (mRunning) {
            mRunning.remove(id);
        }
        // Removing before rescanning matters. If the row was set pending again while this thread
        // ran, startPending skipped it then; now its id is free, so a fresh thread is started.
        startPending();
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
    }

    private static String where(Uri uri, String selection) {
        // A uri with fewer than two path segments is the whole table, so the selection passes
        // unchanged. With .../my_downloads/7 and selection "status=?", the result is "_id=? AND
        // (status=?)"; the parentheses keep an OR in the caller's selection from escaping the id
        // filter.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return Downloads._ID + "=?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = uri.getLastPathSegment();
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }
}
