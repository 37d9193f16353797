/*
 * Turns JSON text into CourseEntity and CourseNameEntity objects, turns lesson strings and weekday
 * names into display labels, and groups a day's courses into timetable rows. A lesson string marks
 * lesson n with a '1' at index n-1, and the lesson helpers read only its first and last '1'. The
 * parsers catch parse errors, print them, and return null, a partly filled object or the items
 * read so far. assembleCourseList sorts the courses and builds rows around courses that do not
 * overlap, using CourseWeekEntity.isContained. It then gives each course to every row it overlaps.
 */
package com.belnevia.course.entity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseResloveUtils {
	/**
	 * 根据数据获取数据并解析成为CourseEntity
	 */
	public static CourseEntity resloveCourseEntity(String data,String token) {
		// Stays null when data is not valid JSON, so callers must check the result.
		CourseEntity entity = null;
		try {
			JSONObject json = new JSONObject(data);
			entity = resloveCourseEntity(json,token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 解析单个对象数据
	 */
	public static CourseEntity resloveCourseEntity(JSONObject json,String token) {
		CourseEntity ce = new CourseEntity();
		try {
			// A missing key falls back to 0 or an empty string, except isSysData, which defaults
			// to "true". If a getter throws, the fields already set are kept and the entity is
			// returned without its token.
			ce.setId(json.has("id") ? json.getInt("id") : 0);
			ce.setName(json.has("name") ? json.getString("name") : "");
			ce.setTeacher(json.has("teacher") ? json.getString("teacher") : "");
			ce.setClassroom(json.has("classroom") ? json.getString("classroom") : "");
			ce.setWeek(json.has("week") ? json.getString("week") : "");
			ce.setWeeks(json.has("weeks") ? json.getString("weeks") : "");
			ce.setBeginTime(json.has("beginTime") ? json.getString("beginTime") : "");
			ce.setEndTime(json.has("endTime") ? json.getString("endTime") : "");
			ce.setEduNo(json.has("eduNo") ? json.getString("eduNo") : "");
			ce.setLessons(json.has("lessons") ? json.getString("lessons") : "");
			ce.setYear(json.has("year") ? json.getString("year") : "");
			ce.setTerm(json.has("term") ? json.getString("term") : "");
			ce.setUpdateAt(json.has("updateAt") ? json.getString("updateAt") : "");
			ce.setIsSysData(json.has("isSysData") ? json.getString("isSysData")	: "true");
			ce.setToken(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ce;
	}

	/**
	 * 获取对象列表
	 */
	public static List<CourseEntity> resloveCourseListByKey(String data,String token) {
		List<CourseEntity> courseList = new ArrayList<CourseEntity>();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// Expects an object that wraps the array under "courseItems"; without that key the
			// list comes back empty. A bad element ends the loop but keeps the courses read before
			// it.
			if (jsonObj.has("courseItems")) {
				JSONArray itemArr = jsonObj.getJSONArray("courseItems");
				int len = itemArr.length();
				for (int i = 0; i < len; i++) {
					courseList.add(resloveCourseEntity(
							itemArr.getJSONObject(i),token));
				}
			}else {
				return courseList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courseList;
	}

	/**
	 * 获取对象列表
	 */
	public static List<CourseEntity> resloveCourseList(String data,String token) {
		List<CourseEntity> courseList = new ArrayList<CourseEntity>();
		try {
			// Unlike resloveCourseListByKey, data must be a bare JSON array here; every parsed
			// course gets the same token.
			JSONArray itemArr = new JSONArray(data);
			int len = itemArr.length();
			for (int i = 0; i < len; i++) {
				courseList.add(resloveCourseEntity(itemArr.getJSONObject(i),token));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courseList;
	}

	/**
	 * 解析单个对象数据
	 */
	public static CourseNameEntity resloveCourseNameEntity(JSONObject json) {
		CourseNameEntity cne = new CourseNameEntity();
		try {
			cne.setId(json.has("id") ? json.getString("id") : "");
			cne.setYear(json.has("year") ? json.getString("year") : "");
			cne.setName(json.has("name") ? json.getString("name") : "");
			cne.setTerm(json.has("term") ? json.getString("term") : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cne;
	}

	/**
	 * 获取对象列表
	 */
	public static List<CourseNameEntity> resloveCourseNameList(String data) {
		List<CourseNameEntity> courseNameList = new ArrayList<CourseNameEntity>();
		try {
			JSONObject jsonObj = new JSONObject(data);
			if (jsonObj.has("courseNameItems")) {
				JSONArray itemArr = jsonObj.getJSONArray("courseNameItems");
				int len = itemArr.length();
				for (int i = 0; i < len; i++) {
					courseNameList.add(resloveCourseNameEntity(
							itemArr.getJSONObject(i)));
				}
			}else {
				return courseNameList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courseNameList;
	}

	/**
	 * Builds a lesson string that marks only lesson less+1, e.g. 2 gives "001".
	 */
	public static String getLessons(int less) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < less; i++) {
			sb.append("0");
		}
		sb.append("1");
		Log.d("course", "sb.toString()====" + sb.toString());
		return sb.toString();
	}

	public static String getLessons(String less) {
		// For example, "0011100" gives s=2 and e=4, so lessons 3 to 5. A string with no '1' gives
		// -1 for both ends and reads as lesson 0.
		int s = less.indexOf("1");
		int e = less.lastIndexOf("1");
		if (s == e) {
			return "第" + (s + 1) + "节";
		} else {
			return "第" + (s + 1) + " - " + (e + 1) + "节";
		}
	}
	
	/**
	 * Always formats a range, so a single '1' at index 2 reads as 3 - 3.
	 */
	public static String getSelectedLessons(String less) {
		int s = less.indexOf("1");
		int e = less.lastIndexOf("1");
		return "第" + (s + 1) + " - " + (e + 1) + "节";
	}
	
	/**
	 * Pads to two digits, e.g. "00011" gives "04-05" and "0000000001" gives "10".
	 */
	public static String getLessonsLabel(String less) {
		int s = less.indexOf("1");
		int e = less.lastIndexOf("1");
		if (s == e) {
			return s + 1 < 10 ? "0" + (s + 1):String.valueOf(s + 1);
		} else {
			return (s + 1 < 10 ? "0" + (s + 1):String.valueOf(s + 1)) + "-" + (e + 1 < 10 ? "0" + (e + 1):String.valueOf(e + 1));

		}
	}

	/**
	 * Any value besides the six names checked, SUNDAY included, maps to 周日.
	 */
	public static String getWeek(String week) {
		if (week.equals("MONDAY")) {
			return "周一";
		} else if (week.equals("TUESDAY")) {
			return "周二";
		} else if (week.equals("WEDNESDAY")) {
			return "周三";
		} else if (week.equals("THURSDAY")) {
			return "周四";
		} else if (week.equals("FRIDAY")) {
			return "周五";
		} else if (week.equals("SATURDAY")) {
			return "周六";
		} else {
			return "周日";
		}
	}

	/**
	 * Null or empty gives -1. Otherwise MONDAY is 0, and any value not matched, SUNDAY included,
	 * is 6.
	 */
	public static int getWeekIndex(String week) {
		if (TextUtils.isEmpty(week)) {
			return -1;
		}
		if (week.equals("MONDAY")) {
			return 0;
		} else if (week.equals("TUESDAY")) {
			return 1;
		} else if (week.equals("WEDNESDAY")) {
			return 2;
		} else if (week.equals("THURSDAY")) {
			return 3;
		} else if (week.equals("FRIDAY")) {
			return 4;
		} else if (week.equals("SATURDAY")) {
			return 5;
		} else {
			return 6;
		}
	}
	
	/**
	 * 根据courseEntity填充显示时间片课程数据
	 */
	public static List<CourseWeekEntity> assembleCourseList(List<CourseEntity> courseList, CourseEntity courseEntity) {
		// A selected course whose id is not in the list is dropped, so the first course after
		// sorting anchors the rows instead.
		if(courseEntity != null && courseList != null && courseList.size() > 0){
			boolean isExist = false;
			for(int i = 0, size = courseList.size(); i < size; i++){
				if(courseList.get(i).getId() == courseEntity.getId()){
					isExist = true;
				}
			}
			if(!isExist){
				courseEntity = null;
			}
		}
		long time1 = System.currentTimeMillis();
		Log.d("course", "--------------assembleCourseList-starttime---" + time1);
		List<CourseWeekEntity> lines = new ArrayList<CourseWeekEntity>();
		// With no courses, returns 12 blank rows whose first and last run from 0 to 11. Rows built
		// from a course use 1-based lesson numbers instead.
		if (courseList == null || courseList.size() == 0) {
			for (int i = 0; i < 12; i++) {
				CourseWeekEntity courseWeekEntity = new CourseWeekEntity();
				courseWeekEntity.first = i;
				courseWeekEntity.last = i;
				lines.add(courseWeekEntity);
			}
		} else {
			//按开始节次排序，开始节次相同时按节次串长度排序
			Collections.sort(courseList, new Comparator<CourseEntity>() {
				// Sorts by the index of the first '1', then by string length; e.g. "01" comes
				// before "011", which comes before "0011". The caller's list is sorted in place.
				public int compare(CourseEntity o1, CourseEntity o2) {
					int o1s = o1.getLessons().indexOf("1");
					int o2s = o2.getLessons().indexOf("1");
					if(o1s>o2s)    return 1;   
			        else if(o1s<o2s)return -1;   
			        else { 
			            if(o1.getLessons().length()>o2.getLessons().length())  return 1;
			            else if(o1.getLessons().length()<o2.getLessons().length())  return -1;
			            else return 0;
			        } 
				}
			});
			if(courseEntity == null){
				//先找到第一个
				courseEntity = courseList.get(0);
			}
			// The anchor course gets the first row. Each other course joins the first row it
			// overlaps, through isContained, which also appends it; if it overlaps none, it starts
			// a new row.
			lines.add(new CourseWeekEntity(courseEntity));
			for (int i = 0; i < courseList.size(); i++) {
				CourseEntity course = courseList.get(i);
				if (course.getId() != courseEntity.getId()) {
					boolean isContained = false;
					for(CourseWeekEntity entity : lines){
						if(entity.isContained(course)){
							isContained = true;
							break;
						}
					}
					if (!isContained) {
						lines.add(new CourseWeekEntity(course));
					}
				} else if (course.getId() == courseEntity.getId()){
					// The list entry with the anchor's id supplies the begin and end times, since
					// the caller may have passed a different object with that id.
					courseEntity.setBeginTime(course.getBeginTime());
					courseEntity.setEndTime(course.getEndTime());
				}
			}
			
			Collections.sort(lines, new Comparator<CourseWeekEntity>() {
				public int compare(CourseWeekEntity o1, CourseWeekEntity o2) {
					return o1.first>o2.first?1:(o1.first<o2.first?-1:0);  
				}
			});
			
			// A single row already holds its courses, so the regrouping below is skipped.
			if(lines.size()<=1){
				return lines;
			}
			// Takes every course out of the rows and sets each row's list to null, so the loop
			// below rebuilds the lists from scratch.
			List<CourseEntity> mcourseList = new ArrayList<CourseEntity>();
			for(int i=0,size=lines.size();i<size;i++){
				if(lines.get(i).getCourseList() != null){
					for(int k=0,kSize = lines.get(i).getCourseList().size();k<kSize;k++){
						mcourseList.add(lines.get(i).getCourseList().get(k));
					}
					lines.get(i).setCourseList(null);
				}
			}
			
			// Each course is added to every row whose anchor course overlaps it, so one course can
			// appear in several rows. For example, a row on "0111" (indices 1 to 3) takes "0011"
			// (2 to 3) but not "00001", since 4 <= 3 fails.
			for(int k=0,kSize = lines.size();k<kSize;k++){
				int kces = lines.get(k).getCourseEntity().getLessons().indexOf("1");
				int kcee = lines.get(k).getCourseEntity().getLessons().lastIndexOf("1");
				for(int i=0,size=mcourseList.size();i<size;i++){
					int ices = mcourseList.get(i).getLessons().indexOf("1");
					int icee = mcourseList.get(i).getLessons().lastIndexOf("1");
					// Overlap check uses 0-based indices: the row's range and the course's
					// range share at least one lesson.
					if(ices<=kcee&&kces<=icee){
						if(lines.get(k).getCourseList()==null){
							List<CourseEntity> mCourseList = new ArrayList<CourseEntity>();
							lines.get(k).setCourseList(mCourseList);
						}
						lines.get(k).getCourseList().add(mcourseList.get(i));
					}
				}
			}
			
		}
		long time2 = System.currentTimeMillis();
		Log.d("course", "--------------assembleCourseList-endtime---" + time2);
		Log.d("course", "--------------assembleCourseList-endtime---" + (time2 - time1));
		return lines;
	}
	
}
