/*
 * Shows the room names that a server query returns for one building, lesson range and date, and
 * lets the user change the lesson range and query again. onCreate reads the query values from the
 * launching Intent and sends the first request. onSuccess parses the reply into names and hands
 * them to fillView, which fills the header, the lesson list and the room grid. A pick in the
 * lesson list updates st and ed, writes the new range into the saved settings JSON and re-queries.
 * Tapping a grid cell opens a positioned tip, which a tap on the tip or its layer closes.
 */
package com.belnevia.classroom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnevia.classroom.adapter.ClassroomLessonAdapter;
import com.belnevia.classroom.adapter.ClassroomNameAdapter;
import com.belnevia.classroom.entity.TBuildingDatas;
import com.belnevia.classroom.utils.ClassroomUtils;
import com.belnevia.classroom.widget.TitleBar;
import com.belnevia.widget.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomNameActivity extends ClassroomBaseActivity implements
		TitleBar.OnActionChangedListener {

	private TextView areaText;
	private TextView timeText;
	private TextView classroomNameText;
	private Button emptyBtn;
	private RelativeLayout emptyLayout;

	private ListView lessonListview;
	private GridView classroomGridview;
	private RelativeLayout detailsLayout;
	private TextView detailsText;

	private ClassroomLessonAdapter lessonAdapter;

	/**
	 * Query values from the Intent; st and ed are changed later by the lesson list callback, and
	 * date and campusId never are.
	 */
	String st, ed, date, campusId, campusName;

	SharedPreferences shared;

	String buildingId, buildingName;

	private RelativeLayout loadingGifLayout;

	/**
	 * Fallback used only until onCreate reads the real display height in pixels.
	 */
	int screenHeight = 800;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classroom_name_layout);
		shared = PreferenceManager.getDefaultSharedPreferences(this);
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		Intent intent = getIntent();
		st = intent.getStringExtra("st");
		ed = intent.getStringExtra("ed");
		date = intent.getStringExtra("date");
		campusId = intent.getStringExtra("campusId");
		campusName = intent.getStringExtra("campusName");
		buildingId = intent.getStringExtra("buildingId");
		buildingName = intent.getStringExtra("buildingName");
		init();
		setClick();
		queryClassroom(st, ed, date, buildingId);

	}

	private void init() {
		areaText = (TextView) findViewById(R.id.classroom_main_area);
		timeText = (TextView) findViewById(R.id.classroom_main_time);
		classroomNameText = (TextView) findViewById(R.id.classroom_name);

		emptyBtn = (Button) findViewById(R.id.classroom_main_empty_btn);
		emptyLayout = (RelativeLayout) findViewById(R.id.classroom_main_empty_layout);

		lessonListview = (ListView) findViewById(R.id.classroom_main_listview);
		classroomGridview = (GridView) findViewById(R.id.classroom_main_gridview);
		detailsLayout = (RelativeLayout) findViewById(R.id.classroom_details);
		detailsText = (TextView) findViewById(R.id.classroom_item_label);
		detailsLayout.setVisibility(View.GONE);

		loadingGifLayout = (RelativeLayout) findViewById(R.id.classroom_loading_gif_layout);

	}

	/**
	 * A null list leaves every view as it was, so after a failed query the screen keeps the
	 * previous results.
	 */
	private void fillView(List<String> nameList) {
		if (nameList != null) {
			classroomNameText.setText(buildingName + "(" + nameList.size()
					+ ")");
			areaText.setText(campusName);
			timeText.setText(ClassroomUtils.getWeeks(date));

			// The lesson adapter is built once, on the first result. Later queries reuse it, so
			// the list is scrolled to the starting lesson only that first time.
			if (lessonAdapter == null) {
				lessonAdapter = new ClassroomLessonAdapter(this, st, ed,
						new ClassroomLessonAdapter.IChangeDate() {
							public void changeDate(int mst, int med) {
								// The adapter reports zero-based positions, while queries and
								// saved settings use one-based lesson numbers: picking positions 2
								// to 4 sends st "3" and ed "5".
								st = String.valueOf(mst + 1);
								ed = String.valueOf(med + 1);
								setSearchKey(mst + 1, med + 1);
								queryClassroom(st, ed, date, buildingId);
							}
						});

				lessonListview.setAdapter(lessonAdapter);
				if (lessonAdapter.st >= 0) {
					lessonListview.setSelection(lessonAdapter.st);
				}
			}

			// A non-null but empty list shows the empty layout instead of the grid.
			if (nameList != null && nameList.size() > 0) {
				ClassroomNameAdapter classroomAdapter = new ClassroomNameAdapter(
						this, nameList, screenHeight, new ClassroomNameAdapter.INameAdapter() {
							public void showDetails(int y, int x, int w,
									String detailsStr, int screenHeight,
									int vHeight) {
								showDetailsLayout(y, x, w, detailsStr,
										screenHeight, vHeight);
							}
						});
				classroomGridview.setAdapter(classroomAdapter);
				classroomGridview.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				classroomGridview.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * The tip is 130dp wide and centred over the cell: with a cell at x=50 and w=200px and
	 * mw=260px, leftMargin is (200-260)/2+50 = 20.
	 */
	private void showDetailsLayout(int y, int x, int w, String detailsStr,
			int screenHeight, int vHeight) {
		int mw = ClassroomUtils.dip2px(this, 130);
		int mh = ClassroomUtils.dip2px(this, 100);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(mw,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		textParams.leftMargin = ((w - mw) / 2 + x);
		// The tip flips above the cell when a 100dp box below y would reach the screen height. For
		// a 20-character text the raise is 70dp plus 2*40dp; for 5 characters the quotient is 0,
		// so at least 40dp is used.
		if (y + mh >= screenHeight) {
			// place the tip above the item, raised by 40dp per 8 characters of text
			textParams.topMargin = y - ClassroomUtils.dip2px(this, 70)
					- ClassroomUtils.dip2px(this,
							(StringUtils.count(detailsStr) / 8 == 0 ? 1
									: StringUtils.count(detailsStr) / 8) * 40);
			detailsText.setBackgroundResource(R.drawable.com_tip_bg_2);
		} else {
			detailsText.setBackgroundResource(R.drawable.com_tip_bg_1);
			// Below-case: the tip sits 32dp above the reported y and uses the other background.
			textParams.topMargin = y - ClassroomUtils.dip2px(this, 32);
		}

		detailsText.setText(detailsStr);
		detailsText.setLayoutParams(textParams);

		detailsLayout.setVisibility(View.VISIBLE);
	}

	private void setClick() {
		emptyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ClassroomNameActivity.this,
						ClassroomSettingActivity.class);
				// CLEAR_TOP returns to an existing settings screen in the task rather than
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		// Both the tip and its surrounding layer close the tip on tap.
		detailsLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				detailsLayout.setVisibility(View.GONE);
			}
		});
		detailsText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				detailsLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Shows the loading layer and records startTime for the minimum-display rule in onSuccess and
	 * onFailed.
	 */
	private void queryClassroom(String st, String ed, String date,
			String buildingId) {
		loadingGifLayout.setVisibility(View.VISIBLE);
		startTime = System.currentTimeMillis();
		emptyLayout.setVisibility(View.GONE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("st", st);
		params.put("ed", ed);
		params.put("date", date);
		params.put("buildingId", buildingId);
		// The reply comes back through onSuccess or onFailed, matched by this same path string.
		post("/oClassroomService?_m=queryClassroom", this, params, null);
	}

	/**
	 * startTime and mTime together keep the loading layer up for a minimum time in milliseconds.
	 */
	long startTime = 0;
	long mTime = 1500;
	/**
	 * Any message hides the loading layer; the what code is not read.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingGifLayout.setVisibility(View.GONE);
		}
	};

	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		if ("/oClassroomService?_m=queryClassroom".equals(url)) {
			long time = System.currentTimeMillis();
			// A fast reply delays hiding by a full mTime from now, not from startTime: a reply at
			// 400ms hides the layer at about 1900ms.
			if (time - startTime < mTime) {
				mHandler.sendEmptyMessageDelayed(0, mTime);
			} else {
				loadingGifLayout.setVisibility(View.GONE);
			}
			// The grid is filled straight away; only the loading layer waits.
			List<String> strList = ClassroomUtils.getClassName(data);
			fillView(strList);
		}
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		if ("/oClassroomService?_m=queryClassroom".equals(url)) {
			long time = System.currentTimeMillis();
			if (time - startTime < mTime) {
				mHandler.sendEmptyMessageDelayed(0, mTime);
			} else {
				loadingGifLayout.setVisibility(View.GONE);
			}
			// Passing null makes fillView change nothing.
			fillView(null);
		}
	}

	@Override
	protected void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(7);
		titleBar.setTitleName("空闲教室");
		titleBar.setRightActionImage(R.drawable.com_bt_ttb_word_1_bg_btn);
		titleBar.setRightActionText("\u67e5\u8be2");
		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		titleBar.setOnActionChangedListener(this);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
		super.initTitleBar(titleBar);
	}

	@Override
	public void onLeftActionChanged() {
		ClassroomNameActivity.this.finish();
	}

	@Override
	public void onRightActionChanged() {
		Intent intent = new Intent();
		intent.setClass(this, ClassroomSettingActivity.class);
		// Unlike the empty-state button, setFlags replaces every flag already set on this Intent
		// rather than adding to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Rewrites only the lesson start and end of the saved settings object and leaves its other
	 * fields as stored.
	 */
	private void setSearchKey(int s, int e) {
		String settingCla = shared.getString(
				"classroom_setting_class", null);
		Log.d("classroom", "settingCla======" + settingCla);
		// When no settings were saved, the JSON string is null and nothing is written back.
		TBuildingDatas buildingDatas = new Gson().fromJson(settingCla,
				TBuildingDatas.class);
		if (buildingDatas != null) {
			buildingDatas.setLessongStart(s);
			buildingDatas.setLessonEnd(e);
			ClassroomUtils.setSharedByKey(
					"classroom_setting_class",
					new Gson().toJson(buildingDatas), shared);
		}
	}

}
