/*
 * Shows the course timetable. It reads the stored "USER_NAME" preference as the user key, loads
 * that user's term from the local database, works out the teaching week and builds a seven-page
 * ViewPager with a matching strip of day tabs. At start it asks the server whether newer data
 * exists when local courses exist, or fetches the whole term when none do. Server replies come
 * back through onSuccess and onFailed, keyed by request path; they write courses to the database
 * and broadcast a list refresh. mHandler delays dialog dismissal so the sync loading dialog stays
 * up for at least sysncLoadMinTime.
 */
package com.belnevia.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.course.adapter.CourseMainAdapter;
import com.belnevia.course.dialogs.CourseChangeWeeksDialog;
import com.belnevia.course.dialogs.CourseLoadingDialog;
import com.belnevia.course.dialogs.CourseSynchroDialog;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.entity.FragmentEntity;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.fragment.CourseWeekFragment;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseHttpManager;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.utils.ICallback;
import com.belnevia.sdk.utils.NetWorkUtil;
import com.belnevia.sdk.utils.ScreenUtils;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICallback so that each CourseHttpManager post made with this as the callback reports
 * back to onSuccess or onFailed, with the request path as url.
 */
public class CourseMainActivity extends FragmentActivity implements ICallback {

	private LinearLayout middleLayout;
	private TextView middleText;
	private Button leftBtn;
	private Button rightBtn;
	private Button sysCourseBtn;
	private Button addCourseBtn;
	private Button settingCourseBtn;
	private RelativeLayout addLayout;
	private ViewPager courseFragmentPager;
	private LinearLayout courseTopPager;
	
	/**
	 * A single loading dialog reused across syncs; loadLoading creates it lazily, and it is
	 * dismissed either directly or through the DISMISS_LOAD_DIALOG and SYSNCE_AGAIN messages.
	 */
	private CourseLoadingDialog courseSynchroDialog;
	
	/**
	 * Week number shown in the title. It is static, so its value carries over to later instances
	 * of this activity; toHandler clamps it to 1..25.
	 */
	public static int currentWeeks = 0;
	/**
	 * Tab views in the same order as the pager pages, so viewChange can index them by page
	 * position.
	 */
	List<View> viewList = new ArrayList<View>();

	private String TAG = "course";
	/**
	 * Holds the "USER_NAME" preference, or an empty string when it is unset; it is the user key
	 * for every DbUtils call and for parsing replies.
	 */
	private String token = "";
	
	UserTermEntity userTerm = null;
	
	private final int DISMISS_LOAD_DIALOG = 0 ;
	
	private final int REFRESH_LIST_DATA = 1 ;
	
	private final int SYSNCE_AGAIN = 2 ;
	
	private final int TO_HANDLER = 3 ;
	
	/**
	 * Unclamped week computed for today. Comparing it with currentWeeks chooses between the
	 * "current week" and the plain week title strings.
	 */
	private int isCurrentWeeks = 0;
	
	/**
	 * Start time of the latest sync, measured against sysncLoadMinTime in onSuccess and onFailed.
	 */
	long sysncLoadTime = 0 ;
	
	// minimum time the sync loading dialog stays visible, in milliseconds
	long sysncLoadMinTime = 3000 ;
	
	/**
	 * Created during field initialisation with no explicit Looper, so it binds to the thread that
	 * builds the activity. Messages therefore run on the UI thread, where touching dialogs and
	 * views is allowed.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DISMISS_LOAD_DIALOG :
				if (courseSynchroDialog != null) {
					courseSynchroDialog.dismiss();
				}
				sysSuccessToast();
				break;
			case REFRESH_LIST_DATA :
				CourseUtils.sendRefreshList(CourseMainActivity.this);
				break ;
			case SYSNCE_AGAIN :
				if (courseSynchroDialog != null) {
					courseSynchroDialog.dismiss();
				}
				// Offers a retry that runs the full syncCourses request again.
				showSysnecDialog("同步失败，是否重新同步");
				break ;
			case TO_HANDLER :
				toHandler();
				break ;
			}
		}
     };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_main);
		
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this.getApplicationContext());
		token = sp.getString("USER_NAME", "");
		Log.d(TAG, token);
		userTerm = DbUtils.queryUserTerm(this, token);

		// Posting TO_HANDLER runs the week computation and view setup from a later main-thread
		// message rather than inside onCreate itself.
		mHandler.sendEmptyMessage(TO_HANDLER);
	}

	private void toHandler() {
		if (userTerm != null) {
			// getWeeks derives the week index from the term start date and the current time; both
			// fields receive the same value here.
			currentWeeks = CourseUtils.getWeeks(userTerm.getDate(),CourseUtils.resloveCurrentTime());
			isCurrentWeeks = CourseUtils.getWeeks(userTerm.getDate(),CourseUtils.resloveCurrentTime());
		}
		// Example: a computed week of 27 becomes 25 and shows the term-ended toast, and 0 or less
		// becomes 1 with no toast. With no stored term, currentWeeks keeps its old static value,
		// which is 0 on first launch and becomes 1.
		if(currentWeeks > 25 ){
			currentWeeks = 25 ;
			ToastUtils.show(this, "本学期课程已结束，请切换查看下学期课。");
		}else if (currentWeeks < 1)
			currentWeeks = 1;

		// Stays null when no term is stored, which sends control to the else branch below.
		List<CourseEntity> courseList = null;
		if (userTerm != null) {
			courseList = DbUtils.queryCourseList(this, token, userTerm.getYear(),
					userTerm.getTerm(), null,currentWeeks);
		}

		init();
		fillView();
		setClick();
		if (courseList != null) {
			Log.d(TAG, "courseList.size()===="+courseList.size());
			// A non-empty local list triggers a hasNewUpdate check against the newest local update
			// stamp. An empty list fetches the whole term instead.
			if (courseList.size() > 0) {
				hasNewUpdate(DbUtils.getMaxUpdate(this, token));
			}else if(userTerm != null){
				queryTermCourses(userTerm.getYear(),userTerm.getTerm());
			}
			// Example: with today at week 27 clamped to 25, the two values differ, so the
			// non-current title is shown.
			if(isCurrentWeeks == currentWeeks)
			    middleText.setText(getString(R.string.course_main_current_course_hint,String.valueOf(currentWeeks)));
			else
				middleText.setText(getString(R.string.course_main_course_hint,String.valueOf(currentWeeks)));
		} else {
			// With no local list, the title always shows week 1, whatever currentWeeks holds.
			if(userTerm != null)
				queryTermCourses(userTerm.getYear(),userTerm.getTerm());
			if(isCurrentWeeks == currentWeeks)
				middleText.setText(getString(R.string.course_main_current_course_hint,String.valueOf(1)));
			else
			    middleText.setText(getString(R.string.course_main_course_hint,String.valueOf(1)));
		}
	}

	private void init() {
		middleText = (TextView) findViewById(R.id.course_main_title_hint);
		middleLayout = (LinearLayout) findViewById(R.id.course_top_middle_layout);
		leftBtn = (Button) findViewById(R.id.course_top_left_btn);
		rightBtn = (Button) findViewById(R.id.course_top_right_btn);

		sysCourseBtn = (Button) findViewById(R.id.course_add_dialog_sync);
		addCourseBtn = (Button) findViewById(R.id.course_add_dialog_add);
		settingCourseBtn = (Button) findViewById(R.id.course_add_dialog_setting);
		addLayout = (RelativeLayout) findViewById(R.id.course_main_add_layout);

		courseFragmentPager = (ViewPager) findViewById(R.id.course_main_pager);
		courseTopPager = (LinearLayout) findViewById(R.id.course_main_indicator);

		// Alpha 80 out of 255 makes the overlay background translucent.
		addLayout.getBackground().setAlpha(80);
	}

	private void setClick() {
		// Tapping the title opens the week picker, passing the unclamped current week. Its
		// callback recomputes the week from the term it returns.
		middleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseChangeWeeksDialog courseChangeWeeksDialog = new CourseChangeWeeksDialog(CourseMainActivity.this,R.style.courseDialog);
				courseChangeWeeksDialog.show();
				courseChangeWeeksDialog.setData(userTerm, 
						new CourseChangeWeeksDialog.ICourseChangeWeeks() {
							@Override
							public void changeWeeks(UserTermEntity userTerm) {
								DbUtils.queryUserTerm(CourseMainActivity.this, token);
								changeLocalWeeks(userTerm);
							}
						}, isCurrentWeeks);
			}
		});
		settingCourseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CourseMainActivity.this,
						CourseSetTermActivity.class);
				startActivity(intent);
				rightBtn.setSelected(false);
				addLayout.setVisibility(View.GONE);
			}
		});
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissHomeNotice();
				CourseMainActivity.this.finish();
			}
		});
		
		sysCourseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When offline, the request is skipped and ExceptionUtils is given state "-1". The
				// overlay closes in either case.
				if(NetWorkUtil.isNetworkAvailable(CourseMainActivity.this)){
					if (userTerm != null) {
						syncCourses(userTerm.getYear(), userTerm.getTerm(), DbUtils.getMaxUpdate(CourseMainActivity.this,token));
					}
				}else{
					ExceptionUtils.processException(CourseMainActivity.this, String.valueOf("-1"), "");
				}
				rightBtn.setSelected(false);
				addLayout.setVisibility(View.GONE);
			}
		});
		addCourseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CourseMainActivity.this,
						CourseAddActivity.class);
				startActivity(intent);
				rightBtn.setSelected(false);
				addLayout.setVisibility(View.GONE);
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (addLayout.getVisibility() == View.VISIBLE) {
					rightBtn.setSelected(false);
					addLayout.setVisibility(View.GONE);
				} else {
					rightBtn.setSelected(true);
					addLayout.setVisibility(View.VISIBLE);
				}

			}
		});
		addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addLayout.setVisibility(View.GONE);
				rightBtn.setSelected(false);
			}
		});
		
		// Keeps the tab highlight in step with swipes and broadcasts REFRESH_SELECTED_ACTION so
		// listeners can react to the new page.
		courseFragmentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				viewChange(position);
				Intent intent = new Intent();
				intent.setAction(CourseUtils.REFRESH_SELECTED_ACTION);
				CourseMainActivity.this.sendBroadcast(intent);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
	}

	private void fillView() {
		List<FragmentEntity> lfe = new ArrayList<FragmentEntity>();
		String[] weeksArr = getResources().getStringArray(
				R.array.course_weeks_arr);
		// Builds exactly seven pages, one per day label, so course_weeks_arr must have at least
		// seven entries. Each fragment receives its day index, the term and the token.
		for (int i = 0; i < 7; i++) {
			FragmentEntity fe = new FragmentEntity();
			fe.setFragmentLabel(weeksArr[i]);
			fe.setmFragment(new CourseWeekFragment(i, userTerm,token));
			lfe.add(fe);
		}
		CourseMainAdapter mainAdapter = new CourseMainAdapter(this, lfe);
		courseFragmentPager.setAdapter(mainAdapter);
		
		addView();
		Date date = new Date();
		// Date.getDay returns 0 for Sunday through 6 for Saturday. Mapping 0 to 7 and subtracting
		// 1 gives Monday 0 through Sunday 6; for example, Wednesday (3) opens page 2.
		courseFragmentPager.setCurrentItem(((date.getDay()==0)?7:date.getDay())-1);
		viewChange(((date.getDay()==0)?7:date.getDay())-1);
	}

	/**
	 * Full sync: shows the loading dialog and stamps the start time, then posts year, term and
	 * maxUpdateAt. onSuccess replaces the term's courses with the reply.
	 */
	private void syncCourses(String year,String term,String maxUpdateAt) {
		loadLoading();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("year", year);
		params.put("term", term);
		params.put("maxUpdateAt", maxUpdateAt);
		Log.d(TAG, "------year------"+year);
		Log.d(TAG, "------term------"+term);
		Log.d(TAG, "------maxUpdateAt------"+maxUpdateAt);
		sysncLoadTime = System.currentTimeMillis();
		CourseHttpManager.getInstance(this).post(
				"/oCourseService?_m=syncCourses", this, params);
	}
	
	/**
	 * The reply is compared with "true" in onSuccess to decide whether to prompt for a sync.
	 */
	private void hasNewUpdate(String maxUpdateAt) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("maxUpdateAt", maxUpdateAt);
		CourseHttpManager.getInstance(this).post(
				"/oCourseService?_m=hasNewUpdate", this, params);
	}
	/**
	 * Incremental fetch of courses changed since maxUpdateAt; onSuccess inserts the results
	 * without deleting existing rows.
	 */
	private void queryUpdateUserCourses(String maxUpdateAt){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("maxUpdateAt", maxUpdateAt);
		CourseHttpManager.getInstance(this).post(
				"/oCourseService?_m=queryUpdateUserCourses", this, params);
	}
	
	/**
	 * The progress indicator shown here is hidden in both onSuccess and onFailed for this path.
	 */
	private void queryTermCourses(String year,String term){
		ProgressUtils.showProgress(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("year", year);
		params.put("term", term);
		CourseHttpManager.getInstance(this).post(
				"/oCourseService?_m=queryTermCourses", this, params);
	}
	
	@Override
	public void onSuccess(String url, String data, Object... objs) {
		Log.d(TAG, "url=="+url);
		Log.d(TAG, "data=="+data);
		// A non-empty reply deletes every local course of the term before inserting the new list,
		// so entries dropped on the server disappear. An empty or unparsable reply leaves local
		// data untouched.
		if (url.equals("/oCourseService?_m=syncCourses")) {
			List<CourseEntity> courselist = CourseResloveUtils.resloveCourseList(data,token);
			if(courselist != null && courselist.size() > 0){
				//删除本学期课程
				DbUtils.deleteCourseByTerm(this, token,userTerm.getYear(),userTerm.getTerm());
				CourseUtils.sendRefreshList(this);
				for(CourseEntity entity : courselist){
					DbUtils.insertCourseItem(this, entity);
				}
				mHandler.sendEmptyMessage(REFRESH_LIST_DATA);
			}
			// Example: a reply after 1200 ms posts DISMISS_LOAD_DIALOG delayed by 1800 ms, which
			// dismisses the dialog and then shows the success toast. A reply after 4000 ms
			// dismisses the dialog at once.
			long ml = System.currentTimeMillis();
			if((ml - sysncLoadTime) < sysncLoadMinTime){
				mHandler.sendEmptyMessageDelayed(DISMISS_LOAD_DIALOG, sysncLoadMinTime - (ml - sysncLoadTime));
			}else{
				if (courseSynchroDialog != null) {
					courseSynchroDialog.dismiss();
				}
			}
		}else if (url.equals("/oCourseService?_m=hasNewUpdate")) {
			// Only the exact text "true" prompts for a sync; any other reply loads the local
			// courses.
			if(data.equals("true")){
				showSysDialog("课程信息有变动，是否同步最新课程信息？");
			}else{
				queryLocalCourse();
			}
		} else if (url.equals("/oCourseService?_m=queryUpdateUserCourses")) {
			long ml = System.currentTimeMillis();
			List<CourseEntity> courselist = CourseResloveUtils.resloveCourseList(data,token);
			if(courselist != null && courselist.size() > 0){
				CourseUtils.sendRefreshList(this);
				for(CourseEntity entity : courselist){
					DbUtils.insertCourseItem(this, entity);
				}
			}
			// Same minimum display time rule as the full sync. Here the immediate branch also
			// shows the success toast.
			if((ml - sysncLoadTime) < sysncLoadMinTime){
				mHandler.sendEmptyMessageDelayed(DISMISS_LOAD_DIALOG, sysncLoadMinTime - (ml - sysncLoadTime));
			}else{
				if (courseSynchroDialog != null) {
					courseSynchroDialog.dismiss();
				}
				sysSuccessToast();
			}
		}else if (url.equals("/oCourseService?_m=queryTermCourses")) {
			List<CourseEntity> courselist = CourseResloveUtils.resloveCourseList(data,token);
			if(courselist != null && courselist.size() > 0){
				CourseUtils.sendRefreshList(this);
				for(CourseEntity entity : courselist){
					DbUtils.insertCourseItem(this, entity);
				}
			}
			ProgressUtils.hideProgress();
		}else if (url.equals("/oCourseService?_m=setUserTerm")) {
			UserTermEntity userTermEntity = (UserTermEntity)objs[0];
			if(userTermEntity != null){
				DbUtils.insertUserTerm(this,userTermEntity ,token);
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(this, CourseMainActivity.class);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		Log.d(TAG, "url=="+url);
		Log.d(TAG, "state=="+state);
		Log.d(TAG, "msg=="+msg);
		
		// A failed incremental fetch offers the prompt again, with sync and ignore choices. A
		// failed term fetch hides the progress indicator and reports the state and message.
		if (url.equals("/oCourseService?_m=queryUpdateUserCourses")) {
			if (courseSynchroDialog != null) {
				courseSynchroDialog.dismiss();
			}
			showSysDialog("同步失败，是否重新同步");
		} else if(url.equals("/oCourseService?_m=queryTermCourses")){
			ProgressUtils.hideProgress();
			ExceptionUtils.processException(this, String.valueOf(state), msg);
		}else if(url.equals("/oCourseService?_m=syncCourses")){
			// A failed full sync keeps the loading dialog up until sysncLoadMinTime has passed,
			// then the SYSNCE_AGAIN message shows the retry dialog.
			long ml = System.currentTimeMillis();
			if((ml - sysncLoadTime) < sysncLoadMinTime){
				mHandler.sendEmptyMessageDelayed(SYSNCE_AGAIN, sysncLoadMinTime - (ml - sysncLoadTime));
			}else{
				if (courseSynchroDialog != null) {
					courseSynchroDialog.dismiss();
				}
				showSysnecDialog("同步失败，是否重新同步");
			}
		}
	}

	/**
	 * Builds one tab per entry of course_weeks_arr, each a seventh of the display width. Example:
	 * at 1080 px wide and 3 px per dp, a tab is 154 px and its underline is 154 - 60 = 94 px, with
	 * a 30 px left margin that centres it.
	 */
	private void addView() {
		String[] weeks = getResources().getStringArray(
				R.array.course_weeks_arr);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(this.getWindowManager().getDefaultDisplay().getWidth()/7, (int)ScreenUtils.dpToPx(this, 30));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.getWindowManager().getDefaultDisplay().getWidth()/7, (int)ScreenUtils.dpToPx(this, 28));
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(this.getWindowManager().getDefaultDisplay().getWidth()/7 - (int)ScreenUtils.dpToPx(this, 20), (int)ScreenUtils.dpToPx(this,2));
		lp2.leftMargin = (int)ScreenUtils.dpToPx(this,10);
		int len = weeks.length;
		for (int i=0;i<len;i++) {
			final int position = i; 
			View view = LayoutInflater.from(this).inflate(R.layout.course_main_top_item, null);
			TextView tv = (TextView) view.findViewById(R.id.course_main_top_textview);
			TextView tv2 = (TextView) view.findViewById(R.id.course_main_top_hint);
			tv.setLayoutParams(lp);
			tv2.setLayoutParams(lp2);
			tv.setText(weeks[i]);
			view.setLayoutParams(lp0);
			// Tapping the tab item only moves the highlight; tapping its label also moves the
			// pager.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewChange(position);
				}
			});
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewChange(position);
					courseFragmentPager.setCurrentItem(position);
				}
			});
			tv.setGravity(Gravity.CENTER);
			courseTopPager.addView(view);
			viewList.add(view);
		}
		// Highlights the first tab by default; fillView then moves the highlight to today.
		viewChange(0);
	}

	/**
	 * Each tab view must be a LinearLayout with the label at child 0 and the underline at child 1.
	 * INVISIBLE rather than GONE keeps the underline's space, so labels do not shift.
	 */
	private void viewChange(int position) {
		int len = viewList.size();
		for (int i = 0; i < len; i++) {
			if (i == position) {
				((LinearLayout) viewList.get(i)).getChildAt(0).setSelected(true);
				((LinearLayout) viewList.get(i)).getChildAt(1).setVisibility(View.VISIBLE);
			} else {
				((LinearLayout) viewList.get(i)).getChildAt(0).setSelected(false);
				((LinearLayout) viewList.get(i)).getChildAt(1).setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Reuses the existing dialog and resets the start time, so a sync's minimum display time
	 * counts from the moment the dialog appears.
	 */
	private void loadLoading(){
		if(courseSynchroDialog == null){
			courseSynchroDialog = new CourseLoadingDialog(CourseMainActivity.this,R.style.courseDialog);
		}
		courseSynchroDialog.show();
		sysncLoadTime = System.currentTimeMillis() ;
	}
	
	/**
	 * Confirming runs the incremental fetch; ignoring loads the local courses.
	 */
	private void showSysDialog(String dialogTitle){
		CourseSynchroDialog courseSynchroDialog = new CourseSynchroDialog(CourseMainActivity.this,R.style.courseDialog);
		courseSynchroDialog.show();
		courseSynchroDialog.setData(dialogTitle, "同步","忽略",
				new CourseSynchroDialog.ICourseSynchro() {
					@Override
					public void doNativeMethod() {
						sysCourseList();
					}

					@Override
					public void doNativeCancelMethod() {
						queryLocalCourse();
					}
				});
	}
	
	/**
	 * Confirming reruns the full sync with the newest local update stamp; ignoring does nothing.
	 */
	private void showSysnecDialog(String dialogTitle){
		CourseSynchroDialog courseSynchroDialog = new CourseSynchroDialog(CourseMainActivity.this,R.style.courseDialog);
		courseSynchroDialog.show();
		courseSynchroDialog.setData(dialogTitle, "同步","忽略",
				new CourseSynchroDialog.ICourseSynchro() {
					@Override
					public void doNativeMethod() {
						if (userTerm != null) {
							syncCourses(userTerm.getYear(), userTerm.getTerm(), DbUtils.getMaxUpdate(CourseMainActivity.this,token));
						}
					}

					@Override
					public void doNativeCancelMethod() {
						
					}
				});
	}
	
	/**
	 * loadLoading runs after the post, and it also stamps the sysncLoadTime that the
	 * queryUpdateUserCourses reply measures against.
	 */
	private void sysCourseList(){
		queryUpdateUserCourses(DbUtils.getMaxUpdate(this,token));
		loadLoading();
	}
	/**
	 * Queries the term's courses with DbUtils.weeks[0] and the current week, then passes them to
	 * assembleCourseList with a null second argument; the result is not kept here.
	 */
	private void queryLocalCourse(){
		List<CourseEntity> lce = DbUtils.queryCourseList(this,token,userTerm.getYear(),userTerm.getTerm(),DbUtils.weeks[0],currentWeeks);
		CourseResloveUtils.assembleCourseList(lce, null);
	}
	
	private void sysSuccessToast() {
		ToastUtils.show(this, "同步成功，课程表已是最新。");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open overlay and consumes the event. Otherwise it falls through to
		// the default handling, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(addLayout.getVisibility() == View.VISIBLE){
				addLayout.setVisibility(View.GONE);
				rightBtn.setSelected(false);
				return true;
			}else{
				dismissHomeNotice();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void dismissHomeNotice() {
    }

	@Override
	protected void onResume() {
		// The null check is needed because the first onResume runs before the queued TO_HANDLER
		// message has run init.
		if(rightBtn!=null)
			rightBtn.setSelected(false);
		super.onResume();
	}
	
	/**
	 * Recomputes the week from the chosen term's start date with no 1..25 clamp, picks the title
	 * by the same rule as toHandler, and broadcasts a refresh.
	 */
	private void changeLocalWeeks(UserTermEntity userTerm) {
		currentWeeks = CourseUtils.getWeeks(userTerm.getDate(),CourseUtils.resloveCurrentTime());
		if(isCurrentWeeks == currentWeeks)
		    middleText.setText(getString(R.string.course_main_current_course_hint,String.valueOf(currentWeeks)));
		else
			middleText.setText(getString(R.string.course_main_course_hint,String.valueOf(currentWeeks)));
		CourseUtils.sendRefreshList(this);
	}
}
