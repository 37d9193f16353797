/*
 * Downloads one row's url over HttpURLConnection and resumes a partial file with a Range request.
 * download first claims the row by setting it running, then fetch streams the body and writes
 * progress at most every half second. Finally download records the end status, posts a finished
 * notification and broadcasts completion to the package stored with the row. Every row write goes
 * through running, whose status=running filter doubles as the stop signal. run always calls the
 * provider's finished at the end, so the provider can start a new thread for the same id.
 */
package com.belnevia.providers.downloads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.belnevia.downloadprovider.R;
import com.belnevia.providers.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches one queued download over HTTP into the app's download folder, going on from a partial
 * file where the server allows it. Each write to the row only succeeds while the row is still
 * running, so a pause, a new queueing or a removal stops the thread at its next progress write.
 * At the end the enqueuing package gets {@link DownloadManager#ACTION_DOWNLOAD_COMPLETE}.
 */
class DownloadThread extends Thread {
    private static final String TAG = "DownloadThread";
    static final String NOTIFICATION_TAG = "download";
    /**
     * Connect and read timeouts, each in milliseconds.
     */
    private static final int TIMEOUT = 20000;
    /**
     * Minimum number of milliseconds between progress writes, which are also the stop checks.
     */
    private static final long PROGRESS_INTERVAL = 500;
    /**
     * Captures the name after filename=, stopping at a quote or semicolon. For example,
     * attachment; filename="a b.pdf" gives a b.pdf.
     */
    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)");

    private final Context mContext;
    private final long mId;
    private final DownloadProvider mProvider;
    private final Uri mUri;
    /**
     * claim copies these from the row; mFile stays null until the row has a path or fetch picks a
     * name.
     */
    private String mUrl;
    private String mTitle;
    private String mMime;
    private String mPackage;
    private File mFile;
    /**
     * Bytes in the file so far, including any part kept from an earlier attempt.
     */
    private long mCurrent;

    DownloadThread(Context context, long id, DownloadProvider provider) {
        super("download-" + id);
        mContext = context;
        mId = id;
        mProvider = provider;
        mUri = ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
    }

    @Override
    public void run() {
        try {
            download();
        } finally {
            // Runs in a finally block so the provider's mRunning entry is dropped even when claim
            // or the fetch throws.
            mProvider.finished(mId);
        }
    }

    private void download() {
        if (!claim()) {
            return;
        }
        int status;
        try {
            // 0 marks that fetch found the row no longer running, so no end status is written.
            status = fetch() ? DownloadManager.STATUS_SUCCESSFUL : 0;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "download " + mId + " failed", e);
            status = DownloadManager.STATUS_FAILED;
        }
        if (status != 0) {
            ContentValues values = new ContentValues();
            values.put(Downloads.COLUMN_STATUS, status);
            values.put(Downloads.COLUMN_CURRENT_BYTES, mCurrent);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // On success, the size actually written replaces the total, which is -1 when the
                // server sent no length.
                values.put(Downloads.COLUMN_TOTAL_BYTES, mCurrent);
            }
            // The end write also lands only on a still-running row, so a pause or removal just
            // before the end is not overwritten with a finished status.
            if (running(values)) {
                notifyDone(status);
                // setPackage limits the broadcast to the package stored with the row.
                mContext.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(mPackage)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, mId));
                return;
            }
        }
        // Paused, queued again or removed.
        notificationManager().cancel(NOTIFICATION_TAG, (int) mId);
        Cursor cursor = mContext.getContentResolver().query(mUri, new String[] {Downloads._ID}, null, null, null);
        try {
            // Only a removed row loses its partial file. A paused or queued-again row keeps it, so
            // the next attempt can resume with a Range request.
            if (cursor.getCount() == 0 && mFile != null) {
                mFile.delete();
            }
        } finally {
            cursor.close();
        }
    }

    /** Reads the row and marks it running; false when it is no longer queued. */
    private boolean claim() {
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(mUri, null, null, null, null);
        try {
            // The row may have been removed between queueing and this query; then nothing is
            // claimed.
            if (!cursor.moveToFirst()) {
                return false;
            }
            mUrl = cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_URI));
            mTitle = cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_TITLE));
            mMime = cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_MEDIA_TYPE));
            mPackage = cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_NOTIFICATION_PACKAGE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(Downloads._DATA));
            mFile = path == null ? null : new File(path);
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(Downloads.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
        // The provider ANDs this filter with the row id, so a row paused, failed or removed
        // meanwhile matches nothing and no work starts. Setting running rather than pending means
        // the provider does not start another thread for it.
        return resolver.update(mUri, values, Downloads.COLUMN_STATUS + " IN (?,?)",
                Downloads.args(DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING)) > 0;
    }

    /** Writes to the row if it is still running. */
    private boolean running(ContentValues values) {
        return mContext.getContentResolver().update(mUri, values, Downloads.COLUMN_STATUS + "=?",
                Downloads.args(DownloadManager.STATUS_RUNNING)) > 0;
    }

    /** Fetches the file; false when the row stopped running meanwhile. */
    private boolean fetch() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (mFile != null && mFile.length() > 0) {
                // Asks only for the missing tail of an existing partial file; for example,
                // bytes=1000- when 1000 bytes are on disk.
                conn.setRequestProperty("Range", "bytes=" + mFile.length() + "-");
            }
            int code = conn.getResponseCode();
            // 200 and 206 are the only accepted replies; any other code becomes an IOException,
            // and the row is marked failed.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            // 206 means the server honoured the range, so bytes are appended. A 200 sends the
            // whole body, and the file is rewritten from the start.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (mFile == null) {
                mFile = newFile(conn.getHeaderField("Content-Disposition"));
            }
            // For example, 1000 bytes on disk and a 206 with Content-Length 4000 give mCurrent
            // 1000 and total 5000. A 200 with 5000 gives 0 and 5000, and no length gives total -1.
            mCurrent = append ? mFile.length() : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : mCurrent + length;

            ContentValues values = new ContentValues();
            if (mMime == null && conn.getContentType() != null) {
                // Keeps only the type before any parameters, so text/plain; charset=utf-8 becomes
                // text/plain; a type already on the row is never replaced.
                mMime = conn.getContentType().split(";")[0].trim();
                values.put(Downloads.COLUMN_MEDIA_TYPE, mMime);
            }
            // The path is saved before any body bytes are read, so a later attempt finds the
            // partial file.
            values.put(Downloads._DATA, mFile.getPath());
            values.put(Downloads.COLUMN_LOCAL_URI, Uri.fromFile(mFile).toString());
            values.put(Downloads.COLUMN_TOTAL_BYTES, total);
            values.put(Downloads.COLUMN_CURRENT_BYTES, mCurrent);
            // This first write is also the stop check before the body is read.
            if (!running(values)) {
                return false;
            }
            showProgress(total);

            InputStream in = conn.getInputStream();
            // With append false, an old partial file is truncated when the server sends the whole
            // body.
            OutputStream out = new FileOutputStream(mFile, append);
            try {
                byte[] buffer = new byte[8192];
                long last = System.currentTimeMillis();
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    mCurrent += n;
                    // Progress writes are limited by time, not bytes; any write whose row is no
                    // longer running ends the fetch.
                    if (System.currentTimeMillis() - last >= PROGRESS_INTERVAL) {
                        last = System.currentTimeMillis();
                        // values is reused, so clearing it drops the path, type and total written
                        // above.
                        values.clear();
                        values.put(Downloads.COLUMN_CURRENT_BYTES, mCurrent);
                        if (!running(values)) {
                            return false;
                        }
                        showProgress(total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A body that ends short of the announced length fails the download; when the length
            // is unknown, any end counts as complete.
            if (total >= 0 && mCurrent != total) {
                throw new IOException("connection closed at " + mCurrent + " of " + total + " bytes");
            }
            return true;
        } finally {
            conn.disconnect();
        }
    }

    /** A new file in the download folder, named by the server (percent-decoded) or by the url's last segment. */
    private File newFile(String disposition) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable, so an internal folder
        // is used instead.
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "download");
        }
        dir.mkdirs();
        Matcher m = FILENAME.matcher(disposition == null ? "" : disposition);
        // For example, filename="report%20v2.pdf" gives report v2.pdf; with no header the last url
        // segment is used, which may be null.
        String name = m.find() ? Uri.decode(m.group(1)) : Uri.parse(mUrl).getLastPathSegment();
        // Path separators and characters reserved on common file systems become _, so a/b:c
        // becomes a_b_c; a blank name falls back to downloadfile.
        name = name == null || name.trim().isEmpty() ? "downloadfile" : name.trim().replaceAll("[/\\\\:*?\"<>|]", "_");
        File file = new File(dir, name);
        // An existing file is not overwritten; the row id is put in front instead, for example
        // 42-report v2.pdf.
        return file.exists() ? new File(dir, mId + "-" + name) : file;
    }

    private void showProgress(long total) {
        // For example, 1000 of 5000 bytes gives 20; an unknown or zero total shows an
        // indeterminate bar at 0.
        int percent = total > 0 ? (int) (mCurrent * 100 / total) : 0;
        // The row id cast to int, under NOTIFICATION_TAG, is the key that the provider's delete
        // and this thread's stop path cancel.
        notificationManager().notify(NOTIFICATION_TAG, (int) mId, builder()
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .setProgress(100, percent, total <= 0)
                .build());
    }

    private void notifyDone(int status) {
        boolean ok = status == DownloadManager.STATUS_SUCCESSFUL;
        // Same tag and id, so the finished notification replaces the ongoing one; auto-cancel
        // removes it on tap.
        notificationManager().notify(NOTIFICATION_TAG, (int) mId, builder()
                .setSmallIcon(ok ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_warning)
                .setContentText(mContext.getString(ok ? R.string.notification_download_complete
                        : R.string.notification_download_failed))
                .setAutoCancel(true)
                .build());
    }

    /** A notification whose tap tells the enqueuing package, which shows the download list. */
    @SuppressWarnings("deprecation")
    private Notification.Builder builder() {
        Intent click = new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED).setPackage(mPackage)
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[] {mId});
        return new Notification.Builder(mContext)
                .setContentTitle(mTitle != null ? mTitle : mContext.getString(R.string.download_unknown_title))
                .setContentIntent(PendingIntent.getBroadcast(mContext, (int) mId, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
