package com.belnevia.providers.downloads;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The contract of {@link DownloadProvider}: one table of downloads. The status column holds the
 * {@code DownloadManager.STATUS_*} values.
 */
public final class Downloads implements BaseColumns {

    public static final String AUTHORITY = "com.belnevia.providers.downloads";
    /**
     * One path segment; DownloadProvider treats a uri with an appended id as a single row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_MEDIA_TYPE = "media_type";
    public static final String COLUMN_STATUS = "status";
    /** file:// uri of the downloaded file. */
    public static final String COLUMN_LOCAL_URI = "local_uri";
    /** Path of the downloaded file. */
    public static final String _DATA = "_data";
    public static final String COLUMN_TOTAL_BYTES = "total_size";
    public static final String COLUMN_CURRENT_BYTES = "bytes_so_far";
    public static final String COLUMN_LAST_MODIFICATION = "last_modified_timestamp";
    /** The package told when the download ends or its notification is tapped. */
    public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
    public static final String COLUMN_FROM_AREA = "from_area";
    public static final String COLUMN_FROM_DATA = "from_data";

    private Downloads() {
    }

    /** "_id IN (?,...)" for the given ids; pair with {@link #args}. */
    public static String whereIds(long[] ids) {
        // One placeholder per id: {3, 7} gives "_id IN (?,?)". The ids themselves go through args
        // in the same order.
        StringBuilder where = new StringBuilder(_ID).append(" IN (");
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        return where.append(')').toString();
    }

    /**
     * Selection args are strings, so ids and status codes are passed as their decimal text.
     */
    public static String[] args(long... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }
}
