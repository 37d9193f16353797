/*
 * Static helpers that store and read a timetable through an Android ContentResolver, using two
 * tables: one row of year, term and date per token, and course rows keyed by token and courseid.
 * The insert methods first query for an existing row and then either insert or hand off to the
 * matching update method, so they act as upserts. The read methods walk a cursor, copy columns by
 * name into entity objects and close the cursor in a finally block. They catch exceptions, so a
 * failure comes back as null, an empty list or a default string. The two ...ToCV methods write the
 * same column names that the readers look up.
 */
package com.belnevia.course.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.UserTermEntity;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	/**
	 * 插入周数,学年等
	 * @param context
	 * @param userTerm
	 * @param token
	 * @return
	 */
	public static String insertUserTerm(Context context, UserTermEntity userTerm,String token) {
		// With no resolver the method returns an empty string instead of a URI or count string.
		ContentResolver contentResolver = context.getContentResolver();
		if (contentResolver == null) {
			return "";
		}
	    // Existence is checked by token only; a non-null result means a row already exists, so the
	    // new values overwrite it instead of adding a second row for the token.
	    UserTermEntity mUserTerm = queryUserTerm(context,token);
	    if(mUserTerm==null){
		  // The token argument, not any field of userTerm, becomes the token column, which is the
		  // value queryUserTerm later matches on.
		  Uri uri = contentResolver.insert(DBStore.UserTerm.Columns.CONTENT_URI, UserTermToCV(userTerm,token));
		  // This branch returns the new row's URI as text, while the update branch returns a
		  // "count===N" string, so callers get different forms for the two outcomes.
		  return uri.toString();
	    }else{
	    	return updateUserTerm(context, userTerm, token);
	    }
		
	}
	
	/**
	 * 更新周数,学年等
	 * @param context
	 * @param userTerm
	 * @param token
	 * @return
	 */
	public static String updateUserTerm(Context context, UserTermEntity userTerm,String token) {
		ContentResolver contentResolver = context.getContentResolver();
		if (contentResolver == null) {
			return "";
		}
		// Every row whose token column equals the argument is rewritten, so any duplicates for one
		// token all receive the same year, term and date.
		int count = contentResolver.update(DBStore.UserTerm.Columns.CONTENT_URI, DbUtils
				.UserTermToCV(userTerm,token), "token=?", new
				String[] { token });
		// For example, one matched row gives "count===1".
		return String.valueOf("count===" + count);
	}
	/**
	 * 根据token查询周数,学年等
	 * @param context
	 * @param token
	 * @return
	 */
	public static UserTermEntity queryUserTerm(Context context,String token){
		ContentResolver contentResolver = context.getContentResolver();
		if (contentResolver == null) {
			return null;
		}
		
		UserTermEntity uTerm= null;
		Cursor cursor = null;
		try{
			// A null projection fetches all columns; getColumnIndex below finds each one by name.
			cursor = contentResolver.query(DBStore.UserTerm.Columns.CONTENT_URI, null, "token=?", new String[] { token }, null);
			Log.d("course", "cursor.getCount()===="+cursor.getCount());
		if(cursor!=null&&cursor.moveToFirst()){
				// The loop visits every matching row but replaces uTerm on each pass, so when a
				// token has several rows the last row the cursor returns wins.
				do {
					uTerm = new UserTermEntity();
				    uTerm.setYear(cursor.getString(cursor.
				        		getColumnIndex("year")));
				        uTerm.setTerm(cursor.getString(cursor.
				        		getColumnIndex("term")));
				        uTerm.setDate(cursor.getString(cursor.
				        		getColumnIndex("date")));					
				} while (cursor.moveToNext());
			}
		}catch (Exception e) {
			// Any exception during the read yields null, which insertUserTerm treats the same as
			// having no row, so it inserts.
			uTerm = null;
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor on both the normal and the exception path;
			// the other query methods follow the same pattern.
			if (cursor != null) {
				cursor.close();
			}
		}
		return uTerm;
	}
	/**
	 * 查询当天的课表 
	 * @param context
	 * @param token
	 * @param year
	 * @param term
	 * @param week
	 * @return
	 */
	public static List<CourseEntity> queryCourseList(Context context,String token,
			String year,String term,String week,int weeks) {
		//token=? and year=? and term=? and week=?  and weeks
		String where = "token=? and year=? and term=? ";
		// The positional ? marks are filled from selectionArgs in order (token, year, term), so
		// each rebuilt array below must stay in step with its where string.
		String [] selectionArgs=new String[] { token, year,term};
		// A null or empty week leaves out the day filter and returns courses for every day.
		if (!(TextUtils.isEmpty(week))) {
			where = "token=? and year=? and term=? and week=?";
			selectionArgs=new String[] { token, year,term,week};
		}
		// weeks is a 1-based position: the pattern is weeks-1 single-character wildcards, then
		// '1', then '%'. It matches rows whose weeks string has '1' at that position, so weeks=3
		// gives "__1%", while 0 and 1 both give "1%". A negative value turns this filter off.
		if (weeks>-1) {
			StringBuffer sb = new StringBuffer();
			for(int index = 0 ;index < weeks-1;index++){
				sb.append("_");
			}
			sb.append("1");
			sb.append("%");
			// The pattern is joined into the SQL text instead of being bound; it holds only '_',
			// '1' and '%', and the args array is rebuilt to cover only the ? marks.
			if (!(TextUtils.isEmpty(week))) {
			where = "token=? and year=? and term=? and week=? and weeks like '"+sb.toString()+"'";
					selectionArgs=new String[] { token, year,term,week};
			}else{
				where = "token=? and year=? and term=?  and weeks like '"+sb.toString()+"'";	
				selectionArgs=new String[] { token, year,term};
			} 
		}
		
		ContentResolver contentResolver = context.getContentResolver();
		if (contentResolver == null) {
			return new ArrayList<CourseEntity>();
		}

		// Each row becomes a new CourseEntity; updateAt is not copied, so entities from this
		// method leave it unset.
		List<CourseEntity> lce = new ArrayList<CourseEntity>();
		CourseEntity ce = null;
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(DBStore.Course.Columns.CONTENT_URI, null, where,selectionArgs,null);
			// No rows, a null cursor or an exception all give an empty list, never null.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ce = new CourseEntity();
					ce.setId(cursor.getInt(cursor
							.getColumnIndex("courseid")));
					ce.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					ce.setTeacher(cursor.getString(cursor
							.getColumnIndex("teacher")));
					ce.setWeeks(cursor.getString(cursor
							.getColumnIndex("weeks")));
					ce.setWeek(cursor.getString(cursor
							.getColumnIndex("week")));
					ce.setClassroom(cursor.getString(cursor
							.getColumnIndex("classroom")));
					ce.setLessons(cursor.getString(cursor
							.getColumnIndex("lessons")));
					ce.setBeginTime(cursor.getString(cursor
							.getColumnIndex("beginTime")));
					ce.setEndTime(cursor.getString(cursor
							.getColumnIndex("endTime")));
					ce.setEduNo(cursor.getString(cursor
							.getColumnIndex("eduNo")));
					ce.setYear(cursor.getString(cursor
							.getColumnIndex("year")));
					ce.setTerm(cursor.getString(cursor
							.getColumnIndex("term")));
					ce.setToken(cursor.getString(cursor
							.getColumnIndex("token")));
					ce.setIsSysData(cursor.getString(cursor
							.getColumnIndex("isSysData")));
					lce.add(ce);
					
				} while (cursor.moveToNext());
			}
		}catch(Exception e){e.printStackTrace();
		   
		}finally{
			if (cursor != null) {
			   cursor.close();
		    }	
		}
		// The log shows the day filter (week), not the weeks position.
		Log.d("course", "sql==========="+where+"lce.size()=="+lce.size()+"--weeks = "+week);
		return lce;
	}
	
	/**
	 * 获取最新更新时间
	 * @param context
	 * @param token
	 * @return
	 */
	public static String getMaxUpdate(Context context,String token){
		ContentResolver contentResolver = context.getContentResolver();
		// "1" is the result when there is no resolver, no row for the token, an exception, or a
		// stored "0".
		String update = "1";
		if (contentResolver == null) {
			return update;
		}
		Cursor cursor = null;
		try{
			// Sorting by updateAt descending puts the largest value, in the column's sort order,
			// in the first row, and only that row is read.
			cursor = contentResolver.query(DBStore.Course.Columns.CONTENT_URI, null, "token=?", new String[]{token}, " updateAt desc");
			if (cursor!=null&&cursor.moveToFirst()) {
				update = cursor.getString(cursor.getColumnIndex("updateAt"));
				// A stored "0" is returned as "1", so this method never returns "0".
				if (update.equals("0")) {
					update="1";
				}
			}
		}catch(Exception ex){
			update = "1";
			ex.printStackTrace();
		}finally{
			if (cursor!=null) {
				cursor.close();
			}
		}
		return update;
	}
	
	
	/**
	 * 根据token与id查询
	 * @param context
	 * @param token
	 * @param id
	 * @return
	 */
	  public static CourseEntity queryCourseItem(Context context,String token,int id) {
       	
       	ContentResolver contentResolver = context.getContentResolver();
       	 if (contentResolver == null) {
       		return null;
       	 }
       	
       	  CourseEntity ce = null;
       	  Cursor cursor = null;
       	  try{	
       	  // A match needs both token and courseid; the int id is passed as text because selection
       	  // arguments are strings.
       	  cursor = contentResolver.query(DBStore.Course.Columns.CONTENT_URI, null, "token=? and courseid=?", new String[]{token,String.valueOf(id)}, null);
     	  if (cursor!=null&&cursor.moveToFirst()) {
     	         // If several rows match, each one overwrites ce and the last is returned; null
     	         // means no match or an exception, and insertCourseItem reads null as a signal to
     	         // insert.
     	         do{
     	        ce = new CourseEntity();
     	        ce.setId(cursor.getInt(cursor.
     	        		 getColumnIndex("courseid")));
     	        ce.setName(cursor.getString(cursor.
     	        		 getColumnIndex("name")));
     	        ce.setTeacher(cursor.getString(cursor.
     	        		 getColumnIndex("teacher")));
     	        ce.setWeeks(cursor.getString(cursor.
      	        		 getColumnIndex("weeks")));
     	        ce.setWeek(cursor.getString(cursor.
     	        		 getColumnIndex("week")));
     	        ce.setClassroom(cursor.getString(cursor.
     	        		 getColumnIndex("classroom")));
     	        ce.setLessons(cursor.getString(cursor.
     	        		 getColumnIndex("lessons")));
     	        ce.setBeginTime(cursor.getString(cursor.
     	        		 getColumnIndex("beginTime")));
     	        ce.setEndTime(cursor.getString(cursor.
     	        		 getColumnIndex("endTime")));
     	        ce.setEduNo(cursor.getString(cursor.
     	        		 getColumnIndex("eduNo")));
     	        ce.setYear(cursor.getString(cursor.
     	        		 getColumnIndex("year")));
     	        ce.setTerm(cursor.getString(cursor.
     	        		 getColumnIndex("term")));
     	        ce.setToken(cursor.getString(cursor.
     	        		 getColumnIndex("token")));
     	        ce.setIsSysData(cursor.getString(cursor.
     	        		 getColumnIndex("isSysData")));

     	         }while(cursor.moveToNext());

     	  }
       	  }catch(Exception e){
       	   e.printStackTrace();
       	  }finally{
       		if (cursor != null) {
       		  cursor.close();
       		}
       	  }
       	  return ce;
	  }
	  public static String insertCourseItem(Context context,CourseEntity ce) {
		  ContentResolver contentResolver = context.getContentResolver();
		  if (contentResolver == null) {
		       		return "";
		    }
		   // The existence check uses the entity's own token and id, the same pair queryCourseItem
		   // filters on.
		   CourseEntity courseItem = queryCourseItem(context,ce.getToken(),ce.getId()); 
		   if (courseItem==null) {
	            Uri uri = contentResolver.insert(DBStore.Course.Columns.CONTENT_URI, DbUtils.CourseEntityToCV(ce));
	            // The insert can return a null URI; the fixed text "uri == null" keeps the return
	            // type a string in that case.
	            if (uri==null) {
				    return "uri == null";
			     }
	             return    uri.toString();
		   }else {
			   // An existing row goes to updateCourseItem, which returns a "count===N" string.
			   return updateCourseItem(context, ce);
		   }

	  }
	  public static String updateCourseItem(Context context,CourseEntity ce) {
			ContentResolver contentResolver = context.getContentResolver();
			if (contentResolver == null) {
				return "";
			}
			
			// Unlike the lookup in insertCourseItem, this update filters on courseid alone, so
			// every row with that id gets ce's values, including its token column.
			int count = contentResolver.update(DBStore.Course.Columns.CONTENT_URI, DbUtils.CourseEntityToCV(ce), "courseid=?", new String[]{String.valueOf(ce.getId())});
			return String.valueOf("count==="+count);
		}
	  
	  /**
	   * Deletes every row whose courseid equals the given text, whatever its token, and returns
	   * how many were removed, or -1 when there is no resolver.
	   */
	  public static int deleteCourseItem(Context context,String id) {
		  ContentResolver contentResolver = context.getContentResolver();
			if (contentResolver == null) {
				return -1;
			}
			
			int count = contentResolver.delete(DBStore.Course.Columns.CONTENT_URI, "courseid=?", new String[]{id});
		    Log.d("course", "count===="+count);	 
		    return count;
	  }
	  /**
	   * Writes the entity under the column names the readers use, plus updateAt, which
	   * getMaxUpdate sorts on; courseid is stored from the int id.
	   */
	  public static ContentValues CourseEntityToCV(CourseEntity ce) {
			ContentValues cv = new ContentValues();
			cv.put("courseid", ce.getId());
			cv.put("name", ce.getName());
			cv.put("teacher", ce.getTeacher());
			cv.put("weeks", ce.getWeeks());
			cv.put("week", ce.getWeek());
			cv.put("classroom", ce.getClassroom());
			cv.put("lessons", ce.getLessons());
			cv.put("year", ce.getYear());
			cv.put("term", ce.getTerm());
			cv.put("beginTime", ce.getBeginTime());
			cv.put("endTime", ce.getEndTime());
			cv.put("eduNo", ce.getEduNo());
			cv.put("updateAt", ce.getUpdateAt());
			cv.put("token", ce.getToken());
			cv.put("isSysData", ce.getIsSysData());
			return cv;
			
		}
	  /**
	   * The token comes from the argument instead of userTerm, so the caller sets the row's key
	   * explicitly.
	   */
	  public static ContentValues UserTermToCV(UserTermEntity userTerm,String token){
		  ContentValues cv = new ContentValues();
		  cv.put("year", userTerm.getYear());
		  cv.put("term", userTerm.getTerm());
		  cv.put("date", userTerm.getDate());
			cv.put("token", token);
		  return cv;
	  }
	  /**
	   * Seven day names with Monday at index 0 and Sunday at index 6; the array is public and not
	   * final, so any caller can change its entries.
	   */
	  public static String[] weeks = { "MONDAY",
			"TUESDAY", "WEDNESDAY",
			"THURSDAY", "FRIDAY",
			"SATURDAY", "SUNDAY" };
	  /**
	   * Parallel to weeks: the same index gives the matching "COURSE_" name.
	   */
	  public static String[] weeksCourse = { "COURSE_MONDAY",
				"COURSE_TUESDAY", "COURSE_WEDNESDAY", "COURSE_THURSDAY", "COURSE_FRIDAY",
				"COURSE_SATURDAY", "COURSE_SUNDAY"  };
	  
	  /**查询重复数据*/
	  public static List<CourseEntity> queryCourseRepeat(Context context,String token,
				String year,String term,String week) {
		  // Uses the same filters and row mapping as queryCourseList but has no weeks position
		  // filter, so it returns all courses of the token, year and term, or of one day when week
		  // is non-empty.
		  String where = "token=? and year=? and term=? ";
		    String [] selectionArgs=new String[] { token, year,term};
			if (!(TextUtils.isEmpty(week))) {
				where = "token=? and year=? and term=? and week=?";
				selectionArgs=new String[] { token, year,term,week};
			}
 		 ContentResolver contentResolver = context.getContentResolver();
			if (contentResolver == null) {
				return new ArrayList<CourseEntity>();
			}
			List<CourseEntity> lce = new ArrayList<CourseEntity>();
			CourseEntity ce = null;
			Cursor cursor = null;
			try {
				cursor = contentResolver.query(DBStore.Course.Columns.CONTENT_URI, null, where,selectionArgs,null);
				// As in queryCourseList, an empty list stands for no rows, no resolver or an
				// exception.
				if (cursor != null && cursor.moveToFirst()) {
					do {
						ce = new CourseEntity();
						ce.setId(cursor.getInt(cursor
								.getColumnIndex("courseid")));
						ce.setName(cursor.getString(cursor
								.getColumnIndex("name")));
						ce.setTeacher(cursor.getString(cursor
								.getColumnIndex("teacher")));
						ce.setWeeks(cursor.getString(cursor
								.getColumnIndex("weeks")));
						ce.setWeek(cursor.getString(cursor
								.getColumnIndex("week")));
						ce.setClassroom(cursor.getString(cursor
								.getColumnIndex("classroom")));
						ce.setLessons(cursor.getString(cursor
								.getColumnIndex("lessons")));
						ce.setBeginTime(cursor.getString(cursor
								.getColumnIndex("beginTime")));
						ce.setEndTime(cursor.getString(cursor
								.getColumnIndex("endTime")));
						ce.setEduNo(cursor.getString(cursor
								.getColumnIndex("eduNo")));
						ce.setYear(cursor.getString(cursor
								.getColumnIndex("year")));
						ce.setTerm(cursor.getString(cursor
								.getColumnIndex("term")));
						ce.setToken(cursor.getString(cursor
								.getColumnIndex("token")));
						ce.setIsSysData(cursor.getString(cursor
								.getColumnIndex("isSysData")));
						lce.add(ce);
					} while (cursor.moveToNext());
				}
			}catch(Exception e){e.printStackTrace();
			   
			}finally{
				if (cursor != null) {
				   cursor.close();
			    }	
			}
			Log.d("course", "sql==========="+where+"lce.size()=="+lce.size()+"--weeks = "+week);
			return lce;
	    
	  }
	  /**
	   * Removes every course of the token in the given year and term. The count is only
	   * logged.
	   */
	  public static void deleteCourseByTerm(Context context,String token, String year, String term) {

		  ContentResolver contentResolver = context.getContentResolver();
			
			// Only rows where token, year and term all match are removed, so the same token's
			// courses in other terms stay.
			int count = contentResolver.delete(DBStore.Course.Columns.CONTENT_URI, "token=? and year=? and term=?", new String[]{token,year,term});
		    Log.d("course", "count==deleteCourseByTerm=="+count);	 
		
		 }
}
