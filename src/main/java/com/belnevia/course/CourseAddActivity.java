/*
 * Android form for entering or editing one course: name, teacher, classroom, weekday and lesson
 * range, active weeks, and optional begin and end times. onCreate fills the form from a serialized
 * course in the intent, keeping a field-by-field snapshot, or from WEEK/LESSONS extras. The text
 * watchers and the three picker dialogs then write into the shared courseEntity and the
 * weekIndex/startLesIndex/endLesIndex fields. Saving runs checkData, which validates, builds a
 * CourseServiceEntity, checks the local database for clashes, and then posts or first asks for
 * confirmation. onSuccess stores the parsed reply locally, broadcasts a refresh and closes; back
 * and left-action presses go through showFinishDialog, which asks only when dateChange reports
 * edits.
 */
package com.belnevia.course;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnevia.course.dialogs.CourseAddWeeksDialog;
import com.belnevia.course.dialogs.CourseLessonDialog;
import com.belnevia.course.dialogs.CourseSynchroDialog;
import com.belnevia.course.dialogs.CourseTimeDialog;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.entity.CourseServiceEntity;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.utils.ResloveWeeksUtils;
import com.belnevia.course.view.TitleBar;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the title bar listener so the left action leads to the discard check and the right
 * action leads to the save flow.
 */
public class CourseAddActivity extends CourseBaseActivity implements TitleBar.OnActionChangedListener {
	
	/**
	 * Assigned in initTitleBar, not in onCreate.
	 */
	TitleBar titleBar;
	
	private LinearLayout lessonLayout;
	private LinearLayout weeksLayout;
	private LinearLayout timeLayout;
	
	private EditText nameEdit;
	private EditText teacherEdit;
	private EditText classroomEdit;
	
	private TextView lessonText;
	private TextView weeksText;
	private TextView timeText;
	
	/** Course being edited, updated as the user changes the inputs */
	CourseEntity courseEntity;
	
	/** Snapshot of the course as passed in, used to detect unsaved changes */
	CourseEntity mCourseEntity;
	
	/** Day of the week, 0 = Monday ... 6 = Sunday */
	int weekIndex = -1;
	/** First lesson index */
	int startLesIndex = -1;
	/** Last lesson index */
	int endLesIndex = -1;
	
	/** Start time position in the time dialog */
	private int startTimePosition = -1;
	/** End time position in the time dialog */
	private int endTimePosition = -1;
	
	private String TAG = "course";
	
	/**
	 * Indexed by weekIndex to produce the week string stored on both entities, so weekIndex must
	 * be 0 to 6 wherever it is used here.
	 */
	String weeksArr[] = {"MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY","SUNDAY"};
	
	/**
	 * User key read from default shared preferences; it scopes every local database query and the
	 * parsing of the saved course, and is empty when the preference is missing.
	 */
	String token = "";
	
	/**
	 * Taken from the ISUPDATE extra; the course id is sent to the service only when this is true
	 * and the id is positive.
	 */
	boolean isUpdate = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_add_main);
		
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());  
		token = pre.getString("USER_NAME", "");
		isUpdate = getIntent().getBooleanExtra("ISUPDATE", false);
		
		// Views must be found and watchers attached before the intent data below writes into them.
		init();
		setClick();
		
		// A null extra means a new course; courseEntity is then created lazily by whichever input
		// is used first.
		courseEntity = (CourseEntity)getIntent().getSerializableExtra("COURSEENTITY");
		if(courseEntity != null){
			// The snapshot is a separate object, so later setter calls from watchers and dialogs
			// on courseEntity leave it unchanged for dateChange.
			mCourseEntity = new CourseEntity();
			mCourseEntity.setName(courseEntity.getName());
			mCourseEntity.setTeacher(courseEntity.getTeacher());
			mCourseEntity.setClassroom(courseEntity.getClassroom());
			mCourseEntity.setWeek(courseEntity.getWeek());
			mCourseEntity.setLessons(courseEntity.getLessons());
			if(!TextUtils.isEmpty(courseEntity.getWeeks())){
				// pad the weeks string to 25 entries
				int len = courseEntity.getWeeks().length();
				// Pads with '0' up to 25 characters, e.g. "1111" (length 4) gets 21 zeros; strings
				// already 25 or longer are kept. Both copies get the padded value, so the padding
				// alone is not reported as an edit.
				StringBuffer sb = new StringBuffer();
				sb.append(courseEntity.getWeeks());
				for(int i = len; i < 25; i++){
					sb.append("0");
				}
				courseEntity.setWeeks(sb.toString());
				mCourseEntity.setWeeks(sb.toString());
				weeksText.setTextColor(getResources().getColor(R.color.c545454));
			} else {
				// Null or empty weeks are copied unchanged and the weeks label keeps its default
				// look.
				mCourseEntity.setWeeks(courseEntity.getWeeks());
			}
			mCourseEntity.setBeginTime(courseEntity.getBeginTime());
			mCourseEntity.setEndTime(courseEntity.getEndTime());
			
			
			// The name watcher is already attached, so this setText also writes the same name back
			// into courseEntity.
			nameEdit.setText(courseEntity.getName());
			if (!TextUtils.isEmpty(courseEntity.getName())) {
				nameEdit.setSelection(courseEntity.getName().length());
			}
			teacherEdit.setText(courseEntity.getTeacher());
			classroomEdit.setText(courseEntity.getClassroom());
			
			lessonText.setTextColor(getResources().getColor(R.color.c545454));
			lessonText.setText(CourseResloveUtils.getWeek(courseEntity.getWeek()) + "   " 
					+ CourseResloveUtils.getSelectedLessons(courseEntity.getLessons()));
			
			
			weeksText.setText(ResloveWeeksUtils.resloveWeeks(courseEntity.getWeeks()));
			
			weekIndex = CourseResloveUtils.getWeekIndex(courseEntity.getWeek());
			if (!TextUtils.isEmpty(courseEntity.getLessons())) {
				// The lesson string is treated as a 0/1 mask; "0011100" gives start 2 and end 4,
				// and a mask with no '1' leaves both at -1.
				startLesIndex = courseEntity.getLessons().indexOf("1") > -1 ? courseEntity.getLessons().indexOf("1") : -1;
				endLesIndex = courseEntity.getLessons().lastIndexOf("1") > -1 ? courseEntity.getLessons().lastIndexOf("1") : -1;
			}
			
			
			// Only a course with both times gets a time label. The dialog start and end positions
			// are recovered from the two halves of that label, split on "-", so the dialog reopens
			// at the saved times.
			if (!TextUtils.isEmpty(courseEntity.getBeginTime()) && !TextUtils.isEmpty(courseEntity.getEndTime())) {
				timeText.setTextColor(getResources().getColor(R.color.c545454));
				timeText.setText(CourseUtils.getCourseTime(courseEntity.getBeginTime()) + "-" 
						+ CourseUtils.getCourseTime(courseEntity.getEndTime()));
				startTimePosition = CourseUtils.getTimeIndex(timeText.getText().toString().split("-")[0],
						205, "06:00");
				endTimePosition = CourseUtils.getTimeIndex(timeText.getText().toString().split("-")[1],
						216, "06:05");
			} else {
				timeText.setText("\u672a\u8bbe\u7f6e\u65f6\u95f4");
			}
		} else {
			
			// A new course may carry a suggested name in COURSE_NAME; otherwise the field starts
			// empty.
			nameEdit.setText(getIntent().getStringExtra("COURSE_NAME")==null ? "" : getIntent().getStringExtra("COURSE_NAME"));
		}
		
		// WEEK and LESSONS extras are 1-based and override whatever the course entity set. For
		// example, WEEK "3" and LESSONS "2" give weekIndex 2 (WEDNESDAY) and a one-lesson range
		// with start = end = 1. A non-numeric value makes parseInt throw.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("WEEK")) && !TextUtils.isEmpty(getIntent().getStringExtra("LESSONS"))) {
			weekIndex = Integer.parseInt(getIntent().getStringExtra("WEEK")) - 1;
			startLesIndex = Integer.parseInt(getIntent().getStringExtra("LESSONS")) - 1;
			endLesIndex = startLesIndex;
			if (courseEntity == null) {
				courseEntity = new CourseEntity();
			}
			courseEntity.setLessons(CourseResloveUtils.getLessons(startLesIndex));
			courseEntity.setWeek(weeksArr[this.weekIndex]);
			
			lessonText.setTextColor(getResources().getColor(R.color.c545454));
			lessonText.setText(CourseResloveUtils.getWeek(courseEntity.getWeek()) + "   " 
					+ CourseResloveUtils.getSelectedLessons(courseEntity.getLessons()));
		}
		
	}
	
	private void init() {
		
		lessonLayout = (LinearLayout) findViewById(R.id.course_add_course_lesson_layout);
		weeksLayout = (LinearLayout) findViewById(R.id.course_add_course_weeks_layout);
		timeLayout = (LinearLayout) findViewById(R.id.course_add_course_time_layout);
		
		nameEdit = (EditText) findViewById(R.id.course_add_course_name);
		teacherEdit = (EditText) findViewById(R.id.course_add_course_teacher);
		classroomEdit = (EditText) findViewById(R.id.course_add_course_classroom);
		
		lessonText = (TextView) findViewById(R.id.course_add_course_lesson);
		weeksText = (TextView) findViewById(R.id.course_add_course_weeks);
		timeText = (TextView) findViewById(R.id.course_add_course_time);
		
	}
	
	private void setClick() {
		
		// Each watcher mirrors raw field text into courseEntity, creating it on first input, so
		// dateChange sees edits even for a new course.
		nameEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (courseEntity == null) {
					courseEntity = new CourseEntity();
				}
				courseEntity.setName(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		classroomEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (courseEntity == null) {
					courseEntity = new CourseEntity();
				}
				courseEntity.setClassroom(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		teacherEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (courseEntity == null) {
					courseEntity = new CourseEntity();
				}
				courseEntity.setTeacher(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Opens the time dialog at the last chosen positions, which are -1 when nothing was
		// chosen. The callback string must have the form "begin-end", because both halves of the
		// split are read.
		timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseTimeDialog courseTimeDialog = new CourseTimeDialog(CourseAddActivity.this, R.style.courseDialog);
				courseTimeDialog.show();
				// The listener is set after show(), along with the starting positions.
				courseTimeDialog.setInterface(new CourseTimeDialog.ITimeDialog() {
					
					@Override
					public void setData(String str, int s, int e) {
						timeText.setText(str);
						timeText.setTextColor(getResources().getColor(R.color.c545454));
						startTimePosition = s;
						endTimePosition = e;
						if (courseEntity == null) {
							courseEntity = new CourseEntity();
						}
						courseEntity.setBeginTime(str.split("-")[0]);
						courseEntity.setEndTime(str.split("-")[1]);
					}
				},startTimePosition,endTimePosition);
			}
		});
		
		// The label is refreshed only when the returned mask contains a '1'. An all-zero selection
		// is still stored on courseEntity, which then passes checkData's non-empty weeks test.
		weeksLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CourseAddWeeksDialog courseAddWeeksDialog = new CourseAddWeeksDialog(CourseAddActivity.this, R.style.courseDialog);
				
				courseAddWeeksDialog.show();
				courseAddWeeksDialog.setInter(new CourseAddWeeksDialog.ICourseAddWeeks() {
					@Override
					public void setNewWeeks(String weeks) {
						if (courseEntity == null) {
							courseEntity = new CourseEntity();
						}
						courseEntity.setWeeks(weeks);
						if (courseEntity.getWeeks().indexOf("1") != -1) {
							weeksText.setText(ResloveWeeksUtils.resloveWeeks(courseEntity.getWeeks()));
							weeksText.setTextColor(getResources().getColor(R.color.c545454));
						}
					}
				});
				// The dialog receives the current weeks only after it is shown, and only when an
				// entity exists.
				if (courseEntity != null) {
					courseAddWeeksDialog.setWeeks(courseEntity.getWeeks());
				}
			}
		});
		
		// The lesson dialog returns a 0-based day and lesson range plus a display name for the
		// day. These update both the index fields used by checkData and the entity used by
		// dateChange.
		lessonLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CourseLessonDialog courseLessonDialog = new CourseLessonDialog(CourseAddActivity.this, R.style.courseDialog);
				
				courseLessonDialog.show();
				courseLessonDialog.setInterface(new CourseLessonDialog.ILessonSetData(){

					@Override
					public void setData(int mweekIndex, int mstartLesIndex, int mendLesIndex, String week) {
						weekIndex = mweekIndex;
						startLesIndex = mstartLesIndex;
						endLesIndex = mendLesIndex;
						if (courseEntity == null) {
							courseEntity = new CourseEntity();
						}
						courseEntity.setWeek(weeksArr[weekIndex]);
						courseEntity.setLessons(getLessons(startLesIndex,endLesIndex));
						setLessons(weekIndex, startLesIndex, endLesIndex, week);
						
					}}, weekIndex, startLesIndex, endLesIndex);
			}
		});
		
	}
	
	/**
	 * Builds the label from a string resource using the day name and the 1-based lesson numbers,
	 * each wrapped in fixed text; indexes 1 and 3 are shown as 2 and 4.
	 */
	private void setLessons(int weekIndex, int startLesIndex, int endLesIndex, String week) {
		lessonText.setText(getResources().getString(R.string.course_time_dialog_add_time_text, week, 
				"\u7b2c"+(startLesIndex+1), (endLesIndex+1)+"\u8282"));
		lessonText.setTextColor(getResources().getColor(R.color.c545454));
	}
	
	/**
	 * Checks run in a fixed order (name, lessons, weeks, then length limits 25/15/10), and the
	 * first failure shows a toast and stops the save.
	 */
	private void checkData() {
		// course name is required
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_name_no_input_hint);
			return;
		}
		// lessons are required
		if (startLesIndex < 0) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_lesson_no_input_hint);
			return;
		}
		// weeks are required
		if (courseEntity == null || TextUtils.isEmpty(courseEntity.getWeeks())) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_weeks_no_input_hint);
			return;
		}
		
		// length limits
		if (StringUtils.count(nameEdit.getText().toString()) > 25) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_name_more_than);
			return;
		}
		if (StringUtils.count(teacherEdit.getText().toString()) > 15) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_teacher_more_than);
			return;
		}
		if (StringUtils.count(classroomEdit.getText().toString()) > 10) {
			ToastUtils.show(CourseAddActivity.this, R.string.course_classroom_more_than);
			return;
		}
		// Exceptions thrown while building or checking the entity are printed, and the save then
		// ends with no request and no message.
		try {
			CourseServiceEntity ce = new CourseServiceEntity();
			// Without an id the service gets no id field, so a copied or new course is sent
			// without one.
			if (isUpdate && courseEntity != null && courseEntity.getId() > 0) {
				ce.setId(courseEntity.getId());
			}
			ce.setName(nameEdit.getText().toString());
			ce.setTeacher(teacherEdit.getText().toString());
			ce.setClassroom(classroomEdit.getText().toString());
			// Lessons are rebuilt from the index fields rather than taken from courseEntity, so
			// the sent mask has no trailing zeros.
			ce.setLessons(getLessons(startLesIndex,endLesIndex));
			ce.setWeeks(courseEntity.getWeeks());
			ce.setWeek(weeksArr[weekIndex]);
			// optional fields
			if (!TextUtils.isEmpty(courseEntity.getBeginTime())) {
				ce.setBeginTime(courseEntity.getBeginTime());
			}
			if (!TextUtils.isEmpty(courseEntity.getEndTime())) {
				ce.setEndTime(courseEntity.getEndTime());
			}
			// Year and term come from the locally stored term for this user; without one they stay
			// unset, and checkRepeat queries with those unset values.
			UserTermEntity userTerm = DbUtils.queryUserTerm(CourseAddActivity.this, token);
			if (userTerm != null) {
				ce.setYear(userTerm.getYear());
				ce.setTerm(userTerm.getTerm());
			}
			// ask before saving a course that clashes with an existing one
			if (checkRepeat(ce)) {
				showRepeatDialog(ce);
			} else {
				addCourse(ce);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Serializes the whole entity with Gson under "userCourse" and posts it with this activity as
	 * callback. The progress indicator stays up until onSuccess or onFailed hides it.
	 */
	private void addCourse(CourseServiceEntity ce) {
		ProgressUtils.showProgress(CourseAddActivity.this, R.string.course_data_loading);
		Map<String, Object> params = new HashMap<String, Object>();
		Log.d(TAG, "new Gson().toJson(ce)======================="+new Gson().toJson(ce));
		params.put("userCourse", new Gson().toJson(ce));
		post("/oCourseService?_m=saveOrUpdateCourse", this, params);
	}
	
	/**
	 * Only the save URL is handled. The reply is parsed with the user token and inserted locally,
	 * a list refresh is broadcast, and the static CourseSearchActivity.isFinish flag is set before
	 * this screen closes.
	 */
	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		Log.d(TAG, "URL==="+url);
		Log.d(TAG, "data==="+data);
		ProgressUtils.hideProgress();
		if (url.equals("/oCourseService?_m=saveOrUpdateCourse")) {
			DbUtils.insertCourseItem(CourseAddActivity.this, CourseResloveUtils.resloveCourseEntity(data, token));
			CourseUtils.sendRefreshList(CourseAddActivity.this);
			ToastUtils.show(CourseAddActivity.this, "\u6dfb\u52a0\u8bfe\u7a0b\u6210\u529f\uff01");
			CourseSearchActivity.isFinish = true;
			finish();
		}
	}
	
	/**
	 * The failure state code is passed as a string, with the message, to the shared exception
	 * handler after the progress indicator is hidden.
	 */
	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		ProgressUtils.hideProgress();
		Log.d(TAG, "url==="+url);
		Log.d(TAG, "msg==="+msg);
		Log.d(TAG, "state==="+state);
		ExceptionUtils.processException(CourseAddActivity.this, String.valueOf(state), msg);
	}
	
	/**
	 * Sets a fixed back image, save button and default title; a non-empty TITLE extra replaces
	 * that title afterwards.
	 */
	@Override
	protected void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
		titleBar.setMode(7);
		titleBar.setTitleName("\u6dfb\u52a0\u8bfe\u7a0b");
		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		titleBar.setRightActionImage(R.drawable.com_bt_ttb_word_1_bg_btn);
		titleBar.setRightActionText("\u4fdd\u5b58");
		titleBar.setOnActionChangedListener(this);
		this.titleBar = titleBar;
		if(!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))){
			titleBar.setTitleName(getIntent().getStringExtra("TITLE"));
		}
		
	}

	/**
	 * The left action follows the same discard path as the hardware back key.
	 */
	@Override
	public void onLeftActionChanged() {
		showFinishDialog();
	}

	/**
	 * The right action starts the save flow.
	 */
	@Override
	public void onRightActionChanged() {
		checkData();
	}
	
	/**
	 * Builds a 0/1 lesson mask of length e+1 with '1' from s to e, e.g. s=2, e=4 gives "00111". An
	 * e below 0 gives "", and an s of 0 or less marks every position up to e.
	 */
	private String getLessons(int s, int e) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<=e; i++){
			if(i < s){
				sb.append("0");
			} else {
				sb.append("1");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Closes at once when nothing changed; otherwise a confirm closes the screen and a cancel
	 * keeps the form open.
	 */
	private void showFinishDialog() {
		if (dateChange()) {
			
			CourseSynchroDialog courseSynchroDialog = new CourseSynchroDialog(CourseAddActivity.this, R.style.courseDialog);
			
			courseSynchroDialog.show();
			courseSynchroDialog.setData("\u60a8\u786e\u8ba4\u653e\u5f03\u5df2\u7f16\u8f91\u7684\u8bfe\u7a0b\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new CourseSynchroDialog.ICourseSynchro() {
				
				@Override
				public void doNativeMethod() {
					CourseAddActivity.this.finish();
				}
				
				@Override
				public void doNativeCancelMethod() {
					
				}
			});
		} else {
			finish();
		}
	}
	
	/**
	 * A confirm posts the already built entity unchanged; a cancel leaves the form open for
	 * further edits.
	 */
	private void showRepeatDialog(final CourseServiceEntity ce) {
		CourseSynchroDialog courseSynchroDialog = new CourseSynchroDialog(CourseAddActivity.this, R.style.courseDialog);
		
		courseSynchroDialog.show();
		courseSynchroDialog.setData("\u60a8\u6dfb\u52a0\u7684\u8bfe\u7a0b\u4e0e\u73b0\u6709\u8bfe\u7a0b\u51b2\u7a81\uff0c\u662f\u5426\u7ee7\u7eed\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new CourseSynchroDialog.ICourseSynchro() {
			
			@Override
			public void doNativeMethod() {
				addCourse(ce);
			}
			
			@Override
			public void doNativeCancelMethod() {
				
			}
		});
	}
	
	/**
	 * The back key is consumed (returns true) so the default finish is skipped and the change
	 * check runs instead.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showFinishDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Looks up this user's courses for the same year, term and weekday. No matches, or a single
	 * match with the same id, means no clash. Otherwise ranges from first to last '1' are compared
	 * as closed intervals: new 2..4 clashes with 4..6 (4<=4 and 2<=6) but not with 5..6. A clash
	 * also needs a different id and overlapping weeks per CourseUtils.weeksIsRepeat.
	 */
	private boolean checkRepeat(CourseServiceEntity ce) {
		boolean res = false;
		List<CourseEntity> list = DbUtils.queryCourseRepeat(CourseAddActivity.this, token, ce.getYear(), ce.getTerm(), ce.getWeek());
		if (list == null || list.size() == 0) return res;
		if (list.size() == 1 && ce.getId() == list.get(0).getId()) return res;
		int s = ce.getLessons().indexOf("1");
		int e = ce.getLessons().lastIndexOf("1");
		for (CourseEntity c : list) {
			int ms = c.getLessons().indexOf("1");
			int me = c.getLessons().lastIndexOf("1");
			// every other course whose lesson range overlaps the new range is checked
			if (ms <= e && s <= me) {
				if (ce.getId() != c.getId() && CourseUtils.weeksIsRepeat(ce.getWeeks(), c.getWeeks())) {
					return true;
				}
			}
		}
		return res;
	}
	
	/**
	 * With no snapshot, any non-empty field counts as a change; fields typed and then cleared hold
	 * "" and do not count. When editing, fields are compared in order, but only those non-null in
	 * the snapshot, so a field first set during editing is not detected. For example, teacher "A"
	 * changed to "B" returns true.
	 */
	private boolean dateChange() {
		if (courseEntity == null && mCourseEntity == null) return false;
		if (courseEntity != null && mCourseEntity == null) {
			// new course: any entered value counts as a change
			return !TextUtils.isEmpty(courseEntity.getName()) || !TextUtils.isEmpty(courseEntity.getTeacher())
					|| !TextUtils.isEmpty(courseEntity.getClassroom()) || !TextUtils.isEmpty(courseEntity.getWeek())
					|| !TextUtils.isEmpty(courseEntity.getWeeks()) || !TextUtils.isEmpty(courseEntity.getLessons())
					|| !TextUtils.isEmpty(courseEntity.getBeginTime()) || !TextUtils.isEmpty(courseEntity.getEndTime());
		}
		if (courseEntity == null) return false;
		if (mCourseEntity.getName() != null && !mCourseEntity.getName().equals(courseEntity.getName())) {
			return true;
		} else if (mCourseEntity.getTeacher() != null && !mCourseEntity.getTeacher().equals(courseEntity.getTeacher())) {
			return true;
		} else if (mCourseEntity.getClassroom() != null && !mCourseEntity.getClassroom().equals(courseEntity.getClassroom())) {
			return true;
		} else if (mCourseEntity.getWeek() != null && !mCourseEntity.getWeek().equals(courseEntity.getWeek())) {
			return true;
		} else if (mCourseEntity.getWeeks() != null && !mCourseEntity.getWeeks().equals(courseEntity.getWeeks())) {
			return true;
		} else if (mCourseEntity.getLessons() != null && !mCourseEntity.getLessons().equals(courseEntity.getLessons())) {
			return true;
		} else if (mCourseEntity.getBeginTime() != null && !mCourseEntity.getBeginTime().equals(courseEntity.getBeginTime())) {
			return true;
		} else if (mCourseEntity.getEndTime() != null && !mCourseEntity.getEndTime().equals(courseEntity.getEndTime())) {
			return true;
		}
		return false;
	}
	
}
