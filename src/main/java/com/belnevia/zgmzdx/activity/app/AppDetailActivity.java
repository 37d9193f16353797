/*
 * Shows one application's details and lets the user install or open it, rate it, and remove it.
 * The app is found by the object, id or URL passed in the intent. onCreate binds the views, then
 * initData starts an asynchronous fetch whose result replaces appDetail, sets the numeric status
 * mStatus and drives fillView and updateState. mStatus is a bit-flag value from AppStatus that the
 * install, remove and rating buttons all read. Download and install events from the application's
 * status listener recompute mStatus and reach the views as mHandler messages. Rating goes through
 * a managed dialog, and removal through an async service call followed by local file cleanup.
 */
package com.belnevia.zgmzdx.activity.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.identity.AuthHelper;
import com.belnevia.jslibrary.Utility;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.application.TAppDataOptions;
import com.belnevia.scc.api.internal.application.TAppRunType;
import com.belnevia.scc.api.internal.application.TAppStat;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.FileSizeFormat;
import com.belnevia.sdk.utils.PackageUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainFragment;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.widget.ContentDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class AppDetailActivity extends AbsFragmentActivity implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener {

	/**
	 * Intent extra keys read by initData; the full object under "appDetail" takes priority over
	 * the id, and the id over the URL.
	 */
	public static final String EXTRA_APP_ID = "EXTRA_APP_ID";
	public static final String EXTRA_APP_URL = "EXTRA_APP_URL";

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_VALUE_APP = 0x1;

	private LinearLayout detailBg;
	private ImageView appIcon;
	private TextView appName;
	private RatingBar ratingBar;
	private TextView appVersion;
	private TextView appSize;
	private TextView appIntroduce;
	private Button appInstall;
	private Button removeAppBtn;

	private LinearLayout appScreenShot;

	private Button mValuteState;

	private RatingBar mDialogRatingBar;
	private TextView mDialogRateingValue;
	
	private ProgressBar mProgressBar;

	@Inject
	private OApplicationService.Iface getDetail;

	@Inject
	private OApplicationService.AsyncIface mApplicationIface;

	/**
	 * Screenshot ids from the last fetch, rebuilt by fillView so a reload does not add duplicate
	 * images.
	 */
	private List<Long> appScreenShotList = new ArrayList<Long>();

	@Inject
	private AppStatus mAppStatus;

	private TApplication appDetail;

	private LayoutInflater inflater;

	/**
	 * Status flags from AppStatus; 32 shows the remove button, 128 gets special button text and
	 * messages, and bit masks in the query methods choose which events are checked.
	 */
	private int mStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_detail);
		findView();
		// Must be read before initData, which dereferences appDetail when the "appDetail" extra is
		// present.
		appDetail = (TApplication) getIntent().getSerializableExtra("appDetail");
		initData();
		addListener();
	}

	/**
	 * Picks the fetch source in priority order; with none of the three extras no fetch starts and
	 * the views keep their layout defaults. Each call also registers mStatusListener, and
	 * onDestroy unregisters it.
	 */
	private void initData() {
		if (getIntent().hasExtra("appDetail")) {
			long appId = appDetail.getId();
			getDataById(appId);
		} else if (getIntent().hasExtra(EXTRA_APP_ID)) {
			long appId = getIntent().getLongExtra(EXTRA_APP_ID, 0);
			getDataById(appId);
		} else if (getIntent().hasExtra(EXTRA_APP_URL)) {
			String url = getIntent().getStringExtra(EXTRA_APP_URL);
			getDataByUrl(url);
		}
		mApplication = (LauncherApplication) getApplicationZ();
		mApplication.registerDownloadStatusListener(mStatusListener);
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
		return getString(R.string.app_detail);
	}

	@Override
	public void onBackAction() {
		finish();
	}

	private void findView() {
		mProgressBar = (ProgressBar) findViewById(R.id.app_progess_bar);

		detailBg = (LinearLayout) findViewById(R.id.app_detail_bg);
		appIcon = (ImageView) findViewById(R.id.app_icon);
		appName = (TextView) findViewById(R.id.app_name);
		ratingBar = (RatingBar) findViewById(R.id.value_star);
		appVersion = (TextView) findViewById(R.id.app_version);
		appSize = (TextView) findViewById(R.id.app_size);
		appIntroduce = (TextView) findViewById(R.id.app_introduce);
		appInstall = (Button) findViewById(R.id.app_install);

		mValuteState = (Button) findViewById(R.id.app_value_state);

		appScreenShot = (LinearLayout) findViewById(R.id.app_detail_image);

		removeAppBtn = (Button) findViewById(R.id.app_remove_app);

		inflater = LayoutInflater.from(this);
	}

	/**
	 * Called only from fetch completion, after call() has set mStatus, so the button texts and
	 * remove visibility match the new data.
	 */
	private void fillView() {
		LogUtil.getLogger().d(appDetail.getInstallUrl());

		getImageLoader().displayImage(
				UrlConfig.getAppIconUrl(appDetail.getIcon()), appIcon,
				Define.CIRCULAR_OPTIONS);
		appName.setText(appDetail.getName());

		TAppStat appStat = appDetail.getStatInfo();
		if (appStat != null) {
			// The server rating is on a tenfold scale and is rounded up to whole stars, for
			// example 45 becomes 4.5 and then 5, and 40 stays 4.
			float value = (float) Math
					.ceil(appStat.getRatingAvg().intValue() / 10f);
			LogUtil.getLogger().d("============appName: value:" + value);
			ratingBar.setVisibility(View.VISIBLE);
			ratingBar.setRating(value);
		} else {
			ratingBar.setVisibility(View.GONE);
		}
		appVersion.setText(new StringBuilder(getString(R.string.app_version))
				.append(":").append(appDetail.getDetailInfo().getVersion())
				.toString());
		appSize.setText(new StringBuilder(getString(R.string.app_size))
				.append(":")
				.append(FileSizeFormat.getSizeString(appDetail.getDetailInfo()
						.getSize())).toString());
		appIntroduce.setText(appDetail.getDetailInfo().getDescription());

		// Status 128 always shows the add-to-desktop text; other values are mapped by AppStatus
		// with that text as fallback.
		if (mStatus == 128) {
			appInstall.setText(R.string.market_app_add_desktop);
		} else {
			appInstall
					.setText(mAppStatus.convertRes(mStatus, R.string.market_app_add_desktop));
		}

		Log.d("getScreenShots",
				"getScreenShots--> "
						+ appDetail.getDetailInfo().getScreenShots());
		if (appDetail.getDetailInfo().getScreenShots() != null
				&& appDetail.getDetailInfo().getScreenShots().size() > 0) {

			// Clears views and ids left from an earlier fetch before appending the new ones.
			if (appScreenShot.getChildCount() > 0) {
				appScreenShot.removeAllViews();
				appScreenShotList.clear();
			}

			appScreenShot.setVisibility(View.VISIBLE);
			appScreenShotList.addAll(appDetail.getDetailInfo()
					.getScreenShots());
			for (int i = 0; i < appScreenShotList.size(); i++) {
				LinearLayout iamgeLayout = (LinearLayout) inflater.inflate(
						R.layout.app__screen_shot_item, null);
				ImageView image = (ImageView) iamgeLayout
						.findViewById(R.id.app_screen_item_view);
				getImageLoader().displayImage(
						UrlConfig.getAppDetailImageUrl(appScreenShotList.get(i)),
						image, Define.NORMAL_OPTIONS);
				appScreenShot.addView(iamgeLayout);
			}
		} else {
			appScreenShot.setVisibility(View.GONE);
		}

		updateState();

		// The remove button is shown only for status 32; onClick and mHandler apply the same rule
		// after later changes.
		if (mStatus == 32) {
			removeAppBtn.setVisibility(View.VISIBLE);
		} else {
			removeAppBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the rating button from the stat info: hidden without stats, disabled with the "rated"
	 * text once rated, otherwise enabled only for a signed-in user when the app is built in, its
	 * open URL resolves, its package is installed or its local script file exists.
	 */
	private void updateState() {
		if (appDetail.getStatInfo() != null) {
			boolean isRated = false;
			// A null rated flag is treated as not rated.
			if (appDetail.getStatInfo().isRated() != null) {
				isRated = appDetail.getStatInfo().isRated();
			}
			LogUtil.getLogger().d(
					"appDetail.getStatInfo().isRated()=" + isRated);
			mValuteState.setVisibility(View.VISIBLE);
			if (isRated) {
				mValuteState.setEnabled(false);
				mValuteState.setText(R.string.app_value_yes);
			} else {
				if (AuthHelper.getInstance(this).isVisitor()) {
					LogUtil.getLogger().d(
							"appDetail.getStatInfo() isVisitor");
					mValuteState.setEnabled(false);
				} else if (appDetail.getRunType() == TAppRunType.BUILD_IN) {
					mValuteState.setEnabled(true);
				} else if (PackageUtils.isUriAvailable(this,
						appDetail.getOpenUrl())) {
					mValuteState.setEnabled(true);
				} else if (PackageUtils.isPackageInstall(this,
						appDetail.getOpenUrl())) {
					mValuteState.setEnabled(true);
				} else if (Utility.jsFileExsit(Utility.getJsUrlFromopenUrl(this, appDetail
						.getOpenUrl()))) {
					mValuteState.setEnabled(true);
				} else {
					mValuteState.setEnabled(false);
				}
				
				LogUtil.getLogger().d(
						"appDetail.getStatInfo() appDetail.getRunType():"
								+ appDetail.getRunType());
				LogUtil.getLogger().d(
						"appDetail.getStatInfo() appDetail:"
								+ appDetail.getOpenUrl());

				mValuteState.setText(R.string.app_value_no);
			}
		} else {
			LogUtil.getLogger().d("no stat...");
			mValuteState.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
	}

	/**
	 * Builds the rating dialog; the dialog's rating bar and value label are stored in fields that
	 * onRatingChanged and the positive button read.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_VALUE_APP:
			ContentDialog.Builder builder = new ContentDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.app_value_name));

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.app_value_view, null);

			mDialogRatingBar = (RatingBar) view.findViewById(R.id.value_star);
			mDialogRateingValue = (TextView) view
					.findViewById(R.id.value_star_value);
			// Shows the initial star count as a whole number in the label.
			mDialogRateingValue.setText(getString(R.string.app_value, (int) mDialogRatingBar.getRating()));
			mDialogRatingBar.setOnRatingBarChangeListener(this);

			builder.setContentView(view);

			builder.setPositiveButton(
					getResources().getString(R.string.dialog_positive),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// The star value is truncated to an int and sent as stars times ten,
							// so 4 stars are sent as 40, matching the scale fillView divides by.
							final int numStars = (int) mDialogRatingBar
									.getRating();

							LogUtil.getLogger().d("numStars:" + numStars);
							Exec.exe(new Task<Void>() {
								@Override
								public Void call() throws Exception {
									getDetail.ratingApp(Collections
											.singletonMap(appDetail.getId(),
													numStars * 10));
									return null;
								}

								@Override
								public void onComplete(Void result) {
									mValuteState.setEnabled(false);
									mValuteState.setText(R.string.app_value_yes);
									// Marks the local copy as rated so a later updateState keeps
									// the button disabled.
									appDetail.getStatInfo().setRated(true);
								}

								@Override
								public void onError(Exception ex) {
									ExceptionPolicy.processException(
											getApplicationZ(), ex);
								}
							});

							// The dialog closes at once; the rating request finishes on its own
							// and only then changes the button.
							dialog.dismiss();
						}
					});
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mApplication.unregisterDownloadStatusListener(mStatusListener);
	}

	private void addListener() {
		mValuteState.setOnClickListener(this);
		appInstall.setOnClickListener(this);
		removeAppBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_value_state:
			// At status 128 a fixed message is shown instead of the rating dialog.
			if (mStatus == 128) {
				ToastUtils.showToast(this, "应用已被禁止或当前版本不支持");
			} else {
				showDialog(DIALOG_VALUE_APP, null);
			}
			break;
		case R.id.app_install:
			// Ignored until a fetch has filled appDetail.
			if (appDetail == null) {
				break;
			} else {
				// Resets the progress bar before the action; later progress arrives through
				// mHandler.
				mProgressBar.setProgress(0);
				// The status before the action decides below whether the click is reported as a
				// download.
				int before = mStatus;
				// AppStatus performs the action for the current status and returns the new one.
				mStatus = mAppStatus.action(this, appDetail, mStatus);
				if (mStatus == 128) {
					appInstall.setText(R.string.market_app_add_desktop);
				} else {
					appInstall.setText(mAppStatus.convertRes(mStatus));
				}
				if (mStatus == 32) {
					removeAppBtn.setVisibility(View.VISIBLE);
				} else {
					removeAppBtn.setVisibility(View.GONE);
				}
				// A download or update started (2 or 64 before the action, with or without the
				// add bit 1) is also reported to the server; the break skips the toast branch.
				if ((before & 0xFFFE) == 2 || (before & 0xFFFE) == 64) {
					updateDownApp(appDetail.getId());
					break;
				} else if (mStatus == 128) {
					ToastUtils.showToast(this, getString(R.string.open_build_in_error));
				}

			}
			break;
		case R.id.app_remove_app:
			// Removal is only allowed while the status is 32, the same state in which the button
			// is visible.
			if(mStatus == 32) {
				removeAppById(this, appDetail.getId());
			}
			break;
		}
	}

	/**
	 * Fetches by URL for the Android OS type; the status is computed in call(), ahead of
	 * onComplete, and progress is hidden on both success and error.
	 */
	private void getDataByUrl(final String url) {
		LogUtil.getLogger().d("getDataByUrl url =" + url);
		showProgress();
		Exec.exe(new Task<TApplication>() {
			@Override
			public TApplication call() throws Exception {
				TApplication result = getDetail.getAppByUrl(url, TOSType.Android);
				LogUtil.getLogger().d("getDataByUrl result =" + result);
				mStatus = mAppStatus.covertStatus(AppDetailActivity.this, result);
				return result;
			}

			@Override
			public void onComplete(TApplication result) {
				appDetail = result;
				fillView();
				hideProgress();
			}

			@Override
			public void onError(Exception ex) {
				ExceptionPolicy.processException(getApplicationZ(), ex);
				hideProgress();
			}
		});
	}

	private void getDataById(final long appId) {
		LogUtil.getLogger().d("appId=" + appId);

		// Requests only the detail and stat parts of the application, which are what fillView and
		// updateState read.
		final TAppDataOptions options = new TAppDataOptions();
		options.setAll(false);
		options.setDetail(true);
		options.setTime(false);
		options.setStat(true);
		options.setRole(false);

		showProgress();
		Exec.exe(new Task<TApplication>() {
			@Override
			public TApplication call() throws Exception {
				TApplication result = getDetail.getApp(appId, options);
				mStatus = mAppStatus.covertStatus(AppDetailActivity.this, result);
				return result;
			}

			@Override
			public void onComplete(TApplication result) {
				appDetail = result;
				fillView();
				hideProgress();
			}

			@Override
			public void onError(Exception ex) {
				ExceptionPolicy.processException(getApplicationZ(), ex);
				hideProgress();
			}
		});
	}

	/**
	 * Attached only to the dialog's rating bar, so it updates the dialog label with the truncated
	 * star count.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		LogUtil.getLogger().d("onRatingChanged :" + rating);
		mDialogRateingValue.setText(getString(R.string.app_value, (int) rating));
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

	private LauncherApplication mApplication;

	private static final int MSG_INVAIDATE_LIST_WITH_INSTALL = 1;
	private static final int MSG_INVAIDATE_LIST_NO_INSTALL = 2;
	private static final int MSG_INVAIDATE_LIST_PROGRESSBAR = 3;

	/**
	 * Applies status changes sent by the query methods; arg1 carries the new status, or the
	 * downloaded amount for a progress message.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			if (msg.arg1 == 32) {
				removeAppBtn.setVisibility(View.VISIBLE);
			} else {
				removeAppBtn.setVisibility(View.GONE);
			}
			switch (msg.what) {
			case MSG_INVAIDATE_LIST_WITH_INSTALL:
				appInstall.setText(mAppStatus.convertRes(msg.arg1));
				// When bit 16 is set in the new status the bar is filled to 100.
				if ((msg.arg1 & 16) == 16) {
					mProgressBar.setProgress(100);
				}
				break;
			case MSG_INVAIDATE_LIST_NO_INSTALL:
				appInstall.setText(mAppStatus.convertRes(msg.arg1));
				break;
			case MSG_INVAIDATE_LIST_PROGRESSBAR:
				// A zero amount is skipped so the bar is not reset to empty.
				if (msg.arg1 != 0) {
					mProgressBar.setProgress(msg.arg1);
				}
				break;
			}
		}
	};

	private LauncherApplication.StatusListener mStatusListener = new LauncherApplication.StatusListener() {
		@Override
		public void onInstallStatusChanged() {
			queryOpenStatus();
		}

		@Override
		public void onDownloadStatusChanged() {
			queryDownloadStatus();
		}
	};

	/**
	 * Acts only when mStatus has bit 16 or 32 set (mask 0x30); it recomputes the status and sends
	 * a message only if the status changed.
	 */
	private void queryOpenStatus() {
		// The local copy keeps the message tied to the object checked here even if a fetch
		// replaces appDetail.
		final TApplication key = appDetail;
		if (appDetail == null) {
			Log.e("ddd", "queryOpenStatus no detail");
			return;
		}
		if ((mStatus & 0x30) != 0) {
			int status = mAppStatus.covertStatus(this ,key);
			Log.v("ddd", "queryOpenStatus mStatus:" + mStatus + " status:" + status + " " + key.getName());
			if (mStatus != status) {
				mStatus = status;
				Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_NO_INSTALL);
				msg.obj = key;
				msg.arg1 = status;
				msg.sendToTarget();
			}
		}
	}

	/**
	 * Acts only when mStatus has bit 2, 4 or 8 set (mask 0xe). A status change sends one message,
	 * and a progress message follows on every call that passes the mask.
	 */
	private void queryDownloadStatus() {
		final TApplication key = appDetail;
		if (appDetail == null) {
			Log.e("ddd", "queryDownloadStatus no detail");
			return;
		}
		if ((mStatus & 0xe) != 0) {
			int status = mAppStatus.converDownloadStatus(key.getInstallUrl(), 0);
			Log.v("ddd", "queryDownloadStatus mStatus:" + mStatus + " status:" + status + " " + key.getName());
			if (mStatus != status) {
				mStatus = status;
				Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_WITH_INSTALL);
				msg.obj = key;
				msg.arg1 = status;
				msg.sendToTarget();
			}
			Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_PROGRESSBAR);
			msg.obj = key;
			msg.arg1 = mAppStatus.getDownloadBytes(key);
			msg.sendToTarget();
		}
	}
	
	/**
	 * Returns a percentage, for example 512 of 2048 gives 25; a maximum of -1 gives 0.
	 */
	public int getProgressValue(long maxValue, long currentValue) {
		if (maxValue == -1) {
			return 0;
		}
		return (int) (currentValue * 100 / maxValue);
	}

	/**
	 * Reports the download to the server on a separate thread, mapping the app id to APP_DETAIL,
	 * with no result handling.
	 */
	private void updateDownApp(final long appId) {
		new Thread() {

			public void run() {
				Map<Long, Long> codeMap = new HashMap<Long, Long>();
				codeMap.put(appId, APP_DETAIL);
				getDetail.downApp(codeMap);
			};
		}.start();

	}

	private static final long APP_DETAIL = 1;

	/**
	 * The local database entry is deleted before the server call and stays deleted whatever the
	 * server returns. On success the list flag for MainFragment is set, the details are reloaded
	 * and the local script directory is removed.
	 */
	private void removeAppById(Context context, final long id) {
		LauncherModel.deleteItemInDatase(context, id);
		mApplicationIface.removeUserApplications(Collections.singleton(id),
				new AsyncMethodCallback<Void>() {
					@Override
					public void onError(Exception arg0) {
						Toast.makeText(AppDetailActivity.this,
								"移除应用失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onComplete(Void arg0) {
						removeAppBtn.setVisibility(View.GONE);
						MainFragment.isDelApp = true;
						initData();
						
						delLocaFile();
					}
				});
	}
	
	private void delLocaFile() {
		String jsURL = Utility.getJsUrlFromopenUrl(this, appDetail.getOpenUrl());
		if (Utility.jsFileExsit(jsURL)) {
			jsURL = jsURL.substring(0, jsURL.lastIndexOf("/"));
			if (jsURL.startsWith("file://")){
				jsURL = jsURL.split("file://")[1];
			}
			delete(new File(jsURL));
		}
		
	}
	
	/**
	 * Deletes recursively: a file directly, a directory after all its children, and an empty or
	 * unreadable directory at once; a path that is neither is left alone.
	 */
	public static void delete(File file){
		if (file.isFile()) {
			file.delete();
			return;
		}             			
		if(file.isDirectory()){
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}			
			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
				file.delete();
		}
	}

}
