/*
 * Shows a splash screen while asking the server which login mode applies, then routes to login,
 * the main screen or the term setup screen. getLoginMod records the start time, and onSuccess
 * defers routing through mHandler so the splash stays up for at least maxTime. On NO_NEED_LOGIN, a
 * stored term for the USER_NAME token leads straight to CourseMainActivity. Otherwise getUserTerm
 * fetches a term, stores it and continues, and a 4002 failure of that request opens
 * CourseSetTermActivity instead.
 */
package com.belnevia.course;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.login.CourseLoginActivity;
import com.belnevia.course.provider.DbUtils;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.view.TitleBar;

public class CourseSplashActivity extends CourseBaseActivity {
	private final String TAG = "course";

	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.course_splash_main);

		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		token = mySharedPreferences.getString("USER_NAME", "");

		Log.d(TAG, "token------" + token);

		getLoginMod();

	}

	private void getLoginMod() {
		// sTime must be set before posting, because onSuccess measures the elapsed time from it.
		sTime = System.currentTimeMillis();
		post("/oCourseService?_m=getLoginMod", this, null);
	}

	@Override
	public void onSuccess(String url, String data, Object... objs) {
		super.onSuccess(url, data, objs);

		Log.d(TAG, "data=" + data);
		Log.d(TAG, "url=" + url);

		if (url.equals("/oCourseService?_m=getLoginMod")) {
			long eTime = System.currentTimeMillis();

			// Keep the splash screen visible for at least maxTime
			if (eTime - sTime < maxTime) {
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				bundle.putString("url", url);
				Message msg = new Message();
				msg.what = 0;
				msg.setData(bundle);

				// The remaining wait is maxTime minus the elapsed time, so a reply after 500 ms is
				// handled 1500 ms later. data and url travel to mHandler in the message bundle.
				mHandler.sendMessageDelayed(msg, (maxTime - (eTime - sTime)));
			} else {
				getLoginMothed(data, url);
			}

		} else if (url.equals("/oCourseService?_m=getUserTerm")) {
			// Parses the reply body as JSON into a UserTermEntity and stores it under the token
			// before opening the main screen.
			DbUtils.insertUserTerm(this,
					new Gson().fromJson(data, UserTermEntity.class), token);
			toMainActivity();
		}

	}

	private void toMainActivity() {
		Intent intent = new Intent();
		intent.setClass(CourseSplashActivity.this, CourseMainActivity.class);
		startActivity(intent);
		CourseSplashActivity.this.finish();
	}

	private void toLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(CourseSplashActivity.this, CourseLoginActivity.class);
		startActivity(intent);
		CourseSplashActivity.this.finish();
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		super.onFailed(url, state, msg, objs);
		Log.d(TAG, "msg=" + msg);
		Log.d(TAG, "url=" + url);
		Log.d(TAG, "state=" + state);

		if (url.equals("/oCourseService?_m=getLoginMod")) {
			// Failures of the login mode request are reported to the user
			ExceptionUtils
					.processException(this, String.valueOf(state), msg);
		} else if (url.equals("/oCourseService?_m=getUserTerm")) {
			// State 4002 opens the term setup screen; any other state is reported through
			// ExceptionUtils.
			if (state == 4002) {
				Intent intent = new Intent();
				intent.setClass(this, CourseSetTermActivity.class);
				this.startActivity(intent);
				this.finish();
			} else {
				ExceptionUtils
						.processException(this, String.valueOf(state), msg);
			}
		}
	}

	private void getUserTerm() {
		post("/oCourseService?_m=getUserTerm", this, null);
	}

	/**
	 * Minimum splash duration in milliseconds.
	 */
	long maxTime = 2 * 1000;
	long sTime = 0;

	/**
	 * Runs the deferred routing with the data and url bundled by onSuccess; msg.what is not
	 * checked.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			getLoginMothed(msg.getData().getString("data"), msg.getData()
					.getString("url"));
		};
	};

	@Override
	protected void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setVisibility(View.GONE);
	}

	private void getLoginMothed(String data, String url) {

		// NEED_LOGIN and NEED_CAPTCHA_LOGIN both open the login screen. Any other reply matches no
		// branch and leaves the splash showing.
		if (data.equals("NO_NEED_LOGIN")) {

			UserTermEntity userTerm = DbUtils.queryUserTerm(this, token);

			if (userTerm == null) {
				getUserTerm();
			} else {
				toMainActivity();
			}

		} else if (data.equals("NEED_LOGIN")) {
			toLoginActivity();
		} else if (data.equals("NEED_CAPTCHA_LOGIN")) {
			toLoginActivity();
		}
	}
}
