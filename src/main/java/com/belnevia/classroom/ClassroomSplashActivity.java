/*
 * Shows a splash layout for two seconds, then either reopens the last saved classroom search or
 * sends the user to the settings screen. The saved choice is reused only when its user name and
 * visitor or signed-in state match the current ones, the same test the settings screen applies.
 * The stored day index is resolved against a seven-day table built from today, so a saved index 1
 * means tomorrow.
 */
package com.belnevia.classroom;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belnevia.classroom.entity.TBuildingDatas;
import com.belnevia.identity.AuthHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassroomSplashActivity extends Activity {

	private final int TO_SETTING_ACTIVITY = 0;
	SharedPreferences shared;
	private String token = "";
	int timeLen = 7;
	String[] timeArr = new String[timeLen];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classroom_splash_main);
		getTimes();
		shared = PreferenceManager.getDefaultSharedPreferences(this);
		// After 2000 ms the handler picks the next screen and closes the splash.
		mHandler.sendEmptyMessageDelayed(TO_SETTING_ACTIVITY, 2000);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TO_SETTING_ACTIVITY:
				checkData();
				// The splash finishes whichever branch checkData took, so going back from the next
				// screen does not return to it.
				finish();
				break;

			}
			super.handleMessage(msg);
		};

	};

	private void checkData() {
		token = shared.getString("USER_NAME", "default_classroom_user");
		String jsons = shared.getString("classroom_setting_class", null);
		Log.d("classroom", "settingCla===" + jsons);
		TBuildingDatas settings = new Gson().fromJson(jsons, TBuildingDatas.class);
		int isUser = -1;
		if (settings != null) {
			if (AuthHelper.getInstance(this).isVisitor())
				isUser = 0;
			else
				isUser = 1;
			Log.d("classroom", "isUser===========" + isUser);
			Log.d("classroom", new Gson().toJson(settings));
		}
		if (settings != null && !TextUtils.isEmpty(token) && token.equals(settings.getToken()) && isUser == settings.getIsUser()) {
			// The saved index picks from today's dates, e.g. index 2 gives the date of the day
			// after tomorrow.
			String date = timeArr[settings.getDateIndex()];
			String campusId = settings.getCampusId();
			String lessonStart = String.valueOf(settings.getLessongStart());
			String lessonEnd =  String.valueOf(settings.getLessonEnd());
			// The lesson strings come from ints and the date from a formatted day, so only an
			// empty campusId fails this test; then nothing is started and the splash just closes.
			if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(campusId)
					&& !TextUtils.isEmpty(lessonStart)
					&& !TextUtils.isEmpty(lessonEnd)) {
				String buildId = settings.getBuildingId();
				String buildName = settings.getBuildingName();
				String campusName = settings.getCampusName();
				Intent intent = new Intent();
				intent.putExtra("st", lessonStart);
				intent.putExtra("ed", lessonEnd);
				intent.putExtra("date", date);
				intent.putExtra("campusId", campusId);
				intent.putExtra("campusName", campusName);
				// A saved building id opens that building's classroom list; without one the
				// campus-wide screen opens.
				if (!TextUtils.isEmpty(buildId)) {
					intent.putExtra("buildingName", buildName);
					intent.putExtra("buildingId", buildId);
					intent.setClass(ClassroomSplashActivity.this,
							ClassroomNameActivity.class);
				} else {
					intent.setClass(ClassroomSplashActivity.this,
							ClassroomMainActivity.class);
				}
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(ClassroomSplashActivity.this,
					ClassroomSettingActivity.class);
			startActivity(intent);
		}
	}

	private void getTimes() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i < timeLen; i++) {
			Date date = new Date(getLongTimes(i));
			timeArr[i] = df.format(date);
		}
	}

	private long getLongTimes(int i) {
		long tTime = System.currentTimeMillis();
		// Same whole-day offset as in the settings screen; offsets up to 6 days stay far inside
		// int range.
		return tTime + (1000 * 60 * 60 * 24 * i);

	}
}
