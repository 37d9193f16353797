/*
 * Shows the user settings screen and carries out its actions. onCreate binds the views, then
 * fillView shows the image cache size and the new-version marker from config, and addListener
 * wires each row to open another screen, clear the cache in MyTask, ask the upgrade service for a
 * new version, or log out. The upgrade reply is kept in the version field, which onCreateDialog
 * reads to build an optional or forced update dialog. Config keys "new_version", "check_version"
 * and "unread_count_message" are shared between these paths and other screens.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.config.HttpManager;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belnevia.identity.AuthHelper;
import com.belnevia.jinzhiws.activity.calendar.util.CalendarManager;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.internal.version.TUpgradeInfo;
import com.belnevia.scc.api.internal.version.TUpgradeType;
import com.belnevia.scc.api.open.version.OVersionService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.utils.FileInfoUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.app.VersionStatus;
import com.belnevia.zgmzdx.activity.login.LoginUtil;
import com.belnevia.zgmzdx.activity.setting.AboutActivity;
import com.belnevia.zgmzdx.activity.setting.ThemeSettingActivity;
import com.belnevia.zgmzdx.activity.setting.UserMessageSettingActivity;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.ForceUpdateDialog;
import com.belnevia.zgmzdx.widget.UpdateDialog;

import java.io.File;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class UserSettingActivity extends AbsActivity{
	private Button about;
	private Button advise;
	/**
	 * Set to this in onCreate; dialogs, toasts and the progress dialog use it as their context.
	 */
	private Context mActivity;
	private Button logout;
	private Button messageSetting;
	private RelativeLayout cleanCache;
	private RelativeLayout changeTheme;
	private RelativeLayout languageSwitch;
	private TextView cacheNum;
	private TextView  newVersion;
	private View back;
	private BadgeView  badge;
	private RelativeLayout versionCheck;
	@Inject
	private OVersionService.AsyncIface update;
	@Inject
	private Session mSession;
	/**
	 * Filled only by the update() callback; onCreateDialog dereferences it, so dialogs 0 and 1 can
	 * only be built after a reply has arrived.
	 */
	private TUpgradeInfo version;
	@Inject
	private VersionStatus   mVersionStatus;
	private IConfig mConfig;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.user_setting_main);
		messageSetting = (Button) findViewById(R.id.user_setting_message);
		cleanCache = (RelativeLayout) findViewById(R.id.user_setting_clean);
		changeTheme = (RelativeLayout) findViewById(R.id.user_setting_theme);
		languageSwitch =(RelativeLayout) findViewById(R.id.user_language_switch);
		cacheNum  =(TextView) findViewById(R.id.user_setting_clean_num);
		advise =  (Button) findViewById(R.id.user_setting_advise);
		about = (Button) findViewById(R.id.user_setting_about);
		newVersion =(TextView) findViewById(R.id.user_setting_new_version);
		versionCheck = (RelativeLayout)findViewById(R.id.user_setting_version);
		logout = (Button) findViewById(R.id.user_setting_logout);
		// Kept for onMessageNotify, which reads the stored unread count from it.
		mConfig = getConfig();
		// fillView and addListener need the views found above, so they must run after every
		// findViewById.
		fillView();
		addListener();
	}
	@Override
	public int getTitleOperation() {
		return 3;
	}
	
	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}
	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.main_behind_setting);
	}
	@Override
	public void onBackViewCreated(View v) {
		// Kept as the anchor for the badge created in onMessageNotify, so the badge can only be
		// built after this callback has run.
		back = v;
	}
	@Override
	public void onBackAction() {
		finish();
	}
	private void fillView(){
		// Stays empty if the size lookup throws, in which case cacheNum keeps the text from the
		// layout.
		String totalCacheSize ="";
		try {
			LogUtil.getLogger().d(StorageUtils.getIndividualCacheDirectory(getApplicationZ()));
			// Measures the image loader's per-app cache directory and formats the byte count for
			// display.
			totalCacheSize = FileInfoUtils.FormetFileMSize(FileInfoUtils.getFileSize(StorageUtils.getIndividualCacheDirectory(getApplicationZ())));
			LogUtil.getLogger().d(""+FileInfoUtils.FormetFileMSize(FileInfoUtils.getFileSize(StorageUtils.getIndividualCacheDirectory(getApplicationZ()))));
		} catch (Exception e) {
			totalCacheSize = "";
			e.printStackTrace();
		}
		if(totalCacheSize.length() >0 ){
			cacheNum.setText(totalCacheSize);
		}
		// The marker follows the flag that update() stores, so a version found earlier stays
		// marked across visits.
		if(getConfig().getBoolean("new_version", false)){
			newVersion.setVisibility(View.VISIBLE);
		}else{
			newVersion.setVisibility(View.INVISIBLE);
		}
	}
	
	private void addListener(){
		messageSetting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doActivity(UserMessageSettingActivity.class);
			}
		});
		
		cleanCache.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cleaning starts only when cacheNum shows some text; an empty label makes this
				// click do nothing.
				if(cacheNum.getText().length() >0){
					LogUtil.getLogger().d(StorageUtils.getIndividualCacheDirectory(getApplicationZ()).exists());
					MyTask task = new MyTask();  
			        task.execute(StorageUtils.getIndividualCacheDirectory(getApplicationZ()));  
				}
			}
		});
		
		advise.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doActivity(AboutActivity.class);
			}
		});
		
		versionCheck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The service call returns at once and its reply arrives in a callback, so
				// check_version is set here before any dialog is shown.
				update();
				getConfig().setBoolean("check_version", true);
			}
		});
		logout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Visitors get no logout; the click is ignored for them.
				if(!AuthHelper.getInstance(UserSettingActivity.this).isVisitor()){
					logout();
				}
			}
		});
		
		changeTheme.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doActivity(ThemeSettingActivity.class);
			}
		});
		
		languageSwitch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doActivity(LanguageActivity.class);
			}
		});
	}
	
	@Override
	public void onMessageNotify(long arg) {
		if (badge == null) {
			badge = new BadgeView(mActivity.getApplicationContext(), back);
		}
		if (AuthHelper.getInstance(this).isVisitor()) {
			badge.hide();
		} else {
			// -1 is the caller's way of asking for the stored unread count instead of passing one.
			if (arg == -1) {
				arg = mConfig.getLong("unread_count_message", 0);
			}
			if (arg > 0) {
				badge.hide();
			} else {
				badge.hide();
			}
		}
		// Passes the count on only when this screen is itself a MainActivity.
		if (mActivity instanceof MainActivity) {
			((MainActivity) mActivity).onMessageNotify(arg);
		}
	}
	
	@Override
    public Dialog onCreateDialog(int id) {
		Dialog  dialog = null;
        switch (id) {
        case 0:
        	 
        	// Message is the new version number, the download size and the release description,
        	// each on its own line.
        	final String   message = getString(R.string.found_version) + version.getClientVersion().getNumber() + "\n" + getString(R.string.app_size) + "\uff1a " 
        		        	+ version.getClientVersion().getFileSize()
        	+ "\n\n" + version.getClientVersion().getDescription();
        	UpdateDialog.Builder mydl = new UpdateDialog.Builder(mActivity);
        	mydl.setTitle(getResources().getString(R.string.dialog_update_title));
        	mydl.setMessage(message);
        	mydl.setPositiveButton(getResources().getString(R.string.dialog_update_now), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int whichButton){
        			dialog.dismiss();
        			// Choosing to update now records check_version as true, and choosing later
        			// records it as false.
        			mVersionStatus.startDownload(UserSettingActivity.this, version.getClientVersion());
        			getConfig().setBoolean("check_version", true);
        		}
        	});
        	mydl.setNegativeButton(getResources().getString(R.string.dialog_update_later), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int whichButton){
        			dialog.dismiss();
        			getConfig().setBoolean("check_version", false);
        		}
        	});
			dialog = mydl.create();
			
            break;
        case 1:
        	// Same layout as the optional message, with the app name added before the version
        	// number.
        	final String   forceMessage = getString(R.string.found_version) + getResources().getString(R.string.app_name) + " " +version.getClientVersion().getNumber() + "\n" + getString(R.string.app_size) + "\uff1a " 
	        	+ version.getClientVersion().getFileSize()
        	+ "\n\n" + version.getClientVersion().getDescription();
        	// ForceUpdateDialog is used instead of UpdateDialog for upgrades of type FORCE.
        	ForceUpdateDialog.Builder  forceDialogBuilder = new ForceUpdateDialog.Builder(mActivity);
        	forceDialogBuilder.setTitle(getResources().getString(R.string.dialog_must_update_title));
        	forceDialogBuilder.setMessage(forceMessage);
        	// Every button in the forced dialog is labelled "update now" and starts the download.
        	forceDialogBuilder.setPositiveButton(getResources().getString(R.string.dialog_update_now), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int whichButton){
        			dialog.dismiss();
        			mVersionStatus.startDownload(UserSettingActivity.this, version.getClientVersion());

        		}
        	});
        	forceDialogBuilder.setNegativeButton(getResources().getString(R.string.dialog_update_now), new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int whichButton){
        			dialog.dismiss();
        			mVersionStatus.startDownload(UserSettingActivity.this, version.getClientVersion());

        		}
        	});
        	dialog = forceDialogBuilder.create();
        	break;
        }
        return dialog;
    }
	
	
	private void logout(){
		// The progress indicator shown here is hidden again in call, onComplete or onError.
		showProgress();
		Log.v("sss", "logout");
		Exec.exe(new Task<Boolean>() {
			
			@Override
			public Boolean call() throws Exception {
				hideProgress();
				// The Session result is only logged in onComplete; the local cleanup there runs
				// whether it is true or false.
				boolean result  = mSession.logout();
				return result;
			}

			@Override
			public void onComplete(Boolean result) {
				// Clears the saved password, the unread count, the stored login name and password,
				// web view cookies and locally stored messages, so the next start has no saved
				// login.
				finish();
				hideProgress();
				LogUtil.getLogger().d("-----result----" + result);
				getConfig().setString("smcp_user_password_key", "");
				getConfig().setLong("unread_count_message", 0);
				ShareprefenceUtil.setLoginUserName(getActivityZ(), "");
				ShareprefenceUtil.setLoginPassword(getActivityZ(), "");
				LoginUtil.getInstance().clearWebViewCookie(UserSettingActivity.this);
				//消除本地保存的消息
				LauncherModel.deleteDatase(getApplicationZ().getApplicationContext());
				// Theme 0 uses MainActivity and theme 1 uses StyleTabMainActivity; any exception
				// here is caught and printed so the steps below still run.
				try {
					if(ThemeSettingConfig.getTheme(mActivity) == 0){
						((MainActivity)mActivity).goHome();//回到首页
						((MainActivity)mActivity).logOut();
					}else if(ThemeSettingConfig.getTheme(mActivity) == 1){
						((StyleTabMainActivity)mActivity).goHome();//回到首页
						((StyleTabMainActivity)mActivity).logOut();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Request request = new Request(4096);
				doCommand(request);
				Log.d("calendar","token:" + AuthHelper.getInstance(UserSettingActivity.this).getToken());
				//告诉校历，游客状态
				CalendarManager.getInstance().saveIsVisitor(UserSettingActivity.this, AuthHelper.getInstance(UserSettingActivity.this).isVisitor());
				CalendarManager.getInstance().updateToken(UserSettingActivity.this, AuthHelper.getInstance(UserSettingActivity.this).getToken());
				// HTTP shutdown comes last, after every step above has run.
				HttpManager.shutdown();
			}

			@Override
			public void onError(Exception ex) {
				LogUtil.getLogger().e(ex);
				hideProgress();
				ExceptionPolicy.processException(getApplicationZ(), ex);
			}
		});
	}
	
	
	private void update() {
		// The client version string sent to the service is fixed in this code, not read from the
		// installed package.
		update.getUpgradeInfo("4.3.0", TOSType.Android, new AsyncMethodCallback<TUpgradeInfo>() {

			@Override
			public void onComplete(TUpgradeInfo response) {
				version = response;
				// With client version info present, a flag of 1 marks a new version, and the
				// upgrade type picks the dialog: OPTIONAL builds dialog 0, FORCE builds dialog 1.
				if (version.getClientVersion() != null){
					if (version.getNewVersionFlag().getValue() == 1 ) {
						newVersion.setVisibility(View.VISIBLE);
						getConfig().setBoolean("new_version", true);
					}
					if(version.getClientVersion().getUpgradeType().equals(TUpgradeType.OPTIONAL)){
						UserSettingActivity.this.onCreateDialog(0).show();
					}else if(version.getClientVersion().getUpgradeType().equals(TUpgradeType.FORCE)){
						UserSettingActivity.this.onCreateDialog(1).show();
					}
				}else 
					if(version.getNewVersionFlag().getValue() == 0){
					ToastUtils.showToast(mActivity,getString(R.string.not_new_version));
					newVersion.setVisibility(View.INVISIBLE);
					getConfig().setBoolean("new_version", false);
					}
			}

			@Override
			public void onError(Exception e) {
				ExceptionPolicy.processException(getApplicationZ(), e);
			}
		});
	}
//		清除缓存
		public class MyTask extends AsyncTask<File, Long, Boolean> {  
			ProgressDialog progress;
			@Override
			protected void onPreExecute() {
				  progress = ProgressDialog.show(mActivity, "",
								getString(R.string.user_setting_clean_ing), true);
			}
			@Override  
	        protected Boolean doInBackground(File... file)  
	        {  
				// The File passed to execute is not read; the image loader's own disc cache is
				// cleared.
				getImageLoader().clearDiscCache();
	            return true;  
	        }  
			
			 @Override  
		        protected void onPostExecute(Boolean b)  
		        {  
				     progress.dismiss();
				     // doInBackground always returns true, so the label is always reset to zero
				     // and the success toast always shown.
				     cacheNum.setText("0.00M");
				     ToastUtils.showToast(mActivity,getString(R.string.user_setting_clean_success),Gravity.BOTTOM,0);
		        } 

			@Override
			protected void onProgressUpdate(Long... values) {
			}  
	      
	    }
		
		@Override
		public int returnTitlteBackground() {
			// The title bar background follows the theme chosen in ThemeSettingConfig.
			return ThemeSettingConfig.getThemeTitleId(mActivity);
		}
}
