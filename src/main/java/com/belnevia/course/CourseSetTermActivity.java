/*
 * Lets the user pick a school year, a term and the current teaching week, then saves them to the
 * server and, on success, locally. onCreate reads the USER_NAME preference as the key and docks
 * the window to the bottom. It then builds the two wheels and the week grid, preselecting from the
 * stored term when one exists. Wheel and grid listeners keep yearPosition, termPosition and
 * weekPosition current, and the save button posts them. Only a successful reply stores the entity
 * through DbUtils and returns to CourseMainActivity.
 */
package com.belnevia.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.google.gson.Gson;
import com.belnevia.course.adapter.CourseChangeWeeksAdapter;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.utils.ICallback;
import com.belnevia.course.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class CourseSetTermActivity extends CourseBaseActivity implements
		ICallback, TitleBar.OnActionChangedListener {
	private String TAG = "course";

	private Button saveBtn;

	private AbstractWheel changeYear;
	private AbstractWheel changeTerm;
	private GridView changeGridview;

	String[] yearArr;

	/**
	 * yearPosition and termPosition are 0-based wheel indices. weekPosition is 1-based until a
	 * grid tap or the first save press, and 0-based after that.
	 */
	int yearPosition = 0;
	int termPosition = 0;
	int weekPosition = 0;
	/**
	 * Set by a grid tap or by the first save press, and tells the save handler whether
	 * weekPosition still needs turning from 1-based into 0-based.
	 */
	boolean isChange = false;

	/**
	 * Value of the USER_NAME preference, used as the key for every DbUtils read and write here;
	 * empty when none is stored.
	 */
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_set_term_main);

		yearArr = CourseUtils.getTerm();
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		token = mySharedPreferences.getString("USER_NAME", "");
		Log.d(TAG, token);

		initWindow();

		initView();

		setClick();

	}

	/**
	 * Stretches the window to full width and anchors it to the bottom edge of the screen.
	 */
	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		this.getWindow().setAttributes(p);
	}

	private void initView() {
		saveBtn = (Button) findViewById(R.id.course_set_term_save_btn);

		changeGridview = (GridView) findViewById(R.id.course_set_term_weeks);
		changeYear = (AbstractWheel) findViewById(R.id.course_set_term_year);
		changeTerm = (AbstractWheel) findViewById(R.id.course_set_term_term);

		ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter<String>(this,
				yearArr);
		ArrayWheelAdapter termAdapter = new ArrayWheelAdapter<String>(this,
				CourseUtils.weeksArr);

		yearAdapter.setTextSize(15);
		yearAdapter.setTextColor(getResources().getColor(R.color.c545454));
		termAdapter.setTextColor(getResources().getColor(R.color.c545454));
		termAdapter.setTextSize(15);
		yearAdapter.setTextTypeface(Typeface.SERIF);
		termAdapter.setTextTypeface(Typeface.DEFAULT);
		changeYear.setViewAdapter(yearAdapter);
		changeTerm.setViewAdapter(termAdapter);
		// Index 6 stays selected when there is no stored term or no yearArr entry starts with its
		// year.
		changeYear.setCurrentItem(6);
		yearPosition = 6;

		// The default week is 1, which is 1-based like the value from CourseUtils.getWeeks.
		weekPosition = 1;

		UserTermEntity userTerm = DbUtils
				.queryUserTerm(CourseSetTermActivity.this, token);

		if (userTerm != null) {
			try {
				// Stored terms are 1-based and the wheel is 0-based, so term 2 selects index 1. A
				// non-numeric term throws, is caught, and leaves termPosition at 0.
				termPosition = Integer.parseInt(userTerm.getTerm()) - 1;

				changeTerm.setCurrentItem(termPosition);
			} catch (Exception e) {
				e.printStackTrace();
			}

			weekPosition = CourseUtils.getWeeks(userTerm.getDate(),
					CourseUtils.resloveCurrentTime());

			// Clamps whatever getWeeks returns to 1..24 so it names a grid cell, e.g. 30 becomes
			// 24 and -3 becomes 1.
			if (weekPosition > 24) {
				weekPosition = 24;
			} else if (weekPosition < 1) {
				weekPosition = 1;
			}

			int len = yearArr.length;

			for (int i = 0; i < len; i++) {

				// Picks the first entry that starts with the stored year and leaves the default
				// when none does.
				if (yearArr[i].startsWith(userTerm.getYear())) {

					yearPosition = i;

					changeYear.setCurrentItem(i);
					break;
				}
			}

		}

		// Single-select grid where weekPosition is both marked and highlighted; the adapter turns
		// the 1-based week into index weekPosition - 1. Taps report the 0-based cell index, so
		// tapping the cell labelled 5 sets weekPosition to 4.
		changeGridview.setAdapter(new CourseChangeWeeksAdapter(this,
				new CourseChangeWeeksAdapter.ICourseChangeCheck() {

					@Override
					public void changeCheck(int position) {
						weekPosition = position;
						isChange = true;
					}
				}, true, weekPosition, weekPosition));

	}

	private void setClick() {
		saveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The initial week is 1-based, while picked weeks arrive 0-based
				if (!isChange) {
					weekPosition--;
					// Setting the flag stops a repeated save press, such as one after a failed
					// post, from decrementing again, so stored week 5 is sent as index 4 every
					// time.
					isChange = true;
				}
				// The year is the part of the wheel entry before the first hyphen, and the term
				// goes back to 1-based. CourseUtils.getLongTime turns the 0-based week index into
				// the value saved as the term's date.
				setUserTerm(
						yearArr[yearPosition].split("-")[0],
						String.valueOf(termPosition + 1),
						CourseUtils.getLongTime(weekPosition));

			}
		});

		// Changing listeners keep the position fields in step with the wheels, so save sends
		// whatever is on screen.
		changeYear.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				yearPosition = newValue;
			}
		});

		changeTerm.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				termPosition = newValue;
			}
		});

	}

	/**
	 * Serialises the entity with Gson into the userTerm parameter and passes the same object to
	 * post as an extra argument. onSuccess casts objs[0] back to the entity instead of parsing the
	 * reply.
	 */
	private void setUserTerm(String year, String term, String date) {

		Map<String, Object> params = new HashMap<String, Object>();
		UserTermEntity tUserTerm = new UserTermEntity();
		tUserTerm.setYear(year);
		tUserTerm.setTerm(term);
		tUserTerm.setDate(date);

		params.put("userTerm", new Gson().toJson(tUserTerm));

		post("/oCourseService?_m=setUserTerm", this, params,
				new Object[] { tUserTerm });

	}

	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		Log.d(TAG, "data====" + data);
		Log.d(TAG, "url==" + url);

		if (url.equals("/oCourseService?_m=setUserTerm")) {

			UserTermEntity userTermEntity = (UserTermEntity) objs[0];

			// The local copy is written only after the server has accepted the term.
			if (userTermEntity != null) {
				DbUtils.insertUserTerm(CourseSetTermActivity.this,
						userTermEntity, token);

				Intent intent = new Intent();
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
				// CourseMainActivity in the task instead of stacking another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(CourseSetTermActivity.this,
						CourseMainActivity.class);

				startActivity(intent);

				CourseSetTermActivity.this.finish();

			}

		}

	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		Log.d(TAG, "state====" + state);
		Log.d(TAG, "msg====" + msg);
		Log.d(TAG, "url==" + url);

		// A failure only reports the error; nothing is stored and this screen stays open.
		ExceptionUtils.processException(CourseSetTermActivity.this,
				String.valueOf(state), msg);
	}

	@Override
	protected void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
		titleBar.setMode(3);
		titleBar.setTitleName("设置学年学期");

		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		titleBar.setOnActionChangedListener(this);
	}

	@Override
	public void onLeftActionChanged() {
		CourseSetTermActivity.this.finish();
	}

	@Override
	public void onRightActionChanged() {

	}

}
