/*
 * Serves every query, insert, update and delete from the single favorites table, whatever the
 * uri's path; the uri matters only for its notify parameter and as the base of an inserted row's
 * uri. DatabaseHelper creates that table on first open, and each write that changed at least one
 * row goes through sendNotify.
 */
package com.belnevia.zgmzdx.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The desktop store behind {@link PlatformSettings}: a SQLite table of the home screen's tiles.
 * A write through a uri whose "notify" parameter is true tells the observers of
 * {@link PlatformSettings.Favorites#CONTENT_URI}.
 */
public class PlatformProvider extends ContentProvider {
	/**
	 * Package-private so PlatformSettings builds its uris from these same names.
	 */
	static final String TABLE_FAVORITES = "favorites";
	static final String PARAMETER_NOTIFY = "notify";

	private static final String DATABASE_NAME = "platform.db";
	private static final int DATABASE_VERSION = 1;

	private DatabaseHelper mOpenHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " ("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "index_order INTEGER NOT NULL DEFAULT 0,"
					+ "app_id INTEGER,"
					+ "title TEXT,"
					+ "icon_url TEXT,"
					+ "install_url TEXT,"
					+ "open_url TEXT,"
					+ "run_type INTEGER,"
					+ "operate_type INTEGER,"
					+ "unread_num INTEGER NOT NULL DEFAULT 0)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		// Only the helper is made here; the database file is opened, and created if new, on the
		// first query or write.
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + TABLE_FAVORITES;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mOpenHelper.getReadableDatabase().query(TABLE_FAVORITES, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = mOpenHelper.getWritableDatabase().insert(TABLE_FAVORITES, null, values);
		// SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so a
		// non-positive id means no row and no notice.
		if (rowId <= 0) {
			return null;
		}
		sendNotify(uri);
		// Appends the id to the given uri and keeps its query: favorites?notify=true with row 5
		// gives favorites/5?notify=true.
		return ContentUris.withAppendedId(uri, rowId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE_FAVORITES, values, selection, selectionArgs);
		if (count > 0) {
			sendNotify(uri);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE_FAVORITES, selection, selectionArgs);
		if (count > 0) {
			sendNotify(uri);
		}
		return count;
	}

	private void sendNotify(Uri uri) {
		// Only the exact text "true" notifies; a missing parameter or "false" does not, and
		// observers always hear CONTENT_URI rather than the uri written through.
		if ("true".equals(uri.getQueryParameter(PARAMETER_NOTIFY))) {
			getContext().getContentResolver().notifyChange(PlatformSettings.Favorites.CONTENT_URI, null);
		}
	}
}
