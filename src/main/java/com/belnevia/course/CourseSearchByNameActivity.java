/*
 * Lists the courses filed under one course name and lets the user copy any of them into their
 * timetable. onCreate reads the COURSENAME extra, which must be present, and posts its id to
 * listCourses; onSuccess parses the reply and installs a fresh adapter. Joining a row posts
 * joinCourse, and on success the course is saved locally and a list refresh is broadcast. The
 * shared search layout is reused with its top bar and hint hidden and pulling disabled, so the
 * list is loaded once and never paged.
 */
package com.belnevia.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.course.adapter.CourseSearchAdapter;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseNameEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.view.TitleBar;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据 课程名 进行搜索结果
 *
 */
public class CourseSearchByNameActivity extends CourseBaseActivity implements TitleBar.OnActionChangedListener{

	private String TAG ="course";
	private TextView hintText;			//提示文字
	private EditText searchEdit;		
	private Button createBtn;			//添加课程的按钮
	private PullToRefreshListView searchListView;
	private LinearLayout toplayout;
	
	/**
	 * User name read from default preferences under USER_NAME and handed to the result parsers.
	 */
	private String token = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_search_main);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		token = sp.getString("USER_NAME", "");
		Log.d(TAG, token);
		init();
		setClick();
		// An adapter over a null list is installed before the request, so the list has an adapter
		// while listCourses is pending. The response replaces it.
		fillView(null);
		CourseNameEntity nameEntity =(CourseNameEntity) getIntent().getSerializableExtra("COURSENAME");
		getCourseListByName(nameEntity.getId());		//根据课程名称 获取课程列表
	}
	
	/*
	 * 初始化各种对象
	 */
	private void init(){
		hintText = (TextView) findViewById(R.id.course_search_course_hint);
		toplayout = (LinearLayout) findViewById(R.id.course_search_top_layout);
		searchEdit = (EditText) findViewById(R.id.course_search_edit);
		createBtn = (Button) findViewById(R.id.course_search_add_course);
		searchListView = (PullToRefreshListView) findViewById(R.id.course_search_course_listview);
		toplayout.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		// Pulling is disabled because this screen loads a single unpaged list.
		searchListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	/*
	 * 设置事件
	 */
	private void setClick(){
		createBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CourseSearchByNameActivity.this, CourseAddActivity.class);
				// Unlike CourseSearchActivity, this sends no WEEK or LESSONS extras.
				intent.putExtra("COURSE_NAME", searchEdit.getText().toString());
				startActivity(intent);
			}
		});
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setCreateBtnText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/*
	 * 设置创建课程按钮的文字内容
	 */
	private void setCreateBtnText(String text){
		if(TextUtils.isEmpty(text)){
			createBtn.setVisibility(View.GONE);
		}else{
			createBtn.setVisibility(View.VISIBLE);
			// Labels over 8 characters keep their first 4 characters plus "...", so a 10-character
			// name becomes 4 characters and an ellipsis.
			if(text.length()>8){
				text=text.substring(0, 4)+"...";
			}
		}
		createBtn.setText(Html.fromHtml(getString(R.string.course_create_course_hint, text)));
	}
	
	/*
	 * 填充数据
	 */
	private void fillView(List<CourseEntity> courseList){
		// Each call builds a new adapter and replaces the current one. Nothing is appended.
		CourseSearchAdapter courseSearchAdapter = new CourseSearchAdapter(this, courseList,new CourseSearchAdapter.ICourseSearch() {

			@Override
			public void joinCourse(int courseId) {
				copyCourse(String.valueOf(courseId));
			}
		});
		searchListView.setAdapter(courseSearchAdapter);
	}
	
	/*----------------------根据课程名称获取 课程列表------------------------------------------------*/
	
	private void getCourseListByName(String courseNameId){
		// Shows a progress dialog, which onSuccess or onFailed hides.
		ProgressUtils.showProgress(CourseSearchByNameActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseNameId", courseNameId);
		post("/oCourseService?_m=listCourses", this, params);
	}
	
	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		Log.d(TAG, "url===="+url);
		Log.d(TAG, "data===="+data);
		if(url.equals("/oCourseService?_m=listCourses")){
			List<CourseEntity> courseList = CourseResloveUtils.resloveCourseList(data , token);
			fillView(courseList);
		}else if(url.equals("/oCourseService?_m=joinCourse")){
			CourseEntity course = CourseResloveUtils.resloveCourseEntity(data, token);
			// The copy is saved and announced only when the parsed course is non-null with a
			// positive id.
			if(course!=null&&course.getId()>0){
				DbUtils.insertCourseItem(this, course);
				CourseUtils.sendRefreshList(this);
				ToastUtils.show(this, "复制成功");
			}
		}
		// Hides the dialog for both URLs.
		ProgressUtils.hideProgress();
	}
	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		Log.d(TAG, "url===="+url);
		Log.d(TAG, "state===="+state);
		Log.d(TAG, "msg===="+msg);
		ProgressUtils.hideProgress();
		// The list is left as it was. With pulling disabled there is no spinner to stop.
		ExceptionUtils.processException(this, String.valueOf(state), msg);
	}

	@Override
	protected void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
		titleBar.setMode(3);
		titleBar.setTitleName("添加课程");
		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		titleBar.setOnActionChangedListener(this);
	}

	@Override
	public void onLeftActionChanged() {
		finish();
	}

	@Override
	public void onRightActionChanged() {
	}
	
	/*-------------------------------------------------内部接口--------------------------------------------*/

	/*
	 * 课程复制
	 */
	private void copyCourse(String courseId){
		ProgressUtils.showProgress(CourseSearchByNameActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		post("/oCourseService?_m=joinCourse", this, params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only reads CourseSearchActivity's shared flag and does not clear it. Clearing happens in
		// that activity's onCreate and onResume.
		if(CourseSearchActivity.isFinish){
			finish();
		}
	}
}
