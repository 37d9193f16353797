/*
 * Shows one day's timetable as a list of twelve lesson slots, with the day chosen by the weeks
 * index into DbUtils arrays. After the view exists, onActivityCreated loads a course remembered in
 * default shared preferences, then fillView builds a CourseFragmentAdapter from getData, which
 * queries the database for the term and current week and pads the result with blank labelled
 * slots. Picking a course in the adapter's dialog stores it in selectedCourseEntity and posts
 * message 0 so the list is rebuilt around it. Two broadcasts, registered on the activity and
 * unregistered in onDestroy, trigger a reload or clear the adapter's click state.
 */
package com.belnevia.course.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belnevia.course.CourseDetailsActivity;
import com.belnevia.course.CourseMainActivity;
import com.belnevia.course.R;
import com.belnevia.course.adapter.CourseFragmentAdapter;
import com.belnevia.course.adapter.CourseMoreDialogAdapter;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.entity.CourseWeekEntity;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseWeekFragment extends Fragment {
	
	/**
	 * Handles REFRESH_LIST_ACTION: re-reads the remembered course from preferences, then rebuilds
	 * the adapter with it; courseList is cleared since getData fills it again.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			searchData();
			courseList = null;
			fillView(selectedCourseEntity);
		}
		
	}
	
	/**
	 * Handles REFRESH_SELECTED_ACTION by passing -1 to checkClick; the null check covers a
	 * broadcast that arrives before the first fillView.
	 */
	class RefreshSelectedReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("course", "-----------------RefreshSelectedReceiver-------------");
			if (courseFragmentAdapter != null) {
				courseFragmentAdapter.checkClick(-1);
			}
		}
	}
	
	/**
	 * The system re-creates fragments through this empty constructor, so the values set by the
	 * other constructor are carried through onSaveInstanceState instead.
	 */
	public CourseWeekFragment() {}

	public CourseWeekFragment(int weeks, UserTermEntity userTerm, String token) {
		this.weeks = weeks;
		this.userTerm = userTerm;
		this.token = token;
		
	}
	
	private ListView fragmentList;
	private List<CourseEntity> courseList;
	private CourseFragmentAdapter courseFragmentAdapter;
	/** 星期几 */
	private int weeks = 0;
	/**
	 * Default preferences of the activity; sharedKey picks the entry for this day from
	 * DbUtils.weeksCourse.
	 */
	SharedPreferences shared;
	private String sharedKey;
	String token;
	UserTermEntity userTerm = null;
	/**
	 * Course currently chosen for this day; null when nothing is remembered or the remembered one
	 * belongs to another token.
	 */
	CourseEntity selectedCourseEntity;
	private RefreshReceiver refreshReceiver = new RefreshReceiver();
	private RefreshSelectedReceiver refreshSelectedReceiver = new RefreshSelectedReceiver();
	
	/**
	 * Message 0 rebuilds the list after the dialog callback returns, since sendEmptyMessage only
	 * queues it rather than replacing the adapter inside the callback.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				fillView(selectedCourseEntity);
				break;

			default:
				break;
			}
		}
		
	};
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("weeks", weeks);
		outState.putSerializable("userTerm", userTerm);
		outState.putString("token", token);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment that the system re-creates keeps its day, term and token.
		if (savedInstanceState != null) {
			weeks = savedInstanceState.getInt("weeks");
			userTerm = (UserTermEntity) savedInstanceState.getSerializable("userTerm");
			token = savedInstanceState.getString("token");
		}
		// Preferences and sharedKey must be set before searchData reads them.
		shared = PreferenceManager.getDefaultSharedPreferences(getActivity());
		sharedKey = DbUtils.weeksCourse[weeks];
		searchData();
		fillView(selectedCourseEntity);
		getActivity().registerReceiver(refreshReceiver, new IntentFilter(CourseUtils.REFRESH_LIST_ACTION));
		getActivity().registerReceiver(refreshSelectedReceiver, new IntentFilter(CourseUtils.REFRESH_SELECTED_ACTION));
		setClick();
	}
	/**
	 * Leaves selectedCourseEntity unchanged when nothing is stored under sharedKey; a stored
	 * course is dropped if its token is empty or differs from this fragment's token.
	 */
	private void searchData() {
		String courseString = shared.getString(sharedKey, null);
		if (!TextUtils.isEmpty(courseString)) {
			selectedCourseEntity = new Gson().fromJson(courseString, CourseEntity.class);
			if (selectedCourseEntity == null || 
					TextUtils.isEmpty(selectedCourseEntity.getToken()) ||
							!token.equals(selectedCourseEntity.getToken())) {
				selectedCourseEntity  = null;
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.course_main_fragment, null);
		/** 获取列表 */
		fragmentList = (ListView)view.findViewById(R.id.course_fragment_list);
		return view;
	}
	
	/**
	 * Replaces the adapter each time, so any selection shown by the old adapter is lost;
	 * fragmentList must already exist from onCreateView.
	 */
	private void fillView(CourseEntity mCourseEntity) {
		
		selectedCourseEntity = mCourseEntity;
		/** 设置适配器  */
		courseFragmentAdapter = new CourseFragmentAdapter(getActivity(), getData(mCourseEntity), userTerm, weeks, 
				new CourseMoreDialogAdapter.IMoreDialog() {
					
					@Override
					public void selectedCourse(CourseEntity courseEntity) {
						selectedCourseEntity = courseEntity;
						mHandler.sendEmptyMessage(0);
					}
				});
		fragmentList.setAdapter(courseFragmentAdapter);
	}
	
	private void setClick() {
		fragmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Every row opens CourseDetailsActivity with an empty intent; the check skips
				// clicks after the fragment is detached.
				if (getActivity() != null) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), CourseDetailsActivity.class);
						getActivity().startActivity(intent);
				}
				
			}
			
		});
	}
	
	/**
	 * Without a term the list is twelve empty slots, the same count the assembled list is expected
	 * to have.
	 */
	private List<CourseWeekEntity> getData(CourseEntity courseEntity) {
		List<CourseWeekEntity> lcwe = new ArrayList<CourseWeekEntity>();
		
		if (userTerm == null) {
			for (int i = 0; i < 12; i++) {
				CourseWeekEntity cwe = new CourseWeekEntity();
				lcwe.add(cwe);
			}
			return lcwe;
		}
		courseList = DbUtils.queryCourseList(getActivity(), token, userTerm.getYear(), userTerm.getTerm(),
				DbUtils.weeks[weeks], CourseMainActivity.currentWeeks);
		lcwe = CourseResloveUtils.assembleCourseList(courseList, courseEntity);
		
		// A list that is not exactly twelve entries is padded by sortData; the chosen course is
		// saved under sharedKey first so searchData can restore it later.
		if (lcwe == null || lcwe.size() != 12) {
			if (courseEntity != null) {
				SharedPreferences.Editor edit=shared.edit();
				edit.putString(sharedKey, new Gson().toJson(courseEntity));
				edit.commit();
			}
			lcwe = sortData(lcwe);
		}
		
		return lcwe;
	}
	
	/**
	 * Builds a list where each course sits at its slot and gaps become blank entries labelled with
	 * two-digit slot numbers. Slots come from the first and last '1' in the lessons string,
	 * counted from zero. For example, a first course with lessons "0011000000" gets blank "01" and
	 * "02" before it, and a following middle course starting at index 6 gets "05" and "06" between
	 * them.
	 */
	private List<CourseWeekEntity> sortData(List<CourseWeekEntity> cwe) {
		List<CourseWeekEntity> mcwe = new ArrayList<CourseWeekEntity>();
		
		try {
			int tempEndIndex = 0;
			int size = cwe.size();
			for (int i = 0; i < size; i++) {
				if (cwe.get(i) == null || cwe.get(i).getCourseEntity() == null
						|| TextUtils.isEmpty(cwe.get(i).getCourseEntity().getLessons())) {
					continue;
				}
				// For the first entry, leading blanks fill slots before its first lesson; if it is
				// also the last entry, trailing blanks labelled up to "12" follow.
				if (i == 0) {
					int firstStartIndex = cwe.get(i).getCourseEntity().getLessons().indexOf("1");
					int firstEndIndex = cwe.get(i).getCourseEntity().getLessons().lastIndexOf("1");
					if (firstStartIndex != 0) {
						for (int k = 0; k < firstStartIndex; k++) {
							CourseWeekEntity weekEntity = new CourseWeekEntity();
							weekEntity.setLabel((k + 1) < 10 ? ("0" + (k + 1)) : String.valueOf(k+1));
							mcwe.add(weekEntity);
						}
						mcwe.add(cwe.get(i));
					} else {
						mcwe.add(cwe.get(i));
					}
					if (i + 1 == size) {
						for (int k = firstEndIndex; k < 11; k++) {
							CourseWeekEntity weekEntity = new CourseWeekEntity();
							weekEntity.setLabel((k + 2) < 10 ? ("0" + (k + 2)) : String.valueOf(k+2));
							mcwe.add(weekEntity);
						}
					}
					tempEndIndex = firstEndIndex;
				} else if (i + 1 == size){
					int startIndex = cwe.get(i).getCourseEntity().getLessons().indexOf("1");
					int endIndex = cwe.get(i).getCourseEntity().getLessons().lastIndexOf("1");
					if (startIndex != tempEndIndex + 1) {
						for (int k = tempEndIndex; k < startIndex - 1; k++) {
							CourseWeekEntity weekEntity = new CourseWeekEntity();
							weekEntity.setLabel((k + 2) < 10 ? ("0" + (k + 2)) : String.valueOf(k+2));
							mcwe.add(weekEntity);
						}
					}
					mcwe.add(cwe.get(i));
					if (endIndex < 11) {
						for (int k = endIndex; k < 11; k++) {
							CourseWeekEntity weekEntity = new CourseWeekEntity();
							weekEntity.setLabel((k + 2) < 10 ? ("0" + (k + 2)) : String.valueOf(k+2));
							mcwe.add(weekEntity);
						}
					}
					tempEndIndex = endIndex;
				} else {
					int startIndex = cwe.get(i).getCourseEntity().getLessons().indexOf("1");
					int endIndex = cwe.get(i).getCourseEntity().getLessons().lastIndexOf("1");
					if (startIndex != tempEndIndex + 1) {
						for (int k = tempEndIndex + 1; k < startIndex; k++) {
							CourseWeekEntity weekEntity = new CourseWeekEntity();
							weekEntity.setLabel((k + 1) < 10 ? ("0" + (k + 1)) : String.valueOf(k+1));
							mcwe.add(weekEntity);
						}
						mcwe.add(cwe.get(i));
					} else {
						mcwe.add(cwe.get(i));
					}
					tempEndIndex = endIndex;
				}
			}
		} catch(Exception e) {
			// Any exception ends padding early, and the entries built up to that point are
			// returned.
			e.printStackTrace();
		}
		return mcwe;
	}
	
	
	/**
	 * Both receivers were registered on the activity in onActivityCreated, so they are
	 * unregistered from it as well.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getActivity() != null) {
			if (refreshReceiver != null) {
				getActivity().unregisterReceiver(refreshReceiver);
			}
			if (refreshSelectedReceiver != null) {
				getActivity().unregisterReceiver(refreshSelectedReceiver);
			}
		}
	}

	
}
