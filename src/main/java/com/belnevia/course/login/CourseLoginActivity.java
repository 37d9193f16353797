/*
 * Runs a course-service login screen with an image captcha. load() asks the server for a captcha
 * through the inherited post(); onSuccess parses the reply into a TCaptcha and starts a
 * NetworkPicLoader thread, which downloads the image and reports back through handler so the
 * captcha area switches between spinner, image and "get" button on the main thread. A login click
 * validates the fields and posts them. Replies are routed in onSuccess and onFailed by comparing
 * the request path string. A successful login stores the credentials and opens
 * CourseSplashActivity, while a failed one reports the error and, when captchaEnable is set,
 * fetches a new captcha.
 */
package com.belnevia.course.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.belnevia.course.CourseBaseActivity;
import com.belnevia.course.CourseSplashActivity;
import com.belnevia.course.R;
import com.belnevia.course.utils.ExceptionUtils;
import com.belnevia.course.utils.SharedPreferencesUtils;
import com.belnevia.course.view.TitleBar;
import com.belnevia.scc.api.open.course.TCaptcha;
import com.belnevia.widget.utils.ProgressUtils;
import com.belnevia.widget.utils.ToastUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CourseLoginActivity extends CourseBaseActivity implements View.OnClickListener,  
	TitleBar.OnActionChangedListener{
	private ImageView mValidateView, userDeleteBtn, passwordDeleteBtn;
	private View mCourseSeparate, mCourseValidateContainer;
	private Button mValidateGet, mLogin;
	private EditText mCourseUserName, mCoursePassword, mCourseValidate;
	private ProgressBar mProgressBar;
	private TitleBar mTitleBar;
	/** 系统提供的输入法管理器 */
	private InputMethodManager imm;
	/**
	 * Read from the theme in load(), defaulting to true; only decides whether a failed login
	 * triggers a fresh captcha.
	 */
	private boolean captchaEnable = false;
	/**
	 * Taken from the "ACTION" intent extra (null when absent); here it is only logged.
	 */
	private Class<?> action;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_login_activity);
		// findView must run before load, because load writes into the views it looks up.
		findView();
		load();
	}
	
	/** 查找控件 */
	private void findView() {
		mCourseUserName = (EditText)findViewById(R.id.courseUserName);
		mCoursePassword = (EditText)findViewById(R.id.coursePassword);
		mCourseValidate = (EditText)findViewById(R.id.courseValidate);
		mValidateView = (ImageView)findViewById(R.id.courseValidateImg);
		mValidateGet = (Button)findViewById(R.id.courseGetValidate);
		mProgressBar = (ProgressBar)findViewById(R.id.progressbar);
		mLogin = (Button)findViewById(R.id.courseLogin);
		mCourseSeparate = findViewById(R.id.courseSeparate);
		mCourseValidateContainer = findViewById(R.id.courseValidateContainer);
		userDeleteBtn = (ImageView) findViewById(R.id.nameDeleteBtn);
		passwordDeleteBtn = (ImageView) findViewById(R.id.passwordDeleteBtn);
		
		// mTitleBar is only assigned in initTitleBar, so that call has to have happened before
		// this line or it throws.
		mTitleBar.setOnActionChangedListener(this);
		mLogin.setOnClickListener(this);
		mValidateGet.setOnClickListener(this);
		mValidateView.setOnClickListener(this);
		userDeleteBtn.setOnClickListener(this);
		passwordDeleteBtn.setOnClickListener(this);
		
		// Shows the clear button only while the field has text; setText in load also fires this,
		// so restored credentials show the button at once.
		mCourseUserName.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mCourseUserName.getText().toString().length() > 0) {
					userDeleteBtn.setVisibility(View.VISIBLE);
				} else {
					userDeleteBtn.setVisibility(View.GONE);
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		mCoursePassword.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mCoursePassword.getText().toString().length() > 0) {
					passwordDeleteBtn.setVisibility(View.VISIBLE);
				} else {
					passwordDeleteBtn.setVisibility(View.GONE);
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	/** 初始化标题 */
	@Override
	protected void initTitleBar(TitleBar titleBar) {
		mTitleBar = titleBar;
		titleBar.setMode(3);
		titleBar.setTitleName(R.string.course_login_title);
		titleBar.setLeftActionImage(R.drawable.com_tit_bt_back);
		titleBar.setOnActionChangedListener(this);
		titleBar.setBackgroundResource(R.drawable.com_tit_bg);
	}

	private void load() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		action = (Class<?>) getIntent().getSerializableExtra("ACTION");
		Log.v("course","action:"+action);
		// Reads index 0 of courseMark from the courseModeStyle theme attribute; if the theme does
		// not set it, the default true is used.
		TypedArray a = obtainStyledAttributes(null, R.styleable.courseMark, R.attr.courseModeStyle, 0);
	    captchaEnable = a.getBoolean(0, true);
	    a.recycle();
		// The captcha row is made visible here no matter what captchaEnable is, so the login check
		// below always requires a code.
		mCourseSeparate.setVisibility(View.VISIBLE);
		mCourseValidateContainer.setVisibility(View.VISIBLE);
		showLoading();
		// The reply arrives in onSuccess or onFailed with this exact path as url, which is how the
		// two callbacks tell requests apart.
		post("/oCourseService?_m=getCaptchaUrl", this);
		String username = SharedPreferencesUtils.getUsername(this);
		String password = SharedPreferencesUtils.getPassword(this);
		mCourseUserName.setText(username);
		mCoursePassword.setText(password);
	}
	
	/**
	 * showLoading, showGet and showValidate are the three exclusive states of the captcha area:
	 * spinner, retry button, or image.
	 */
	private void showLoading() {
		mValidateView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
		mValidateGet.setVisibility(View.GONE);
	}
	
	private void showGet() {
		mValidateView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mValidateGet.setVisibility(View.VISIBLE);
		// Clears any typed code, since it belonged to a captcha that could not be shown.
		mCourseValidate.setText("");
	}
	private void showValidate() {
		mValidateView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mValidateGet.setVisibility(View.GONE);
	}
	
	
	/**
	 * Created on the main thread with the activity, so handleMessage runs there; what 1 carries
	 * the decoded Bitmap, what 2 means the download failed.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mValidateView.setImageBitmap((Bitmap)msg.obj);
				showValidate();
				break;
			case 2:
				showGet();
				break;

			default:
				break;
			}
		}
		
	};
   
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLeftActionChanged() {
		onBackPressed();
	}

	@Override
	public void onRightActionChanged() {
	}

	@Override
	public void onClick(View v) {
		// Checks run in order username, password, captcha, and only the first empty field is
		// reported.
		if (v.getId() == R.id.courseLogin) {
			String username = mCourseUserName.getText().toString();
			String password = mCoursePassword.getText().toString();
			String validate = mCourseValidate.getText().toString();
			if(TextUtils.isEmpty(username)){
				ToastUtils.show(this, R.string.course_username_is_blank);
			}else if(TextUtils.isEmpty(password)){
				ToastUtils.show(this, R.string.course_password_is_blank);
			}else if(mCourseValidateContainer.getVisibility()==View.VISIBLE && TextUtils.isEmpty(validate)){
				ToastUtils.show(this, R.string.course_validate_is_blank);
			}else{
				ProgressUtils.showProgress(this, R.string.course_bind_service);
				Map<String, Object> pararms = new HashMap<String, Object>();
				pararms.put("eduNo", username);
				pararms.put("password", password);
				// The captcha key is sent only when something was typed.
				if(!TextUtils.isEmpty(validate))
					pararms.put("captcha", validate);
				
				post("/oCourseService?_m=login", this, pararms);
				imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
			            InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} else if (v.getId() == R.id.courseGetValidate || v.getId() == R.id.courseValidateImg) {
			showLoading();
			post("/oCourseService?_m=getCaptchaUrl", this);
		} else if (v.getId() == R.id.nameDeleteBtn) {
			mCourseUserName.setText("");
		} else if (v.getId() == R.id.passwordDeleteBtn) {
			mCoursePassword.setText("");
		}
	}

	@Override
	public void onSuccess(String url, String data, Object... objs) {
		Log.v("course", "onSuccess url=" + url + " data=" + data);
		if ("/oCourseService?_m=getCaptchaUrl".equals(url)) {
			TCaptcha captcha = new Gson().fromJson(data, TCaptcha.class);
			// The image is fetched on its own thread because network access on the main thread is
			// not allowed; results come back through handler.
			new Thread(new NetworkPicLoader(captcha)).start();
		} else if ("/oCourseService?_m=login".equals(url)) {
			// Saves whatever the fields hold now, which is what was sent unless the user edited
			// them while waiting.
			SharedPreferencesUtils.saveUsername(this, mCourseUserName.getText().toString());
			SharedPreferencesUtils.savePassword(this, mCoursePassword.getText().toString());
			Intent intent = new Intent();
			intent.setClass(this, CourseSplashActivity.class);
			startActivity(intent);
			
		}
		ProgressUtils.hideProgress();
		
	}

	@Override
	public void onFailed(String url, int state, String msg, Object... objs) {
		Log.v("course","msg:"+msg);
		Log.v("course", "onFailed url=" + url + " state=" + state);
		// Shows the retry button instead of the spinner so the user can request again.
		if ("/oCourseService?_m=getCaptchaUrl".equals(url)) {
			handler.sendEmptyMessage(2);
			ExceptionUtils.processException(this, String.valueOf(state), msg);
		} else if ("/oCourseService?_m=login".equals(url)) {
			Log.v("course","msg:"+msg);
			ExceptionUtils.processException(this, String.valueOf(state), msg);
			ProgressUtils.hideProgress();
			// After a failed login the spinner replaces the old image until the new captcha
			// arrives.
			if(captchaEnable){
				showLoading();
				post("/oCourseService?_m=getCaptchaUrl", this);
			}
			
		}
		ProgressUtils.hideProgress();
		
	}
	
	/**
	 * Downloads one captcha image on a worker thread; it touches no views and reports only through
	 * handler messages.
	 */
	class NetworkPicLoader implements Runnable {
		private TCaptcha captcha;
		
		public NetworkPicLoader(TCaptcha captcha) {
			this.captcha = captcha;
		}

		public void run() { //启动线程进行异步下载
			Bitmap bitmap=getHttpBitmap(captcha);
			if(bitmap!=null){
				// Sets what to 1 and obj to the bitmap, matching case 1 in handleMessage.
				Message msg=handler.obtainMessage(1, bitmap);
				msg.sendToTarget();   //如果获取成功,发送一条消息到消息队列
			}else{
				handler.sendEmptyMessage(2);
			}
		} 

		public Bitmap getHttpBitmap(TCaptcha captcha) { //从服务器取图片
			URL url;
			Bitmap bitmap=null;
			Log.v("course", "url:"+captcha.getUrl());
			try {
				url = new URL(captcha.getUrl());
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				 // Builds the Cookie header as "key=value;" per entry in map iteration order, e.g.
				 // cookies {sid: 7} give "sid=7;".
				 StringBuilder sb = new StringBuilder();
			        for (Map.Entry<String, String> entry : captcha.getCookies().entrySet()) {
			            String key = entry.getKey();
			            String value = entry.getValue();
			            sb.append(key);
			            sb.append("=");
			            sb.append(value);
			            sb.append(";");
			        }
			        
			        conn.setRequestProperty("Cookie", sb.toString());
				// Only the connect wait is capped, at 10000 ms; reading the body has no timeout
				// set here.
				conn.setConnectTimeout(10000);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				 InputStream is=conn.getInputStream();
				// decodeStream yields null when the body is not a decodable image, which run turns
				// into message 2.
				bitmap=BitmapFactory.decodeStream(is);    
				is.close();   
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
			
		}
	}
}
