/*
 * Static helpers for the free-classroom screens: dp to pixels, a weekday name after a date, room
 * names from a JSON array, and storing a preference string.
 */
package com.belnevia.classroom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/*
 * 空闲教室工具类
 */
public class ClassroomUtils {

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 11 dp at density 1.5 gives 16.5 + 0.5 =
		// 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 日期加星期, "2015-03-02" 得到 "2015-03-02 星期一"; 无法解析时原样返回
	 */
	public static String getWeeks(String date) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
			// WEEK_NAMES.
			return date + " " + WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (Exception e) {
			e.printStackTrace();
			return date;
		}
	}

	/**
	 * 解析教室名称数组; 不是数组时返回null
	 */
	public static List<String> getClassName(String data) {
		try {
			JSONArray jsonArr = new JSONArray(data);
			List<String> nameList = new ArrayList<String>();
			for (int i = 0, len = jsonArr.length(); i < len; i++) {
				nameList.add(jsonArr.getString(i));
			}
			return nameList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void setSharedByKey(String key, String value, SharedPreferences shared) {
		// commit writes synchronously and its boolean result is ignored.
		shared.edit().putString(key, value).commit();
	}
}
