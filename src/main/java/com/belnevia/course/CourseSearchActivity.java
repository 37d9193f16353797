/*
 * Lets the user find a course for the current school year and term and copy it into their own
 * timetable. With the search box empty, the list shows course names from searchCourseNames. Typing
 * switches it to keyword results from searchCourses, filtered by the week and lessons extras when
 * they are present. Both lists share one pull-up-to-load view: onSuccess advances the page
 * counters and addMore reads them. Tapping join on a result posts joinCourse, and on success the
 * returned course is stored locally and a list refresh is broadcast.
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
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.course.adapter.CourseNameAdapter;
import com.belnevia.course.adapter.CourseSearchAdapter;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseNameEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.view.TitleBar;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSearchActivity extends CourseBaseActivity implements TitleBar.OnActionChangedListener{

	private String TAG ="course";
	private TextView hintText;			//提示文字
	private EditText searchEdit;		
	private Button createBtn;			//添加课程的按钮
	private PullToRefreshListView searchListView;
	CourseSearchAdapter courseSearchAdapter ;
	CourseNameAdapter nameAdapter ;
	/**
	 * Shared across instances. When it is true at onResume, the activity clears it and finishes.
	 * onCreate resets it, so a new search screen starts open.
	 */
	public static boolean isFinish = false;
	/**
	 * Taken from the WEEK and LESSONS extras and may be null or empty. In that case keyword
	 * searches leave them out and send only year, term, key and page.
	 */
	String week= "";
	String lessons = "";
	UserTermEntity userTerm ;	//当前学年学期实体类
	/**
	 * User name read from default preferences under USER_NAME, passed to the result parsers along
	 * with the response data.
	 */
	private String token = "";
	
	/**
	 * Next page to request for each list. Page 1 is always requested explicitly, so these only
	 * feed pull-up paging in addMore. Loading the name list resets the keyword counter to 1.
	 */
	int courseNamePageNo = 1 ;
	int courseListPageNo = 1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFinish = false;
		setContentView(R.layout.course_search_main);
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		token = sp.getString("USER_NAME", "");
		Log.d(TAG, token);
		
		userTerm = (UserTermEntity) getIntent().getSerializableExtra("USERTERM");
		if(userTerm!=null){
			// The name list is requested only when a USERTERM extra was supplied. Every loader
			// below also checks userTerm, so without it no request is ever made.
			getCourseNameList(userTerm.getYear(), userTerm.getTerm(),"1");
		}
		week = getIntent().getStringExtra("WEEK");
		lessons = getIntent().getStringExtra("LESSONS");
		init();
		setClick();
	}
	
	/*
	 * 初始化各种对象
	 */
	private void init(){
		hintText = (TextView) findViewById(R.id.course_search_course_hint);
		searchEdit = (EditText) findViewById(R.id.course_search_edit);
		createBtn = (Button) findViewById(R.id.course_search_add_course);
		searchListView = (PullToRefreshListView) findViewById(R.id.course_search_course_listview);
		// Only pull-from-end is enabled, so the refresh listener only ever reaches
		// onPullUpToRefresh.
		searchListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}
	
	/*
	 * 设置事件
	 */
	private void setClick(){
		createBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CourseSearchActivity.this, CourseAddActivity.class);
				Log.d(TAG, "---week----"+week);
				Log.d(TAG, "----lessons---"+lessons);
				intent.putExtra("WEEK", week);
				intent.putExtra("LESSONS", lessons);
				// The typed text is passed along so the add screen can prefill the course name.
				intent.putExtra("COURSE_NAME", searchEdit.getText().toString());
				startActivity(intent);
			}
		});
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke rebuilds the button label, and non-empty text also fires a new
				// page-1 keyword search.
				setCreateBtnText(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		searchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				addMore(true);
			}
			
		});
	}
	
	/*
	 * 设置创建课程按钮的文字内容
	 */
	private void setCreateBtnText(String text){
		// An empty box returns to the name list. The cached name adapter is reattached without a
		// request, or page 1 is fetched if no name list has arrived yet.
		if(TextUtils.isEmpty(text)){
			createBtn.setVisibility(View.GONE);
			if(nameAdapter==null){
				if(userTerm!=null){
					getCourseNameList(userTerm.getYear(), userTerm.getTerm(),"1");
				}
			}else{
				hintText.setText(getString(R.string.course_search_course_hint));
				searchListView.setAdapter(nameAdapter);
			}
		}else{
			if(userTerm!=null){
				getCourseListByKey(userTerm.getYear(),userTerm.getTerm(),week,lessons,searchEdit.getText().toString(),"1",false);
			}	
			createBtn.setVisibility(View.VISIBLE);
			// Long text is shortened for the label: a 12-character entry keeps its first 6
			// characters plus "...", while 10 characters or fewer are shown whole.
			if(text.length()>10){
				text=text.substring(0, 6)+"...";
			}
		}
		// Runs in both branches, so an empty box still formats the label with an empty string.
		createBtn.setText(Html.fromHtml(getString(R.string.course_create_course_hint, text)));
	}
	
	/*
	 * 填充数据
	 */
	private void fillView(List<CourseEntity> cwe,String key,boolean isAddMore){
		// Pull-up results are appended to the existing adapter. A fresh search, or an append
		// before any adapter exists, builds a new adapter and replaces whichever list was shown.
		if(isAddMore&&courseSearchAdapter!=null){
			courseSearchAdapter.addMore(cwe);
			courseSearchAdapter.notifyDataSetChanged();
		}else{
			courseSearchAdapter = new CourseSearchAdapter(this, cwe,new CourseSearchAdapter.ICourseSearch() {
	
				@Override
				public void joinCourse(int courseId) {
					copyCourse(String.valueOf(courseId));
				}
			});
			searchListView.setAdapter(courseSearchAdapter);
		}
		searchListView.onRefreshComplete();
		hintText.setText(this.getString(R.string.course_search_list_hint));
	}
	
	/*
	 * 填充课程名称列表
	 */
	private void fillViewByName(List<CourseNameEntity> cwe){
		// Appends whenever the adapter already holds rows. A new adapter is built only on first
		// load or when the previous one was empty.
		if(nameAdapter!=null&&nameAdapter.getCount()!=0){
			nameAdapter.addMore(cwe);
			nameAdapter.notifyDataSetChanged();
		}else{
			nameAdapter = new CourseNameAdapter(this, cwe);
			searchListView.setAdapter(nameAdapter);
		}
		hintText.setText(this.getString(R.string.course_search_course_hint));	
		searchListView.onRefreshComplete();
	}
	
	/*
	 * 根据学年学期获取课程名称列表
	 */
	private void getCourseNameList(String year,String term,String pageNo){
		// Shows a progress dialog, which onSuccess or onFailed hides.
		ProgressUtils.showProgress(CourseSearchActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("year", year);
		params.put("term", term);
		params.put("pageNo", pageNo);
		Log.d(TAG, "--------year--------"+year);
		Log.d(TAG,"--------term--------"+term);
		Log.d(TAG,"---------pageNo-------"+pageNo);
		post("/oCourseService?_m=searchCourseNames", this, params);
	}
	
	/*
	 * 加载更多
	 */
	private void addMore(boolean isAddMore){
		// Paging is allowed only once some list has rows; otherwise the pull spinner is stopped so
		// it does not stay open. The search box decides which list is paged: text means keyword
		// results, empty means names.
		if((nameAdapter!=null&&nameAdapter.getCount()!=0)||(courseSearchAdapter!=null&&courseSearchAdapter.getCount()!=0)){
			if(searchEdit.getText().toString().length()>0){
				if(userTerm!=null){
					getCourseListByKey(userTerm.getYear(),userTerm.getTerm(),week,lessons,searchEdit.getText().toString(),String.valueOf(courseListPageNo) , isAddMore);
				}
			}else{
				if(userTerm!=null){
					getCourseNameList(userTerm.getYear(), userTerm.getTerm(),String.valueOf(courseNamePageNo));
				}		
			}
		}else{
			searchListView.onRefreshComplete();
		}
	}
	
	/*
	 * 根据关键字得到课程列表
	 */
	private void getCourseListByKey(String year,String term,String week,String lessons,String key,String pageNo , boolean isAddMore){
		// No progress dialog is shown for keyword searches, but onSuccess and onFailed still call
		// hideProgress.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("year", year);
		params.put("term", term);
		if(!TextUtils.isEmpty(week)){
			params.put("week", week );
			Log.d(TAG, "-----------week-----"+week);
		}
		if(!TextUtils.isEmpty(lessons)){
			params.put("lessons", lessons );
			Log.d(TAG, "----------lessons------"+lessons);
		}
		params.put("key", key);
		params.put("pageNo", pageNo);
		Log.d(TAG,"--------year--------"+year);
		Log.d(TAG, "--------term--------"+term);
		Log.d(TAG,"-------key---------"+key);
		Log.d(TAG,"--------pageNo--------"+pageNo);
		// The key and isAddMore are passed as extra arguments. onSuccess reads them back as
		// objs[0] and objs[1] to discard stale results and to choose between append and replace.
		post("/oCourseService?_m=searchCourses", this, params,key , isAddMore);
	
	}
	
	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		Log.d(TAG, "url===="+url);
		Log.d(TAG, "data===="+data);
		if(url.equals("/oCourseService?_m=searchCourseNames")){
			List<CourseNameEntity> nameList = CourseResloveUtils.resloveCourseNameList(data);
			// Each loaded name page advances the name counter, so the first load leaves it at 2
			// for the next pull. The keyword counter resets to 1.
			courseNamePageNo++;
			courseListPageNo = 1 ;
			fillViewByName(nameList);
		}else if(url.equals("/oCourseService?_m=listCourses")){
		}else if(url.equals("/oCourseService?_m=searchCourses")&&!objs[0].toString().equals(searchEdit.getText().toString())){
			// Results for a keyword no longer in the box are dropped; only the spinner is closed.
			searchListView.onRefreshComplete();
		}else if(url.equals("/oCourseService?_m=searchCourses")){
			List<CourseEntity> courseList = CourseResloveUtils.resloveCourseListByKey(data , token);
			// A fresh search was page 1, so the next pull asks for page 2; appended results
			// advance the counter.
			if(Boolean.parseBoolean(objs[1].toString())){
				courseListPageNo++;
			}else{
				courseListPageNo = 2 ;
			}
			fillView(courseList , objs[0].toString(),Boolean.parseBoolean(objs[1].toString()));
		}else if(url.equals("/oCourseService?_m=joinCourse")){
			// The copy is stored and announced only when the parsed course is non-null with a
			// positive id. Otherwise the response is ignored apart from hiding the dialog.
			CourseEntity course = CourseResloveUtils.resloveCourseEntity(data, token);
			if(course!=null&&course.getId()>0){
				DbUtils.insertCourseItem(this, course);
				CourseUtils.sendRefreshList(this);
				ToastUtils.show(this, "复制成功");
			}
		}
		// Reached for every URL, including the stale-keyword branch.
		ProgressUtils.hideProgress();
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		Log.d(TAG, "url===="+url);
		Log.d(TAG, "state===="+state);
		Log.d(TAG, "msg===="+msg);
		ProgressUtils.hideProgress();
		ExceptionUtils.processException(this, String.valueOf(state), msg);
		// Stopping the spinner lets the user pull again after a failed page.
		searchListView.onRefreshComplete();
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
		ProgressUtils.showProgress(CourseSearchActivity.this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		post("/oCourseService?_m=joinCourse", this, params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before finishing so that a single resume consumes it.
		if(isFinish){
			isFinish = false;
			finish();
		}
	}
}
