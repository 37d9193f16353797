/*
 * Shows the rows from DownloadManager.query in a ListView through a CursorAdapter, and acts on
 * taps. A ContentObserver on CONTENT_URI queries again on every provider change while the activity
 * is resumed, and each query swaps in a new cursor. A tap reads the row's id and status at once,
 * then either opens the file or shows a dialog whose buttons call the manager's pause, resume or
 * remove. Each item shows the title, a status text, the size and a progress bar derived from the
 * byte counts.
 */
package com.belnevia.providers.downloads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.downloadprovider.R;
import com.belnevia.providers.DownloadManager;
import com.belnevia.providers.downloads.Downloads;

/**
 * The list of the app's downloads, newest first, kept live through the provider. Tapping a
 * finished download opens its file; tapping any other offers pause, resume or retry, and cancel.
 */
public class DownloadList extends Activity {

    private DownloadManager mDownloadManager;
    private DownloadAdapter mAdapter;
    /**
     * Its handler runs on the main looper, so refresh and the cursor swap happen on the UI thread.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list);
        mDownloadManager = new DownloadManager(getContentResolver(), getPackageName());
        mAdapter = new DownloadAdapter(this);
        ListView list = (ListView) findViewById(R.id.date_ordered_list);
        list.setEmptyView(findViewById(R.id.empty));
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CursorAdapter.getItem moves the shared cursor to the tapped row and returns it,
                // so the handler must read it before the next refresh.
                onDownloadClick((Cursor) mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Descendant uris are included, so a change reported on a single row's uri also refreshes.
        // The observer is registered only while resumed, and the refresh right after catches up on
        // changes missed while paused.
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, mObserver);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered while hidden, so no queries run in the background.
        getContentResolver().unregisterContentObserver(mObserver);
    }

    @Override
    protected void onDestroy() {
        // changeCursor closes the current cursor, so the last query is released with the activity.
        mAdapter.changeCursor(null);
        super.onDestroy();
    }

    private void refresh() {
        // changeCursor closes the previous cursor, so each refresh keeps only one query open.
        mAdapter.changeCursor(mDownloadManager.query(new DownloadManager.Query()));
    }

    private void onDownloadClick(Cursor cursor) {
        // id and status are copied to locals now because a refresh may move or close the adapter's
        // cursor before a dialog button is pressed.
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(Downloads._ID));
        int status = cursor.getInt(cursor.getColumnIndexOrThrow(Downloads.COLUMN_STATUS));
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            open(cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_LOCAL_URI)),
                    cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_MEDIA_TYPE)));
            return;
        }
        // Paused and failed count as stopped; pending, running and any other status get pause and
        // cancel.
        final boolean stopped = status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_FAILED;
        int body = status == DownloadManager.STATUS_PAUSED ? R.string.dialog_paused_body
                : status == DownloadManager.STATUS_FAILED ? R.string.dialog_failed_body
                : status == DownloadManager.STATUS_PENDING ? R.string.dialog_queued_body : R.string.dialog_running_body;
        new AlertDialog.Builder(this)
                .setTitle(title(this, cursor))
                .setMessage(body)
                .setPositiveButton(!stopped ? R.string.pause_download
                        : status == DownloadManager.STATUS_PAUSED ? R.string.resume_download : R.string.retry_download,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (stopped) {
                                    mDownloadManager.resumeDownload(id);
                                } else {
                                    mDownloadManager.pauseDownload(id);
                                }
                            }
                        })
                .setNegativeButton(stopped ? R.string.remove_download : R.string.cancel_running_download,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDownloadManager.remove(id);
                            }
                        })
                .show();
    }

    /** Opens the file with a handler of this app if it has one, else with any. */
    private void open(String localUri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(localUri), mimeType);
        // NEW_TASK and a read grant are set for the viewer; the mime type comes from the row and
        // may be null.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(getPackageName());
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            intent.setPackage(null);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.download_no_application_title, Toast.LENGTH_SHORT).show();
        }
    }

    private static String title(Context context, Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndexOrThrow(Downloads.COLUMN_TITLE));
        // Rows without a title show the same placeholder as the notifications.
        return title != null ? title : context.getString(R.string.download_unknown_title);
    }

    private static class DownloadAdapter extends CursorAdapter {
        DownloadAdapter(Context context) {
            // Starts with no cursor and flag 0, so it never queries on its own; the observer's
            // refresh supplies each cursor.
            super(context, null, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(Downloads.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.COLUMN_TOTAL_BYTES));
            long current = cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.COLUMN_CURRENT_BYTES));
            ((TextView) view.findViewById(R.id.download_title)).setText(title(context, cursor));
            ((TextView) view.findViewById(R.id.status_text)).setText(statusText(status));
            String size = Formatter.formatFileSize(context, current);
            ((TextView) view.findViewById(R.id.size_text)).setText(total > 0 && current < total
                    ? size + "/" + Formatter.formatFileSize(context, total) : size);
            // Successful and failed rows hide the bar; paused and queued rows keep it at their
            // last percentage.
            boolean done = status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED;
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.download_progress);
            progress.setVisibility(done ? View.GONE : View.VISIBLE);
            // Only a running row of unknown size animates; a queued row of unknown size shows an
            // empty bar.
            progress.setIndeterminate(total <= 0 && status == DownloadManager.STATUS_RUNNING);
            // For example, 250 of 1000 bytes gives 25.
            progress.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
        }

        private static int statusText(int status) {
            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    return R.string.download_running;
                case DownloadManager.STATUS_PAUSED:
                    return R.string.download_paused;
                case DownloadManager.STATUS_SUCCESSFUL:
                    return R.string.download_success;
                case DownloadManager.STATUS_FAILED:
                    return R.string.download_error;
                default:
                    // Pending and any status not listed above read as queued.
                    return R.string.download_queued;
            }
        }
    }
}
