/*
 * Detail screen for one course, read from the "COURSEENTITY" intent extra, from which the user can
 * change its time, delete it, or open the edit screen. Server calls go through the base post with
 * this activity as the callback, and onSuccess tells the two requests apart by their URL. It then
 * updates the local database and sends the refresh broadcast. RefreshReceiver catches that
 * broadcast, reloads the course by token and id, and fills the views again. In onCreate,
 * setContentView must come before init and fillView, because it creates the views and, through
 * initTitleBar, assigns titleBar.
 */
package com.belnevia.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.course.dialogs.CourseSynchroDialog;
import com.belnevia.course.dialogs.CourseTimeDialog;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.utils.ResloveWeeksUtils;
import com.belnevia.course.view.TitleBar;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailsActivity extends CourseBaseActivity implements TitleBar.OnActionChangedListener{
	
	TitleBar titleBar;
	
	CourseEntity courseEntity;
	
	private String TAG = "course";
	/**
	 * Stays -1 until fillView finds both times set or the dialog returns a choice; both positions
	 * are passed to the time dialog along with its listener.
	 */
	private int startTimePosition = -1;
	private int endTimePosition  = -1;
	
	private TextView courseName,courseTeacher,courseWeek,courseClassroom;
	private Button courseTime,courseNote,courseRemove;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.course_details_main);	
		courseEntity = (CourseEntity)getIntent().getSerializableExtra("COURSEENTITY");
		
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(refreshReceiver, new IntentFilter(CourseUtils.REFRESH_LIST_ACTION));
		
		init();
		setClick();
		fillView();
	}
	
	private void init(){
		courseName = (TextView) findViewById(R.id.course_details_course_name);
		courseTeacher = (TextView) findViewById(R.id.course_details_course_teacher);
		courseWeek = (TextView) findViewById(R.id.course_details_course_data);
		courseClassroom = (TextView) findViewById(R.id.course_details_course_class);
		courseTime = (Button) findViewById(R.id.course_details_course_time);
		courseNote = (Button) findViewById(R.id.course_details_course_note);
		courseRemove = (Button) findViewById(R.id.course_details_course_move);
	}
	
	private void fillView(){
		if(courseEntity!=null){
			
			// System courses lose the remove button and the title bar's edit action.
			if(courseEntity.getIsSysData().equals("true")){
				courseRemove.setVisibility(View.INVISIBLE);
				titleBar.mActionGo.setVisibility(View.INVISIBLE);
			}
			
			titleBar.setTitleName(courseEntity.getName());
			courseName.setText(courseEntity.getName());
			courseTeacher.setText(courseEntity.getTeacher());

			StringBuffer sb = new StringBuffer();
			// Each part is added only when non-empty, and the later parts start with three spaces,
			// so with no week the text begins with those spaces.
			if(! TextUtils.isEmpty(courseEntity.getWeek())){
				sb.append(CourseResloveUtils.getWeek(courseEntity.getWeek()));
			}
			if(!TextUtils.isEmpty(courseEntity.getLessons())){
				sb.append("   ");
				sb.append(CourseResloveUtils.getLessonsLabel(courseEntity.getLessons()));
			}
			if(!TextUtils.isEmpty(courseEntity.getWeeks())){
				sb.append("   ");
				sb.append(ResloveWeeksUtils.resloveWeeks(courseEntity.getWeeks()));
			}
			
			courseWeek.setText(sb.toString());
			
			courseClassroom.setText(courseEntity.getClassroom());
			
			if((!TextUtils.isEmpty(courseEntity.getBeginTime()))&& (!TextUtils.isEmpty(courseEntity.getEndTime()))){
				String bTime = CourseUtils.getCourseTime(courseEntity.getBeginTime());
				String eTime = CourseUtils.getCourseTime(courseEntity.getEndTime());
				courseTime.setText("时间           "+bTime+"-"+eTime);
				
				// Converts the stored times into dialog positions; when either time is empty, both
				// positions keep their earlier values.
				startTimePosition = CourseUtils.getTimeIndex(bTime, 205,"06:00");
				endTimePosition = CourseUtils.getTimeIndex(eTime, 216,"06:05");
					
			}else{
				courseTime.setText("未设置时间");
			}
			
		}
	}
	
	private void setClick(){
		courseTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CourseTimeDialog courseTimeDialog = new CourseTimeDialog(CourseDetailsActivity.this, R.style.courseDialog);
				courseTimeDialog.show();
				courseTimeDialog.setInterface(new CourseTimeDialog.ITimeDialog() {
					
					@Override
					public void setData(String data,int timeIndexS,int timeIndexE) {
						startTimePosition = timeIndexS;
						endTimePosition = timeIndexE;
						if(courseEntity!=null){
							// The dialog text is split on "-", so "08:00-09:40" gives begin
							// "08:00" and end "09:40". The button shows the new text before the
							// server confirms it.
							setCourseTime(data.split("-")[0], data.split("-")[1]);
							courseTime.setText(data);
						}
					}
				}, startTimePosition,endTimePosition);
			}
		});
		
		courseRemove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDelDialog();
			}
		});
		
		courseNote.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CourseUtils.toEvernote(CourseDetailsActivity.this);
			}
		});
	}
	
	private void deleteCourse(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", courseEntity.getId());
		// No progress indicator is shown here, but onSuccess and onFailed still hide it.
		post("/oCourseService?_m=deleteCourse", this, params);
	}
	
	private void setCourseTime(String beginTime,String endTime){
		ProgressUtils.showProgress(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", courseEntity.getId());
		params.put("beginTime", beginTime);
		params.put("endTime", endTime);
		Log.d(TAG, "---courseEntity.getId()---" + courseEntity.getId());
		Log.d(TAG, "----beginTime--" + beginTime);
		Log.d(TAG, "---endTime---" + endTime);
		// The begin and end times go along as extra objs, so onSuccess can read them back as
		// objs[0] and objs[1] without keeping other state.
		post("/oCourseService?_m=setCourseTime", this, params,beginTime,endTime);
	}
	
	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		Log.d(TAG, "-----url------" + url);
		Log.d(TAG, "----data-------" + data);
		ProgressUtils.hideProgress();
		// The URL string must match the one posted exactly, or neither branch runs and only the
		// progress is hidden.
		if (url.equals("/oCourseService?_m=deleteCourse")) {
			String courseId = String.valueOf(courseEntity.getId());
			// The local row is deleted by the id as a string, and the refresh broadcast lets other
			// screens reload before this one finishes.
			DbUtils.deleteCourseItem(this, courseId);
			CourseUtils.sendRefreshList(this);
			ToastUtils.show(this, "移除成功");
			finish();
		} else if (url.equals("/oCourseService?_m=setCourseTime")) {
			courseEntity.setBeginTime(objs[0].toString());
			courseEntity.setEndTime(objs[1].toString());
			// The response body is stored as the update time before the entity is written back to
			// the database.
			courseEntity.setUpdateAt(data);
			DbUtils.insertCourseItem(this, courseEntity);
			CourseUtils.sendRefreshList(this);
			ToastUtils.show(this, "时间设置成功");
		}
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		Log.d(TAG, "-----url------" + url);
		Log.d(TAG, "-----state------" + state);
		Log.d(TAG, "-----msg------" + msg);
		ProgressUtils.hideProgress();
		// The numeric state is passed on as text, leaving error display to ExceptionUtils.
		ExceptionUtils.processException(this, String.valueOf(state), msg);
	}
	
	@Override
	protected void initTitleBar(TitleBar title) {
		super.initTitleBar(title);
		// Called from the base setContentView, so titleBar is set before fillView reads it.
		this.titleBar = title;
		title.setBackgroundResource(R.drawable.com_tit_bg);
		title.setMode(7);
		title.setTitleName("课程详情");
		title.setLeftActionImage(R.drawable.com_tit_bt_back);

		title.setRightActionImage(R.drawable.com_bt_ttb_word_1_bg_btn);
		title.setRightActionText("编辑");
		title.setOnActionChangedListener(this);
	}
	
	@Override
	public void onLeftActionChanged() {
		finish();
	}

	@Override
	public void onRightActionChanged() {
		// The same course is opened in CourseAddActivity in update mode; any save there comes back
		// through the refresh broadcast.
		Intent intent = new Intent();
		intent.setClass(this, CourseAddActivity.class);
		intent.putExtra("COURSEENTITY", courseEntity);
		intent.putExtra("ISUPDATE", true);
		intent.putExtra("TITLE", "编辑课程");
		startActivity(intent);
	}

	private void showDelDialog(){
		
		CourseSynchroDialog courseSynchroDialog = new CourseSynchroDialog(this, R.style.courseDialog);
		courseSynchroDialog.show();
		// Only the confirm button deletes; cancel does nothing and the dialog's own handling
		// closes it.
		courseSynchroDialog.setData("您确定移除该课程吗？", "确定", "取消", new CourseSynchroDialog.ICourseSynchro() {
			
			@Override
			public void doNativeMethod() {
				deleteCourse();			
			}
			
			@Override
			public void doNativeCancelMethod() {
			
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}
	
	/**
	 * Created with the activity object, so it already exists when onCreate registers it.
	 */
	private RefreshReceiver refreshReceiver = new RefreshReceiver();
	
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Also runs for the broadcasts this activity sends itself, so a time change is
			// reloaded from the database and redrawn.
			courseEntity = DbUtils.queryCourseItem(CourseDetailsActivity.this, 
													courseEntity.getToken(), 
													courseEntity.getId());
			fillView();
		}
		
	}
	
}
