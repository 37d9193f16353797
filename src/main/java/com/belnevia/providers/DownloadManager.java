package com.belnevia.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.belnevia.providers.downloads.Downloads;

import java.io.File;

/**
 * The app's download manager: queues HTTP downloads in the {@link Downloads} provider, which
 * fetches them into the app's files, and reads their state back.
 */
public class DownloadManager {

    /**
     * Distinct powers of two. getStatus returns 0 for a missing download, which matches none of
     * them.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    /**
     * Aliases of the provider columns, for reading the cursors that query returns.
     */
    public static final String COLUMN_ID = Downloads._ID;
    public static final String COLUMN_TITLE = Downloads.COLUMN_TITLE;
    public static final String COLUMN_STATUS = Downloads.COLUMN_STATUS;
    public static final String COLUMN_LOCAL_URI = Downloads.COLUMN_LOCAL_URI;
    public static final String COLUMN_MEDIA_TYPE = Downloads.COLUMN_MEDIA_TYPE;

    /** Sent to the enqueuing package when a download ends, successfully or not. */
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    /** Sent to the enqueuing package when the user taps a download's notification. */
    public static final String ACTION_NOTIFICATION_CLICKED = "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
    public static final String EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS = "extra_click_download_ids";

    private final ContentResolver mResolver;
    private final String mPackageName;

    public DownloadManager(ContentResolver resolver, String packageName) {
        mResolver = resolver;
        mPackageName = packageName;
    }

    /** Queues the download; the provider starts fetching it at once. Returns its id. */
    public long enqueue(Request request) {
        ContentValues values = request.toContentValues();
        // Put after the request's values are copied, so the package is always this manager's.
        values.put(Downloads.COLUMN_NOTIFICATION_PACKAGE, mPackageName);
        // The id is the last path segment of the inserted row's uri.
        return ContentUris.parseId(mResolver.insert(Downloads.CONTENT_URI, values));
    }

    /** Cancels the downloads and deletes them with their files. Returns the number removed. */
    public int remove(long... ids) {
        // Selection and arguments come from the same ids, so placeholders and values line up.
        return mResolver.delete(Downloads.CONTENT_URI, Downloads.whereIds(ids), Downloads.args(ids));
    }

    public Cursor query(Query query) {
        // Without setFilterById the selection is null and every row is returned.
        String selection = query.mIds == null ? null : Downloads.whereIds(query.mIds);
        String[] args = query.mIds == null ? null : Downloads.args(query.mIds);
        // Newest first, by descending id.
        return mResolver.query(Downloads.CONTENT_URI, null, selection, args, Downloads._ID + " DESC");
    }

    /** Stops running or queued downloads; what was fetched is kept. */
    public void pauseDownload(long... ids) {
        // Only rows that are PENDING or RUNNING change. Finished, failed or already paused
        // downloads are left as they are.
        setStatus(ids, STATUS_PAUSED, STATUS_PENDING, STATUS_RUNNING);
    }

    /** Queues paused or failed downloads again; they go on from where they stopped. */
    public void resumeDownload(long... ids) {
        // Only PAUSED or FAILED rows go back to PENDING; successful downloads are not restarted.
        setStatus(ids, STATUS_PENDING, STATUS_PAUSED, STATUS_FAILED);
    }

    private void setStatus(long[] ids, int status, int from1, int from2) {
        ContentValues values = new ContentValues();
        values.put(Downloads.COLUMN_STATUS, status);
        String[] idArgs = Downloads.args(ids);
        // The id values come first, in whereIds' placeholder order, then from1 and from2 for the
        // IN (?,?). For pause the last two values are "1" and "2".
        String[] args = new String[idArgs.length + 2];
        System.arraycopy(idArgs, 0, args, 0, idArgs.length);
        args[idArgs.length] = String.valueOf(from1);
        args[idArgs.length + 1] = String.valueOf(from2);
        // The updated row count is ignored, so ids in other states change silently to nothing.
        mResolver.update(Downloads.CONTENT_URI, values,
                Downloads.whereIds(ids) + " AND " + Downloads.COLUMN_STATUS + " IN (?,?)", args);
    }

    /** The download's status, or 0 when there is no such download. */
    public int getStatus(long id) {
        Cursor cursor = query(new Query().setFilterById(id));
        try {
            // Reads the first row only.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_STATUS)) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The file the download is written to, or null before it has one. */
    public File getDownloadFile(long id) {
        Cursor cursor = query(new Query().setFilterById(id));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // _DATA stays null until the provider has chosen a file.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(Downloads._DATA));
            return path == null ? null : new File(path);
        } finally {
            cursor.close();
        }
    }

    /** How far the download is, 0..100 (0 while the size is unknown). */
    public int getDownloadBytes(long id) {
        Cursor cursor = query(new Query().setFilterById(id));
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.COLUMN_TOTAL_BYTES));
            long current = cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.COLUMN_CURRENT_BYTES));
            // Multiplying as long avoids overflow. Example: 512 of 2048 bytes gives 25. A total of
            // 0 or less gives 0.
            return total > 0 ? (int) (current * 100 / total) : 0;
        } finally {
            cursor.close();
        }
    }

    public static class Request {
        private final ContentValues mValues = new ContentValues();

        /** Only http and https URIs can be downloaded. */
        public Request(Uri uri) {
            if (uri == null) {
                throw new NullPointerException("uri");
            }
            String scheme = uri.getScheme();
            // Rejects relative uris, which have no scheme, as well as other schemes such as file
            // or ftp.
            if (scheme == null || !(scheme.equals("http") || scheme.equals("https"))) {
                throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
            }
            mValues.put(Downloads.COLUMN_URI, uri.toString());
        }

        public Request setTitle(CharSequence title) {
            // A null title is stored as null.
            mValues.put(Downloads.COLUMN_TITLE, title == null ? null : title.toString());
            return this;
        }

        public Request setDescription(CharSequence description) {
            mValues.put(Downloads.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public Request setMimeType(String mimeType) {
            mValues.put(Downloads.COLUMN_MEDIA_TYPE, mimeType);
            return this;
        }

        /** Where the download was started from (the cursor's from_area column). */
        public Request setFrom(String from) {
            mValues.put(Downloads.COLUMN_FROM_AREA, from);
            return this;
        }

        ContentValues toContentValues() {
            // A copy, so enqueue's added package and later setter calls do not affect each other.
            return new ContentValues(mValues);
        }
    }

    public static class Query {
        private long[] mIds;

        public Query setFilterById(long... ids) {
            // The array is kept, not copied. Calling with no ids sets an empty filter rather than
            // clearing it.
            mIds = ids;
            return this;
        }
    }
}
