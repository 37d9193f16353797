/*
 * Serves a course table and a userterm table in one SQLite database through the content provider
 * interface. Each call runs its URI through a static matcher to get one of four codes: the whole
 * collection or one row, for either table. That code picks the table and any row filter. A shared
 * static helper, created in onCreate, opens the database, so query, insert, update and delete
 * depend on onCreate having run first. Writes that change rows notify the content resolver, so
 * cursors registered on the URI can reload.
 */
package com.belnevia.course.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库处理Provider
 */
public final class DBProvider extends ContentProvider {

	/**
	 * 创建course和userterm数据库表
	 * 
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	private void updateDatabase(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// Only a request for the current version rebuilds the schema; any other target version is
		// logged and leaves the schema untouched.
		if (newVersion != DATABASE_VERSION) {
			Log.d(cTAG, "database version error");
			return;
		}

		if (oldVersion > newVersion) {
			Log.d(cTAG, "new version is smaller error");
			return;
		}

		// Both tables are dropped before being recreated, so every stored row is lost on an
		// upgrade, e.g. from version 1 to 2.
		db.execSQL("DROP TABLE IF EXISTS course");
		db.execSQL("DROP TABLE IF EXISTS userterm");

		// courseid is declared INTEGER PRIMARY KEY, so it aliases the SQLite rowid and db.insert
		// returns it as the new row id.
		db.execSQL("CREATE TABLE IF NOT EXISTS course ( courseid"
				+ " INTEGER PRIMARY KEY, name TEXT , teacher TEXT , weeks"
				+ " TEXT , week TEXT , classroom TEXT , lessons"
				+ " TEXT , beginTime TEXT , endTime TEXT , year"
				+ " TEXT , term TEXT , eduNo TEXT , updateAt"
				+ " NUMERIC , isSysData TEXT , token TEXT " + " );");

		// userterm declares no key; its single-row URIs address rows by the token column instead.
		db.execSQL("CREATE TABLE IF NOT EXISTS userterm ( "
				+ "year TEXT , term TEXT , date TEXT , token TEXT );");
	}

	// 日志TAG
	private static final String cTAG = "DBProvider";

	// 数据库版本
	private static final int DATABASE_VERSION = 2;

	// UriMatcher
	private static final UriMatcher URI_MATCHER;

	// DatabaseHelper
	private static DatabaseHelper mOpenHelper;

	static {
		// Codes: 1 is all courses, 2 is one course by number, 3 is all user terms, 4 is user terms
		// by a numeric path segment; any other URI yields NO_MATCH (-1).
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("com.belnevia.provide.course", "course", 1);
		URI_MATCHER.addURI("com.belnevia.provide.course", "course/#",
				2);
		URI_MATCHER.addURI("com.belnevia.provide.course",
				"userterm", 3);
		URI_MATCHER.addURI(
				"com.belnevia.provide.course",
				"userterm/#", 4);
	}

	/**
	 * 数据库帮助类
	 * 
	 */
	private final class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Context
		 */
		private Context mContext;

		/**
		 * 
		 * @param context
		 *            App context coming from providers
		 */
		public DatabaseHelper(final Context context) {
			// Uses the file course.db at DATABASE_VERSION; SQLiteOpenHelper calls onCreate for a
			// new file and onUpgrade when the stored version is lower.
			super(context, "course.db", null, DATABASE_VERSION);
			mContext = context;
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			Log.d(cTAG, "create table");
			// Passing 0 as the old version clears both checks in updateDatabase, so a fresh file
			// gets both tables.
			updateDatabase(db, 0, DATABASE_VERSION);
		}

		@Override
		public void onOpen(final SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
				final int newVersion) {
			Log.d(cTAG, "upgrade table");
			updateDatabase(db, oldVersion, newVersion);
		}

		@Override
		public synchronized void close() {
			super.close();
		}

	}

	@Override
	public boolean onCreate() {
		Log.d(cTAG, "onCreate market provider");
		mOpenHelper = new DatabaseHelper(getContext());
		// Opening the database here makes onCreate or onUpgrade run when the provider starts,
		// rather than on the first query.
		mOpenHelper.getReadableDatabase();
		return true;
	}

	@Override
	public String getType(final Uri uri) {
		String type = null;
		// Collection URIs (codes 1 and 3) get a dir MIME type and single-row URIs (2 and 4) an
		// item type; unmatched URIs return null.
		switch (URI_MATCHER.match(uri)) {
		case 1:
			type = "vnd.android.cursor.dir/vnd.google.note";
			break;
		case 2:
			type = "vnd.android.cursor.item/vnd.google.note";
			break;
		case 3:
			type = "vnd.android.cursor.dir/vnd.google.note";
			break;
		case 4:
			type = "vnd.android.cursor.item/vnd.google.note";
			break;
		default:
			Log.d(cTAG, "UNKNOWN URI");
			break;
		}
		return type;

	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		Uri resultUri = null;
		// Null values return null before the database is opened.
		if (values == null) {
			Log.e(cTAG, "insert no values");
			return resultUri;
		}

		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		long rowId = -1;
		// Only the collection URIs accept inserts; a single-row or unknown URI falls to default
		// and returns null.
		switch (URI_MATCHER.match(uri)) {
		case 1: {// course_all
			rowId = db.insert("course", null, values);
			Log.d(cTAG, "rowId=====COURSE_ALL==" + rowId);
			// db.insert returns -1 on failure, so only a positive id builds a row URI such as
			// .../course/7 and notifies observers of it.
			if (rowId > 0) {
				resultUri = ContentUris.withAppendedId(
						DBStore.Course.Columns.CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(resultUri, null);
			}

			break;
		}
		case 3: {// user_term_all
			rowId = db.insert("userterm", null, values);
			Log.d(cTAG, "rowId=====USER_TERM_ALL==" + rowId);
			if (rowId > 0) {
				resultUri = ContentUris.withAppendedId(
						DBStore.UserTerm.Columns.CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(resultUri, null);
			}

			break;
		}
		default:
			Log.d(cTAG, "insert UNKNOWN URI INSERT");
			break;
		}
		return resultUri;
	}

	@Override
	public int bulkInsert(final Uri uri, final ContentValues[] values) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		int numInserted = 0;
		// All rows are written in one transaction. setTransactionSuccessful is reached only if no
		// insert throws; otherwise endTransaction rolls everything back and the exception
		// propagates.
		db.beginTransaction();
		try {

			final int len = values.length;

			for (int i = 0; i < len; i++) {
				// insertInternal asks the helper for the writable database again and gets the same
				// connection, so each insert joins this transaction.
				insertInternal(uri, values[i]);
			}

			// The count is the number of entries passed in, including any row db.insert rejected
			// with -1 and any skipped for an unmatched URI; an empty array returns 0 and sends no
			// notification.
			numInserted = len;
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		if (numInserted > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}

		return numInserted;
	}

	private void insertInternal(final Uri uri, ContentValues values) {
		if (values == null) {
			// A null entry is replaced with an empty ContentValues so the insert call never
			// receives null.
			values = new ContentValues();
		}
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		// Dispatches like insert but builds no row URI and sends no per-row notification;
		// bulkInsert notifies once on the request URI.
		switch (URI_MATCHER.match(uri)) {
		case 1: {// course_all
			db.insert("course", null, values);
			break;
		}
		case 3: {// user_term_all
			db.insert("userterm", null, values);
			break;
		}

		default:
			Log.d(cTAG, "insert UNKNOWN URI INSERT");
			break;
		}

	}

	@Override
	public int delete(final Uri uri, final String selection,
			final String[] selectionArgs) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		// Collection URIs pass the caller's selection through. Single-row URIs take path segment 1
		// as the key and ignore the selection, e.g. course/5 deletes where courseid=5.
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("course", selection,
					selectionArgs);
			break;
		case 2:// course/#
			final String courseid = uri.getPathSegments().get(1);
			count = db.delete("course", "courseid="
					+ courseid, null);
			break;
		case 3:
			count = db.delete("userterm", selection,
					selectionArgs);
			break;
		// For userterm the numeric segment is matched against token, not a row id, e.g.
		// userterm/42 deletes rows whose token equals 42.
		case 4:// userterm/#
			final String userToken = uri.getPathSegments().get(1);
			count = db.delete("userterm", "token="
					+ userToken, null);
			break;
		default:
			Log.d(cTAG, "delete UNKNOWN URI");
			break;
		}

		// Observers are told only when rows were removed; unknown URIs return 0 with no
		// notification.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public int update(final Uri uri, final ContentValues values,
			final String selection, final String[] selectionArgs) {
		final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		// Mirrors delete: the same four codes and the same courseid or token key from path segment
		// 1, with the caller's selection ignored for single-row URIs.
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.update("course", values, selection,
					selectionArgs);
			break;
		case 2:// course/#
			final String rowId = uri.getPathSegments().get(1);
			count = db.update("course", values, "courseid=" + rowId,
					null);
			break;
		case 3:
			count = db.update("userterm", values, selection,
					selectionArgs);
			break;
		case 4:// userTerm/#
			final String userToken = uri.getPathSegments().get(1);
			count = db.update("userterm", values, "token="
					+ userToken, null);
			break;
		default:
			Log.d(cTAG, "update UNKNOWN URI INSERT");
			break;
		}
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * course表映射
	 */
	private static HashMap<String, String> mCourseProjectionMap;
	/**
	 * user term表映射
	 */
	private static HashMap<String, String> mUserTermProjectionMap;
	static {
		// Identity maps: with a projection map set, SQLiteQueryBuilder rejects any requested
		// column that is not a key, and a null projection selects every mapped column.
		mCourseProjectionMap = new HashMap<String, String>();
		mCourseProjectionMap.put("courseid", "courseid");
        mCourseProjectionMap.put("name", "name");
        mCourseProjectionMap.put("teacher", "teacher");
        mCourseProjectionMap.put("weeks", "weeks");
        mCourseProjectionMap.put("week", "week");
        mCourseProjectionMap.put("classroom", "classroom");
        mCourseProjectionMap.put("lessons", "lessons");
        mCourseProjectionMap.put("beginTime", "beginTime");
        mCourseProjectionMap.put("endTime", "endTime");
        mCourseProjectionMap.put("year", "year");
        mCourseProjectionMap.put("term", "term");
        mCourseProjectionMap.put("eduNo", "eduNo");
        mCourseProjectionMap.put("updateAt", "updateAt");
        mCourseProjectionMap.put("token", "token");
        mCourseProjectionMap.put("isSysData", "isSysData");
        
        mUserTermProjectionMap = new HashMap<String, String>();
        mUserTermProjectionMap.put("year", "year");
        mUserTermProjectionMap.put("term", "term");
        mUserTermProjectionMap.put("date", "date");
        mUserTermProjectionMap.put("token", "token");
	}
	@Override
	public Cursor query(final Uri uri, final String[] projection,
			final String selection, final String[] rawSelectionArgs,
			String sortOrder) {
		final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		final List<String> extraSelectionArgs = new ArrayList<String>();

		// limit is passed unchanged as the LIMIT clause, e.g. ?limit=10 returns at most 10 rows.
		final String limit = uri.getQueryParameter("limit");
		String filter = uri.getQueryParameter("filter");

		if (filter != null) {
			filter = Uri.decode(filter).trim();
			Log.d(cTAG, "filter:" + filter);
			if (!TextUtils.isEmpty(filter)) {
                String[] words = filter.split(" ");
                
				final Collator c = Collator.getInstance();
				c.setStrength(Collator.PRIMARY);
			}
		}
		Log.d(cTAG, "query:" + URI_MATCHER.match(uri));
		switch (URI_MATCHER.match(uri)) {

        case 1:// course
            qb.setTables("course");
            qb.setProjectionMap(mCourseProjectionMap);
            // Only the all-courses query gets a default order, courseid ascending; the other codes
            // keep the caller's order or none.
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "courseid asc";
            }
            break;
        case 2:// course/#
            qb.setTables("course");
            qb.setProjectionMap(mCourseProjectionMap);
            // The single-row key goes into the builder's WHERE, which SQLiteQueryBuilder ANDs with
            // any caller selection.
            qb.appendWhere("courseid="
                    + uri.getPathSegments().get(1));
            break;
        case 3:// userterm
            qb.setTables("userterm");
            qb.setProjectionMap(mUserTermProjectionMap);
            break;
        case 4:// userterm/#
            qb.setTables("userterm");
            qb.setProjectionMap(mUserTermProjectionMap);
            qb.appendWhere("token="
                    + uri.getPathSegments().get(1));
            break;

        default:
            Log.d(cTAG, "query UNKNOWN URI");
            // An unknown URI returns null rather than a cursor.
            return null;
		}

		String[] selectionArgs = null;
		// Arguments are dropped when there is no selection, so they are never bound to a statement
		// without placeholders for them.
		if (TextUtils.isEmpty(selection)) {
			selectionArgs = null;
		} else {
			selectionArgs = rawSelectionArgs;
		}

		final SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		// combine prepends extraSelectionArgs to the caller's arguments; when that list is empty
		// it returns selectionArgs as is.
		final Cursor c = qb.query(db, projection, selection,
				combine(extraSelectionArgs, selectionArgs), null, null,
				sortOrder, limit);
		Log.d(cTAG, "query result:" + c.getCount());
		// Registering the request URI lets the notifications sent by insert, update and delete
		// refresh this cursor.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;

	}

	/**
	 * Combine the two selection args arrays
	 * 
	 * @param args1
	 *            The first array
	 * @param args2
	 *            The second Array
	 * @return The combined array
	 */
	private String[] combine(final List<String> args1, final String[] args2) {
		// Returns args2 unchanged when args1 is empty, even if args2 is null. Returns a copy of
		// args1 when args2 is null. Otherwise returns args1 followed by args2, e.g. [a] and [b, c]
		// give [a, b, c].
		final int args1Length = args1.size();
		if (args1Length == 0) {
			return args2;
		}
		if (args2 == null) {
			final String[] args = new String[args1Length];
			for (int i = 0; i < args1Length; i++) {
				args[i] = args1.get(i);
			}
			return args;
		}
		final int len = args1.size() + args2.length;
		final String[] ret = new String[len];

		for (int i = 0; i < args1Length; i++) {
			ret[i] = args1.get(i);
		}
		for (int i = 0; i < args2.length; i++) {
			ret[args1Length + i] = args2[i];
		}
		return ret;
	}
}
