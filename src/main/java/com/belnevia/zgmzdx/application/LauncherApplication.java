/*
 * The app-wide singleton that sets up shared services at start-up and relays system events to the
 * parts of the app that listen. onCreate stores the static instance, parses the XML mapping,
 * starts push, builds the icon cache and launcher model, and then registers receivers and
 * observers. Package add and remove broadcasts, hybrid-install broadcasts and changes to download
 * rows fan out to the registered StatusListeners, while changes under favorites reload the model.
 * The login listener stores the credentials, syncs the calendar token, and may route the user to a
 * profile-completion screen first.
 */
package com.belnevia.zgmzdx.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.google.inject.Inject;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.login.LoginManager;
import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.OnLoginListener;
import com.belnevia.jinzhiws.activity.calendar.util.CalendarManager;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.providers.downloads.Downloads;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.command.DBCommand;
import com.belnevia.sdk.ui.view.advance.lancher.IconCache;
import com.belnevia.sdk.utils.Utils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.StyleTabMainActivity;
import com.belnevia.zgmzdx.activity.login.ConsummateMsgActivity;
import com.belnevia.zgmzdx.activity.xml.XMLSaxParseUtil;
import com.belnevia.zgmzdx.config.DbCommandImp;
import com.belnevia.zgmzdx.config.PushAssist;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.provider.PlatformSettings;

import java.util.ArrayList;
import java.util.List;

import org.elderen.push.config.Configurations;

public class LauncherApplication extends AbsApplication {
	/**
	 * Set at the start of onCreate, so getInstance returns null before the application has been
	 * created.
	 */
	private static LauncherApplication launcherApplication;// 当前实例
	private LauncherModel mModel;
	private IconCache mIconCache;
	private InstalledReceiver mInstalledReceiver;
	private DownloadChangeObserver mDownloadChangeObserver;
	/**
	 * Shared by InstalledReceiver and DownloadChangeObserver, which both walk it on each event.
	 * Callers add and remove entries through the register and unregister methods.
	 */
	private List<StatusListener> mDownloadStatusListenerList = new ArrayList<LauncherApplication.StatusListener>();
	/**
	 * Handed to DownloadChangeObserver, so its onChange calls are delivered through this handler.
	 */
	@Inject
	private Handler mHandler;

    public boolean m_bKeyRight = true;
    public BMapManager mBMapManager = null;

    /**
     * Built with a Handler on the thread that creates the application, so onChange runs there. The
     * observer reaches mModel, which onCreateApplication must build before the observer is
     * registered.
     */
    private final ContentObserver mFavoritesObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            mModel.startLoader(LauncherApplication.this, false, false);
        }
    };

    @Inject
    Session session;
	@Override
	public void onCreate() {
		super.onCreate();
		launcherApplication = this;
		Log.d("testtime", "----app-----onCreate-----");
		XMLSaxParseUtil.getInstance().mappingParseXml();
		Log.d("testtime", "------XMLSaxParseUtil--------");
		// This must run before registerReceiver, because the favorites observer registered there
		// calls mModel.startLoader.
		onCreateApplication();
		Log.d("testtime", "-------onCreateApplication-------");
		registerReceiver();
		Log.d("testtime", "--------------");
        // The token is read from the injected session each time it is asked for, so a token that
        // is renewed later is still picked up.
        LoginManager.getInstance(launcherApplication).setiTokenEvent(new LoginManager.ITokenEvent() {
            @Override
            public String getToken() {
                return session.getToken();
            }
        });
    }

    /**
	 *
	 * @return 当前实例
	 */
	public static LauncherApplication getInstance() {
		return launcherApplication;
	}

	private void onCreateApplication() {
		Log.d("testtime", "-----startPushRequest---------");
		PushAssist.startPushRequest(this);
		Log.d("testtime", "---PushAssist--startPushRequest---------");
		mIconCache = new IconCache(this);
		mIconCache.setDefaultBitmap(R.drawable.home_ic_default);
		// The model shares the cache that was just configured, so icons that fail to load fall
		// back to the default bitmap.
		mModel = new LauncherModel(mIconCache);
		Log.d("testtime", "-----startPushRequest--------setDefaultBitmap-");
	}

	private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, and a filter with no data scheme would not
        // match them.
        filter.addDataScheme("package");
        // The hybrid-install action has no data scheme, so it needs a filter of its own. The same
        // receiver instance is registered under both filters.
        IntentFilter hybirdFilter = new IntentFilter();
        hybirdFilter.addAction("android.intent.action.HYBIRD_INSTALL_COMPLETE");
        mInstalledReceiver = new InstalledReceiver();
        registerReceiver(mInstalledReceiver, filter);
        registerReceiver(mInstalledReceiver, hybirdFilter);


		mDownloadChangeObserver = new DownloadChangeObserver(mHandler);
		// With notifyForDescendants set to true, a change to any single download row under the URI
		// also triggers the observer.
		getContentResolver().registerContentObserver(
				Downloads.CONTENT_URI, true, mDownloadChangeObserver);

		 getContentResolver().registerContentObserver(PlatformSettings.Favorites.CONTENT_URI, true,
	                mFavoritesObserver);

		// A module's silent re-login failed: open the login screen.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// setPackage keeps the login intent inside this app. FLAG_ACTIVITY_NEW_TASK is
				// needed because the activity is started from the application context rather than
				// from an activity.
				Intent login = new Intent(getLoginAction());
				login.setPackage(getPackageName());
				login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(login);
			}
		}, new IntentFilter("android.intent.action.SESSION_FAILED"));
	}

	private void unregisterReceiver() {
		// One call removes the receiver for both filters it was registered under.
		unregisterReceiver(mInstalledReceiver);
		getContentResolver().unregisterContentObserver(mDownloadChangeObserver);
		getContentResolver().unregisterContentObserver(mFavoritesObserver);
	}

	@Override
	public Configurations getPushConfigurations() {

        return new Configurations.Builder(getApplicationContext())
                .enableLogging()
                .setPushDomain("@push.service.example")
                .setPushHost("push.service.example")
                .setPushPort(5335)
                .enableMd5()
                .build();
    }

	@Override
	public DbManager.DbConfig getDbConfig() {
		DbManager.DbConfig mDaoConfig = new DbManager.DbConfig();
		mDaoConfig.setContext(getApplicationContext());
		mDaoConfig.setDbName("smcp.db");
		mDaoConfig.setDbVersion(3);
		return mDaoConfig;
	}

    @Override
    public HttpManager.HttpConfig getHttpConfig() {
        return null;
    }

    @Override
	public void registerCommand() {
		// Commands are looked up by the simple class name of DBCommand, which maps to
		// DbCommandImp.
		registerCommand(DBCommand.class.getSimpleName(),
				DbCommandImp.class);
	}

	@Override
	public String getLoginAction() {
		return "belnevia.intent.action.LOGIN";
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		unregisterReceiver();
	}

	/**
	 * Connects the single shared model to the caller's callbacks and returns that model. It must
	 * not be called before onCreate has built mModel.
	 */
	public LauncherModel setCallback(LauncherModel.Callbacks callbacks) {
		mModel.initialize(callbacks);
		return mModel;
	}

	public LauncherModel getModel() {
		return mModel;
	}

	public IconCache getIconCache() {
		return mIconCache;
	}

	/**
	 * The progress dialog is shown when login starts and dismissed on both success and failure.
	 */
	private OnLoginListener mLoginListener = new OnLoginListener() {

		@Override
		public void onLoginStart(Context context) {
			Log.v("ddd", "onLoginStart");
			showProgressDialog(context);
		}

		@Override
		public void onLoginSuccessfully(Context context, String username,
				String password) {
			Log.v("ddd", "onLoginSuccessfully username:" + username);
			// This may open the profile-completion screen before the preferences below are
			// written.
			checkUserInfo(context,username,password);
			// The account and avatar the module apps show.
			OUser user = AuthHelper.getInstance(context).getUser();
			// USER_PHOTO is an empty string when the avatar id is not positive. For example, an
			// avatar of 0 stores "", while an avatar of 42 stores the URL built from 42.
			PreferenceManager.getDefaultSharedPreferences(LauncherApplication.this).edit().putString("USER_NAME", username)
					.putString("USER_PHOTO", user.getAvatar() > 0 ? UrlConfig.getUserAvatarUrl(user.getAvatar()) : "").commit();

            ShareprefenceUtil.setLoginUserName(LauncherApplication.this,username);
            ShareprefenceUtil.setLoginPassword(LauncherApplication.this,password);
            Log.d("calendar","token updated");
            // The calendar module gets the visitor flag and the current token from AuthHelper
            // after each successful login.
            CalendarManager.getInstance().saveIsVisitor(context, AuthHelper.getInstance(context).isVisitor());
            CalendarManager.getInstance().updateToken(context, AuthHelper.getInstance(context).getToken());

            dismissProgressDialog();
            // The login is recorded together with the numeric value of the current identity's
            // credential type.
            com.loopj.android.http.login.LoginManager.getInstance(getApplicationContext()).recordLoginMsg(username,password,AuthHelper.getInstance(getApplicationContext()).getIdentity().getCredentialType().getValue());
		}

		@Override
		public void onLoginFailed(final Exception e) {
			Log.v("ddd", "onLoginFailed:");
			e.printStackTrace();
			dismissProgressDialog();
			// The exception is passed on with an empty message, so ExceptionPolicy decides how to
			// report it.
			ExceptionPolicy
					.processException(LauncherApplication.this, e, "");
		}
		
	};

	public OnLoginListener getLoginListener() {
		return mLoginListener;
	}

	/**
	 * 注册下载监听器StatusListener
	 * 
	 * @param StatusListener
	 * */
	public void registerDownloadStatusListener(StatusListener StatusListener) {
		// The contains check keeps each listener in the list only once, so a single unregister
		// call removes it.
		if (!mDownloadStatusListenerList.contains(StatusListener))
			mDownloadStatusListenerList.add(StatusListener);
	}

	/**
	 * 注销下载监听器StatusListener
	 * 
	 * @param StatusListener
	 * */
	public void unregisterDownloadStatusListener(
			StatusListener StatusListener) {
		if (mDownloadStatusListenerList.contains(StatusListener))
			mDownloadStatusListenerList.remove(StatusListener);
	}

	private class InstalledReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again because this one receiver is registered under both
			// filters. Any of the three actions notifies every listener.
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
					|| intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
					|| intent.getAction().equals("android.intent.action.HYBIRD_INSTALL_COMPLETE")) {
				for (StatusListener listener : mDownloadStatusListenerList) {
					listener.onInstallStatusChanged();
				}
			}
		}
	}

	private class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			for (StatusListener s : mDownloadStatusListenerList) {
				s.onDownloadStatusChanged();
			}
		}
	}

	public interface StatusListener {
		/** 下载状态变化监听器 */
		void onDownloadStatusChanged();

		/** 安装状态变化监听器 */
		void onInstallStatusChanged();
	}

	private void checkUserInfo(Context context,String uerName,String password){
		OUser user = AuthHelper.getInstance(context).getUser();
		// The profile counts as incomplete when the avatar is 0, the gender is missing or has
		// value 0, or the nickname is empty. In that case the user and the credentials are handed
		// to ConsummateMsgActivity, and only the username is saved here.
		if (user.getAvatar() == 0l ||user.getGender()== null || user.getGender().getValue() == 0 || Utils.isNullOrEmpty(user.getNickname())) {
			Bundle data = new Bundle();
			data.putSerializable("OUser", user);
			data.putString("smcp_user_name_key", uerName);
			data.putString("smcp_user_password_key", password);
			
			Intent intent = new Intent();
			intent.setClass(context, ConsummateMsgActivity.class);
			intent.putExtras(data);
			context.startActivity(intent);
			
			getPreferenceConfig().setString("smcp_user_name_key", uerName);
		}else {
			getPreferenceConfig().setString("smcp_user_name_key", uerName);
			// The password is saved only on this branch, where the profile is complete.
			getPreferenceConfig().setString("smcp_user_password_key", password);
		}
	}

	@Override
	public String getUsername() {
		// Returns an empty string until checkUserInfo has saved a username.
		return getPreferenceConfig().getString("smcp_user_name_key", "");
	}

	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// Code 2 shows a network-error toast and code 3 asks for valid search conditions. Any
			// other code does nothing.
			if (iError == 2) {
				Toast.makeText(LauncherApplication.getInstance()
						.getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(LauncherApplication.getInstance()
						.getApplicationContext(), "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// 非零值表示key验证未通过
			if (iError != 0) {
				// This writes the flag on the shared instance, so it relies on onCreate having
				// already run.
				LauncherApplication.getInstance()
				.m_bKeyRight = false;
			} else {
				LauncherApplication.getInstance()
				.m_bKeyRight = true;
			}
		}
	}

	/**
	 * A theme value of 0 opens MainActivity and any other value opens StyleTabMainActivity.
	 * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the target.
	 */
	public static void toHome(Context context){
		Intent homeIntent = new Intent();
		if (ThemeSettingConfig.getTheme(context) == 0)
			homeIntent.setClass(context,
					MainActivity.class);
		else
			homeIntent.setClass(context,
					StyleTabMainActivity.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(homeIntent);
	}
}
