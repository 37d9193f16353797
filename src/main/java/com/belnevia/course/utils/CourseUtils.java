/*
 * Static helpers for a course timetable: week arithmetic on yyyy-MM-dd dates, school-year labels,
 * formatting of clock times, lists of five-minute slots, week-overlap checks built on
 * ResloveWeeksUtils, a list-refresh broadcast, and opening Evernote or its download page.
 * getTimeIndex calls resloveTime, which calls addTime.
 */
package com.belnevia.course.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * 各种工具类
 */
public class CourseUtils {
	public static String REFRESH_LIST_ACTION="refresh_list_action";
	public static String REFRESH_SELECTED_ACTION="refresh_selected_action";
	public static String[] weeksArr = new String[]{"第一学期","第二学期","第三学期"};
	public static String EVERNOTE_PACKAGE_NAME = "com.evernote";
	public static String EVERNOTE_PACKAGE_DOWNLOAD_URL = "http://apk.hiapk.com/appdown/com.evernote";

	/**
	 * 计算时间差,返回周数
	 * @param dateStr1
	 *            date1
	 * @param dateStr2
	 *            date2
	 * @return
	 */
	public static int getWeeks(String dateStr1, String dateStr2) {
		int weeks = 0;
		Log.d("course", "--dateStr1--" + dateStr1);
		Log.d("course", "-dateStr2---" + dateStr2);
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = simpleDateFormat.parse(dateStr1);
			Date date2 = simpleDateFormat.parse(dateStr2);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date1);
			// (DAY_OF_WEEK + 5) % 7 gives the days since Monday: Monday (2) gives 0 and Sunday (1)
			// gives 6, so each date moves back to the Monday of its week.
			calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
			long monday1 = calendar.getTimeInMillis();
			calendar.setTime(date2);
			calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
			long monday2 = calendar.getTimeInMillis();
			// Rounding absorbs daylight-saving hour shifts, and the +1 makes the same week count
			// as 1. A Wednesday and the Monday five days later give 1 + 1 = 2. A parse error
			// leaves 0.
			weeks = (int) Math.round((monday2 - monday1) / (double) DateUtils.WEEK_IN_MILLIS) + 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return weeks;
	}
	/**
	 * 返回13个学年字符串（如"2010-2011"），最后一个学年在当前学年之后6年
	 * @return
	 */
	public static String[] getTerm(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		int year = Integer.parseInt(df.format(date).substring(0, 4));
		// getMonth is zero-based, so from July on the year advances by one. The loop then yields
		// 13 labels, from (year-7)-(year-6) up to (year+5)-(year+6).
		if(date.getMonth()>=6){
			year++;
		}
		int i=6;
		int	mYear = year + i;
		String[] weekArr = new String[13];
		for(int j=0,k=mYear-13;j<13 && k<mYear;j++,k++){
			weekArr[j]=""+k+"-"+(k+1);
		}
		return weekArr;
	}
	/**
	 * 求本周一往前X周的日期
	 * @param weekTerm 周数前
	 * @return
	 */
	public static String getLongTime(long weekTerm){
		Date date = new Date();
		// Sunday's 0 becomes 7 so that Monday is 1. Going back weekFirst-1 days reaches this
		// week's Monday, and each weekTerm adds 7 more days: on a Thursday with weekTerm 1 that is
		// 3 + 7 = 10 days back.
		int weekFirst = date.getDay()==0?7:date.getDay();
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
		long timestamp=date.getTime()-(24*60*60*1000*weekTerm*7+(24*60*60*1000)*(weekFirst-1)); 
		return sdf2.format(timestamp);
	}
	/**
	 * 处理当前时间
	 * @return
	 */
	public static String resloveCurrentTime(){
		Date date = new Date();
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
		return sdf2.format(date.getTime());
	}
	/**
	 * 日程中有记事，就跳转到记事主界面。
	 */
	public static void toEvernote(Context context){
		// If Evernote is installed, its launcher intent starts; otherwise the download URL opens
		// through ACTION_VIEW.
		if(isAvilible(context)){
			Intent intent =  context.getPackageManager().getLaunchIntentForPackage(EVERNOTE_PACKAGE_NAME);
			context.startActivity(intent);
			
		}else{
			Uri uri = Uri.parse(EVERNOTE_PACKAGE_DOWNLOAD_URL);  
			Intent it = new Intent(Intent.ACTION_VIEW, uri);  
			context.startActivity(it); 
		}
	}
	
	
	/**
	 * 判断evernote是否安装
	 * @param context
	 * @return
	 */
	public static boolean isAvilible(Context context) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for ( int i = 0; i < pinfo.size(); i++ ) {
        	Log.d("course", "pinfo.get(i).packageName======"+pinfo.get(i).packageName);
            // Compares each installed package name case-insensitively and stops at the first
            // match.
            if ( pinfo.get(i).packageName.equalsIgnoreCase(EVERNOTE_PACKAGE_NAME)){
                return true;
            }
        }
        return false;
 	}
	/**
	 * 处理用时间15:00
	 * @param time
	 * @return
	 */
	public static String getCourseTime(String time){
		if(TextUtils.isEmpty(time)){
			time="";
		}else if(time.indexOf(":")==-1){
			// Three digits such as 930 become 09:30. Any other length is split after two
			// characters, so 1500 becomes 15:00, and it needs at least four characters.
			if(time.length()==3)
				time="0"+Integer.parseInt(time.substring(0, 1))+":"+time.substring(1, 3);
			else
				time=time.substring(0, 2)+":"+time.substring(2, 4);
		}
		return time;
	}
	public static void sendRefreshList(Context context){
		Intent intent = new Intent();
		intent.setAction(CourseUtils.REFRESH_LIST_ACTION);
		context.sendBroadcast(intent);
	}
    /**
     * 10：01，20分钟
     * @return
     */
    public static String addTime(String startTime,int count){
    	String[] timeArr = startTime.split(":");
    	int h = Integer.parseInt(timeArr[0]);
    	int m = Integer.parseInt(timeArr[1]);
    	// Only a sum of exactly 60 carries into the hour, as with 10:55 plus 5 giving 11:00. Both
    	// parts are zero-padded.
    	if(m+count==60){
    		h = h+1;
    		m = 0;
    	} else {
    		m = m+count;
    	}
    	String time = (h<10?"0"+h:h)+":"+(m<10?"0"+m:m);
    	return time;
    }
	/**
	 * 处理时间，返回拼接的顺序String
	 * @param startTime 10:01
	 * @param count 2
	 * @return
	 */
	public static String[] resloveTime(String startTime,int count){
		String[] timeArr = new String[count];
		for(int i=0;i<count;i++){
			timeArr[i] = startTime;
			// The step is fixed at 5 minutes: 10:00 with count 3 gives 10:00, 10:05, 10:10.
			startTime = addTime(startTime,5);
		}
		return timeArr;
	}
	/**
	 * 返回数据游标
	 * @param timeStr1 选中开始时间
	 * @param ctNum    选中节数
	 * @param dTime    数据节点时间
	 * @return
	 */
	public static int getTimeIndex(String timeStr1,int ctNum,String dTime){
		// With dTime 08:00, ctNum 3 and timeStr1 08:10 the index is 2; a time not in the slots
		// gives -1.
		String[] timeArr = resloveTime(dTime, ctNum);
		  int len = timeArr.length;
		  int index = -1;
		  for(int i =0;i<len;i++){
			  if(timeStr1.equals(timeArr[i])){
				  index = i;
				  break;
			  }
		  }
		  return index;
	}
	/**
	 * 判读周次是否重叠
	 * @param cWeeks
	 * @param dWeeks
	 * @return
	 */
	public static boolean weeksIsRepeat(String cWeeks,String dWeeks){
		int[] cWeeksArr = ResloveWeeksUtils.getWeeksIndex(cWeeks);
		int[] dWeeksArr = ResloveWeeksUtils.getWeeksIndex(dWeeks);
		// A mask with no weeks never overlaps. Otherwise any shared week returns true, so 1100 and
		// 0110 overlap in week 2.
		if(cWeeksArr!=null&&dWeeksArr!=null&&cWeeksArr.length>0&&dWeeksArr.length>0){
			int clen = cWeeksArr.length;
			for(int c=0;c<clen;c++){
				int dlen = dWeeksArr.length;
				for(int d=0;d<dlen;d++){
					if(cWeeksArr[c]==dWeeksArr[d]){
						return true;
					}
				}
			}
		}
		return false;
	}
}
