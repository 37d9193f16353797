/*
 * Lets the user pick a campus, a teaching building, a day and a lesson range, then saves that
 * choice and opens a results screen. On creation it builds seven day labels. When a saved choice
 * in shared preferences belongs to the same user name and the same visitor or signed-in state, it
 * restores that choice, then asks the server for campuses. Campus and building lists arrive
 * asynchronously through onSuccess, which fills campusInfo and the name arrays that the picker
 * dialogs read. The boolean passed with each request is read back as objs[0] and decides whether
 * the picker opens once data lands; the position fields hold the selection, with -1 meaning
 * nothing chosen.
 */
package com.belnevia.classroom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnevia.classroom.dialogs.ClassroomSingleDialog;
import com.belnevia.classroom.dialogs.ClassroomTimeDialog;
import com.belnevia.classroom.entity.TBuilding;
import com.belnevia.classroom.entity.TBuildingDatas;
import com.belnevia.classroom.entity.TCampusInfo;
import com.belnevia.classroom.utils.ClassroomUtils;
import com.belnevia.classroom.widget.TitleBar;
import com.belnevia.identity.AuthHelper;
import com.belnevia.widget.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomSettingActivity extends ClassroomBaseActivity implements
		TitleBar.OnActionChangedListener {
	/**
	 * Number of selectable days counted from today; it sizes timeArr and matches the seven entries
	 * of datesArr.
	 */
	int timeLen = 7;
	String dateLatel;
	String buildId, buildName;
	String campusId, campusName;
	SharedPreferences shared;
	/**
	 * Display labels for the seven days: the first three stay as words and getTimes overwrites the
	 * last four with their yyyy-MM-dd dates.
	 */
	String[] datesArr = { "今天", "明天", "后天", "", "", "", "" };

	/**
	 * Dates as yyyy-MM-dd for day offsets 0 to 6, sent to the result screen as the date extra.
	 */
	String[] timeArr = new String[timeLen];
	String[] areaArr;
	String[] buildingArr;
	String[] lessonArr;

	/**
	 * Index into campusInfo, or -1 while no campus is chosen or matched; building results are read
	 * through it, so it must be set before a queryBuildings response is handled.
	 */
	int areaPosition = -1;
	int buildingPosition = -1;
	/**
	 * Day index into datesArr and timeArr; the two lesson positions below hold 1-based lesson
	 * numbers, e.g. picking the third to fifth rows of the lesson list stores 3 and 5.
	 */
	int timePosition = -1;
	int lesSPosition = -1;
	int lesEPosition = -1;

	private LinearLayout areaLayout, buildingLayout, timeLayout;
	private TextView areaText, buildingText, timeText;
	private Button searchBtn;
	private String token = "";
	private List<TCampusInfo> campusInfo = new ArrayList<TCampusInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classroom_setting_main);
		// Runs before initView and any time dialog so both see the filled datesArr.
		getTimes();
		shared = PreferenceManager.getDefaultSharedPreferences(this);

		token = shared.getString("USER_NAME", "default_classroom_user");
		// Gson returns null for a null string, so settings stays null when nothing has been saved
		// yet.
		String jsons = shared.getString("classroom_setting_class", null);
		// Stays -1 without saved settings, otherwise 0 for a visitor and 1 for a signed-in user,
		// so a choice saved in one state is not reused in the other.
		int isUser = -1;
		TBuildingDatas settings = new Gson().fromJson(jsons, TBuildingDatas.class);
		Log.d("classroom", new Gson().toJson(settings));
		if (settings != null) {
			if (AuthHelper.getInstance(this).isVisitor())
				isUser = 0;
			else
				isUser = 1;
			Log.d("classroom", "isUser===========" + isUser);
			Log.d("classroom", new Gson().toJson(settings));
		}
		// The saved dateIndex is an offset from today, so a restored index 1 shows tomorrow rather
		// than the day it was saved for.
		if (settings != null && !TextUtils.isEmpty(token) && token.equals(settings.getToken())
				&& isUser == settings.getIsUser()) {
			campusId = settings.getCampusId();
			campusName = settings.getCampusName();
			buildId = settings.getBuildingId();
			buildName = settings.getBuildingName();
			dateLatel = settings.getDateTime();
			lesSPosition = settings.getLessongStart();
			lesEPosition = settings.getLessonEnd();
			timePosition = settings.getDateIndex();

		}
		lessonArr = getResources().getStringArray(
				R.array.classroom_lesson_arr);
		initView();
		setClick();
		// Fetches campuses without opening the picker; the response also maps the restored
		// campusId to areaPosition.
		queryCampus(false);

	}

	private void initView() {
		areaLayout = (LinearLayout) findViewById(R.id.classroom_setting_area_layout);
		buildingLayout = (LinearLayout) findViewById(R.id.classroom_setting_building_layout);
		timeLayout = (LinearLayout) findViewById(R.id.classroom_setting_time_layout);
		areaText = (TextView) findViewById(R.id.classroom_setting_area);
		buildingText = (TextView) findViewById(R.id.classroom_setting_building);
		timeText = (TextView) findViewById(R.id.classroom_setting_time);
		searchBtn = (Button) findViewById(R.id.classroom_setting_search_btn);

		// A restored campus shows its name, and the building defaults to the all-buildings label
		// unless a saved building overrides it below.
		if (!TextUtils.isEmpty(campusId) && !TextUtils.isEmpty(campusName)) {
			areaText.setText(campusName);
			buildingText.setTextColor(getResources().getColor(
					R.color.c545454));
			areaText.setTextColor(getResources().getColor(R.color.c545454));
			buildingText.setText("所有");

		}
		if (!TextUtils.isEmpty(buildId) && !TextUtils.isEmpty(buildName)) {
			buildingText.setText(buildName);
		}

		// Lesson numbers are shown as stored, e.g. start 3 and end 5 give 第3-5节, and a single
		// lesson drops the range.
		if (timePosition > -1 && lesSPosition > -1 && lesEPosition > -1) {
			
			if (lesEPosition==lesSPosition) {
				timeText.setText(datesArr[timePosition] + "  "+"第"+lesSPosition+"节");
			}else{
				timeText.setText(datesArr[timePosition] + "  "+"第"+lesSPosition+"-"+lesEPosition+"节");
			}
			timeText.setTextColor(getResources().getColor(R.color.c545454));

		}

	}

	private void setClick() {
		areaLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Campuses are not loaded yet, so request them again and open the picker when they
				// arrive.
				if (areaArr==null||areaArr.length==0) {
					queryCampus(true);
				}else
				showAreaDialog();
			}

		});

		buildingLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Buildings are listed per campus, so a campus must be picked or matched from the
				// saved choice first.
				if (areaPosition == -1) {
					ToastUtils.show(ClassroomSettingActivity.this, "请先选择校区");
				} else {
					if (buildingArr != null && buildingArr.length > 0)
						showBuildDialog();
					else {
						// Buildings for this campus were never fetched; fetch them and open the
						// picker on success.
						queryBuildings(campusInfo.get(areaPosition)
								.gettCampus().getId(), true);

					}

				}
			}
		});
		timeLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ClassroomTimeDialog dialog = new ClassroomTimeDialog(ClassroomSettingActivity.this,R.style.classroomDialog);
				dialog.show();
				dialog.setInterface(new ClassroomTimeDialog.ITimeDialog() {

					// The dialog reports 0-based rows; they are stored 1-based and shifted back by
					// one when the dialog is reopened.
					public void setData(String time, int tP, int sP, int eP) {
						timePosition = tP;
						lesSPosition = sP + 1;
						lesEPosition = eP + 1;
						timeText.setText(time);
						timeText.setTextColor(getResources().getColor(
								R.color.c545454));
					}
				}, timePosition, lesSPosition - 1, lesEPosition - 1,
						datesArr, lessonArr, lessonArr);

			}
		});

		searchBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Campus and time are required; the building is optional.
				if (!TextUtils.isEmpty(campusId)) {
					if (timePosition == -1 || lesSPosition == -1
							|| lesEPosition == -1) {
						ToastUtils
								.show(ClassroomSettingActivity.this, "请选择时间");
					} else {
						TBuildingDatas datas = new TBuildingDatas();
						// Token and login state are saved with the choice so onCreate and the
						// splash can tell whose choice it is.
						datas.setToken(token);
						datas.setCampusId(campusId);
						if (AuthHelper.getInstance(ClassroomSettingActivity.this).isVisitor()) {
							datas.setIsUser(0);
						}else {
							datas.setIsUser(1);
						}
						// With no campus picked in this session, the restored campus name still
						// applies.
						if (areaPosition == -1) {
							datas.setCampusName(campusName);
						} else {
							datas.setCampusName(campusInfo.get(areaPosition)
									.gettCampus().getName());
						}

						datas.setLessongStart(lesSPosition);
						datas.setLessonEnd(lesEPosition);
						datas.setDateIndex(timePosition);

						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("st", String.valueOf(lesSPosition));
						intent.putExtra("ed", String.valueOf(lesEPosition));
						intent.putExtra("date", timeArr[timePosition]);
						// A building picked now or matched from the saved id opens that building's
						// classroom list. A saved building id with no list match does the same.
						// Otherwise the campus-wide screen opens.
						if (buildingPosition >= 0) {
							datas.setBuildingId(campusInfo.get(areaPosition)
									.getBuildingList().get(buildingPosition)
									.getId());
							datas.setBuildingName(campusInfo.get(areaPosition)
									.getBuildingList().get(buildingPosition)
									.getName());
							intent.setClass(ClassroomSettingActivity.this,
									ClassroomNameActivity.class);

							intent.putExtra("buildingId",
									campusInfo.get(areaPosition)
											.getBuildingList()
											.get(buildingPosition).getId());
							intent.putExtra("buildingName",
									campusInfo.get(areaPosition)
											.getBuildingList()
											.get(buildingPosition).getName());
						} else {
							if (!TextUtils.isEmpty(buildId)
									&& !TextUtils.isEmpty(buildName)) {
								datas.setBuildingId(buildId);
								datas.setBuildingName(buildName);
								intent.setClass(ClassroomSettingActivity.this,
										ClassroomNameActivity.class);

								intent.putExtra("buildingId", buildId);
								intent.putExtra("buildingName", buildName);
							} else {
								intent.setClass(ClassroomSettingActivity.this,
										ClassroomMainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							}

						}
						// Saved before leaving so the splash can go straight to the results on the
						// next launch.
						ClassroomUtils.setSharedByKey(
								"classroom_setting_class", new Gson()
										.toJson(datas), shared);
						if (areaPosition == -1) {
							intent.putExtra("campusId", campusId);
							intent.putExtra("campusName", campusName);

						} else {
							intent.putExtra("campusId", campusInfo.get(
									areaPosition).gettCampus().getId());
							intent.putExtra("campusName", campusInfo.get(
									areaPosition).gettCampus().getName());
						}
						startActivity(intent);
						finish();
					}
				} else {
					ToastUtils.show(ClassroomSettingActivity.this, "请选择校区");
				}

			}
		});

	}

	private void queryCampus(boolean isShow) {
		post("/oClassroomService?_m=queryCampus",
				ClassroomSettingActivity.this, isShow);

	}

	private void queryBuildings(String campusId, boolean isShow) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("campusId", campusId);
		post("/oClassroomService?_m=queryBuildings",
				ClassroomSettingActivity.this, map,isShow);
	}

	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);
		// The url tells which request answered; objs[0] is read as the flag saying whether to open
		// the picker.
		if ("/oClassroomService?_m=queryCampus".equals(url)) {
			campusInfo = TCampusInfo.resloveCampusInfo(data);
			if (!TextUtils.isEmpty(campusId)) {
				int size = campusInfo.size();
				// There is no break, so with repeated ids the last match wins; an unknown id
				// leaves areaPosition at -1.
				for (int i = 0; i < size; i++) {
					if ((campusInfo.get(i).gettCampus().getId())
							.equals(campusId)) {
						areaPosition = i;
					}
				}
			}
			areaArr = new String[campusInfo.size()];
			for (int i = 0; i < campusInfo.size(); i++) {
				areaArr[i] = campusInfo.get(i).gettCampus().getName();
			}
			
			if (Boolean.parseBoolean(objs[0].toString())) {
				showAreaDialog();
			}
		} else if ("/oClassroomService?_m=queryBuildings".equals(url)) {
			// Attaches the parsed buildings to the entries of campusInfo, which the lines below
			// read through areaPosition.
			TBuilding.resloveTCampus(campusInfo, data);
			if (!TextUtils.isEmpty(buildId)) {
				if (campusInfo.get(areaPosition).getBuildingList() != null) {
					int size = campusInfo.get(areaPosition).getBuildingList()
							.size();
					for (int i = 0; i < size; i++) {
						if ((campusInfo.get(areaPosition).getBuildingList()
								.get(i).getId()).equals(buildId)) {
							buildingPosition = i;
						}
					}
				}
			}
			buildingArr = campusInfo.get(areaPosition).getBuildingArr();
			
			if (Boolean.parseBoolean(objs[0].toString())) {
				showBuildDialog();
			}
		}
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		// On a failed building query the picker offers only the all-buildings entry, so a
		// campus-wide search is still possible.
		if ("/oClassroomService?_m=queryBuildings".equals(url)) {
			buildingArr = new String[] { "所有" };
		}
	}

	@Override
	protected void initTitleBar(TitleBar titleBar) {
		titleBar.setMode(3);
		titleBar.setTitleName("查询设置");
		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		// Routes the left title action to onLeftActionChanged, which closes the screen.
		titleBar.setOnActionChangedListener(this);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
		super.initTitleBar(titleBar);
	}

	public void onLeftActionChanged() {
		finish();
	}

	public void onRightActionChanged() {

	}

	/**
	 * Fills both arrays for offsets 0 to 6; datesArr keeps its first three word labels.
	 */
	public void getTimes() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i < timeLen; i++) {
			Date date = new Date(getLongTimes(i));
			timeArr[i] = df.format(date);
			if (i > 2) {
				datesArr[i] = timeArr[i];
			}
		}
	}

	public long getLongTimes(int i) {
		long tTime = System.currentTimeMillis();
		// Offsets by whole 24-hour days in int arithmetic: 86,400,000 ms per day, so i = 6 adds
		// 518,400,000, well inside int range.
		return tTime + (1000 * 60 * 60 * 24 * i);

	}

	private void showAreaDialog() {
		

		if (areaArr==null||areaArr.length==0) {
			ToastUtils.show(this, "未获取到校区");
		} else {
			ClassroomSingleDialog dialog = new ClassroomSingleDialog(this,R.style.classroomDialog);
			dialog.show();
			dialog.setInterface(new ClassroomSingleDialog.ITimeDialog() {
				public void setData(String area, int areaP) {
					// Reselecting the current campus keeps the building choice; a new campus
					// resets the building to all and clears the saved building id.
					if (areaP != areaPosition) {
						areaPosition = areaP;
						areaText.setText(area);
						areaText.setTextColor(getResources().getColor(
								R.color.c545454));
						buildingText.setText("所有");
						buildId = "";
						buildingText.setTextColor(getResources().getColor(
								R.color.c545454));
						buildingPosition = -1;
						campusId = campusInfo.get(areaPosition).gettCampus()
								.getId();
						// Buildings are fetched once per campus and kept in campusInfo; this fetch
						// passes false, so the building picker does not open by itself.
						if (campusInfo.size() == 0
								|| campusInfo.get(areaPosition).getBuildingList() == null) {
							buildingArr = null;
							queryBuildings(campusInfo.get(areaPosition)
									.gettCampus().getId(), false);
						} else {
							buildingArr = campusInfo.get(areaPosition).getBuildingArr();
						}

					}
				}
			}, areaPosition, areaArr, "选择校区");
		}
	}

	private void showBuildDialog() {
		
		if (buildingArr == null || buildingArr.length == 0) {
			ToastUtils.show(this, "该校区没有教学楼");
		} else {
			ClassroomSingleDialog dialog = new ClassroomSingleDialog(this,R.style.classroomDialog);
			dialog.show();
			// the dialog list starts with an "all buildings" entry, hence the offset of one
			dialog.setInterface(new ClassroomSingleDialog.ITimeDialog() {
				public void setData(String building, int buildingP) {
					// Row 0 becomes -1, meaning all buildings, which also clears the saved id so
					// search opens the campus-wide screen.
					buildingPosition = buildingP - 1;
					buildingText.setText(building);
					buildingText.setTextColor(getResources().getColor(
							R.color.c545454));
					if (buildingPosition == -1) {
						buildId = "";
					}
				}
			}, buildingPosition + 1, buildingArr, "选择教学楼");
		}

	}

}
