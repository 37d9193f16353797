/*
 * Drives a settings screen: it shows the image cache size and a new-version dot, opens the
 * sub-setting activities, clears the image disc cache, checks for upgrades and logs the user out.
 * onAttach stores the host activity, onCreateView inflates and binds the rows, and
 * onActivityCreated reads the config, fills the rows and attaches the click listeners, in that
 * order. The version check stores the server reply in a field that onCreateDialog later reads to
 * build an optional or forced update dialog. The config keys new_version, check_version and
 * unread_count_message carry state between this screen and later runs.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.config.HttpManager;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.OnLogoutListener;
import com.belnevia.jinzhiws.activity.calendar.util.CalendarManager;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.internal.version.TUpgradeInfo;
import com.belnevia.scc.api.internal.version.TUpgradeType;
import com.belnevia.scc.api.open.version.OVersionService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.belnevia.sdk.utils.FileInfoUtils;
import com.belnevia.sdk.utils.NumUtils;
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

public class UserSettingFragment extends AbsFragment {

  /**
   * Starts the download of the client version chosen in either update dialog.
   */
  @Inject
  private VersionStatus mVersionStatus;

  private IConfig mConfig;

  private View back;

  private Button messageSetting;
  private RelativeLayout cleanCache;
  private TextView cacheNum;
  private Button advise;
  private Button about;
  private TextView newVersion;
  private RelativeLayout versionCheck;
  private Button logout;

  private RelativeLayout changeTheme;

  private RelativeLayout languageSwitch;

  @Inject
  private OVersionService.AsyncIface update;

  /**
   * Stays null until a version check completes; onCreateDialog dereferences it, so dialogs can
   * only be built after update() has filled it.
   */
  private TUpgradeInfo version;

  private View mContentView;

  /**
   * Set in onAttach and used for theme lookups and for forwarding message counts, so those calls
   * need the fragment to be attached first.
   */
  private Activity mActivity;

  //消息模块
  private BadgeView badge;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mActivity = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // A null parent means the root layout parameters are not resolved against the container.
    mContentView = inflater.inflate(R.layout.activity_user_setting, null);
    TitleBar titleBar = (TitleBar) mContentView.findViewById(R.id.titlebar);
    titleBar.setWindow(this);

    messageSetting = (Button) mContentView.findViewById(R.id.user_setting_message);
    cleanCache = (RelativeLayout) mContentView.findViewById(R.id.user_setting_clean);
    languageSwitch = (RelativeLayout) mContentView.findViewById(R.id.user_language_switch);
    changeTheme = (RelativeLayout) mContentView.findViewById(R.id.user_setting_theme);
    cacheNum = (TextView) mContentView.findViewById(R.id.user_setting_clean_num);
    advise = (Button) mContentView.findViewById(R.id.user_setting_advise);
    about = (Button) mContentView.findViewById(R.id.user_setting_about);
    newVersion = (TextView) mContentView.findViewById(R.id.user_setting_new_version);
    versionCheck = (RelativeLayout) mContentView.findViewById(R.id.user_setting_version);
    logout = (Button) mContentView.findViewById(R.id.user_setting_logout);

    //换肤开关
    if (getString(R.string.theme_configuration) == null
        || getString(R.string.theme_configuration).equals("")) {
      changeTheme.setVisibility(View.GONE);
    }
    return mContentView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onMessageNotify reads mConfig, so a notification arriving before this line would find it
    // null.
    mConfig = getConfig();
    fillView();
    addListener();
  }

  @Override
  public int getTitleOperation() {
    // Theme 0 gets operation 3 and every other theme gets 2.
    return ThemeSettingConfig.getTheme(mActivity) == 0 ? 3 : 2;
  }

  @Override
  public int returnBackView() {
    return R.layout.titlebar_list;
  }

  @Override
  public CharSequence returnTitleName() {
    return getString(R.string.main_behind_setting);
  }

  @Override
  public void onBackViewCreated(View v) {
    // The unread badge in onMessageNotify is anchored to this view, so it must be captured before
    // the first notification.
    back = v;
  }

  @Override
  public void onBackAction() {
    // Toggles the host's sliding menu; does nothing when the host has no menu instance.
    SlidingMenu slidingMenu=((MainActivity) getActivity()).getSlidingMenuInstance();
    if( slidingMenu != null) {
      slidingMenu.toggle();
    }
  }

  private void fillView() {
    // Stays empty if measuring the cache directory throws, and then the label keeps its layout
    // text.
    String cacheSize = "";
    try {
      LogUtil.getLogger().d(StorageUtils.getIndividualCacheDirectory(getApplicationZ()));
      cacheSize = FileInfoUtils.FormetFileMSize(FileInfoUtils.getFileSize(StorageUtils.getIndividualCacheDirectory(getApplicationZ())));
      LogUtil.getLogger().d("" + FileInfoUtils.FormetFileMSize(FileInfoUtils.getFileSize(StorageUtils.getIndividualCacheDirectory(getApplicationZ()))));
    } catch (Exception e) {
      e.printStackTrace();
    }
    if(cacheSize.length()> 0){
      cacheNum.setText(cacheSize);
    }

    // 版本更新
    if (getConfig().getBoolean("new_version", false)) {
      newVersion.setVisibility(View.VISIBLE);
    } else {
      newVersion.setVisibility(View.INVISIBLE);
    }
  }

  private void addListener() {
    // 消息通知
    messageSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doActivity(UserMessageSettingActivity.class);
      }
    });

    // 清理缓存
    cleanCache.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cleaning only starts when the size label holds text; the task clears the image loader's
        // disc cache rather than the directory it is given.
        if(cacheNum.getText().length()>0) {
          LogUtil.getLogger().d(StorageUtils.getIndividualCacheDirectory(getApplicationZ()).exists());
          MyTask task = new MyTask();
          task.execute(StorageUtils.getIndividualCacheDirectory(getApplicationZ()));
        }
      }
    });

    // 操作建议
    advise.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    // 关于
    about.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doActivity(AboutActivity.class);
      }
    });

    // 版本更新检查
    versionCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The check runs asynchronously, so check_version is set true before any reply arrives.
        update();
        getConfig().setBoolean("check_version", true);
      }
    });

    // 退出
    logout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Visitors cannot log out; the tap is ignored for them.
        if (!AuthHelper.getInstance(getActivity()).isVisitor()) {
          logout();
        }
      }
    });

    //主题修改
    changeTheme.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doActivity(ThemeSettingActivity.class);
      }
    });

    // 语言切换
    languageSwitch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        doActivity(LanguageActivity.class);
      }

    });
  }

  /**
   * A count of -1 means use the stored unread count; e.g. -1 with 5 stored shows " 5 ", while 0 or
   * less hides the badge.
   */
  @Override
  public void onMessageNotify(long num) {
    if (badge == null) {
      // Created once and reused; it needs the back view captured in onBackViewCreated.
      badge = new BadgeView(getActivity().getApplicationContext(), back);
    }
    // For visitors the -1 sentinel is not replaced, so the host may receive -1 unchanged.
    if (AuthHelper.getInstance(getActivity()).isVisitor()) {
      badge.hide();
    } else {
      if (num == -1) {
        num = mConfig.getLong("unread_count_message", 0);
      }
      if (num > 0) {
        badge.setBackgroundResource(R.drawable.com_tip_bg);
        badge.setText(" " + NumUtils.convertNum(num) + " ");
        badge.setBadgeMargin(30, 2);
        badge.show();
      } else {
        badge.hide();
      }
    }
    // Forwards the resolved count so the host can update its own indicator.
    if (mActivity instanceof MainActivity) {
      ((MainActivity) mActivity).onMessageNotify(num);
    }
  }

  /**
   * Clears the image cache off the UI thread while an indeterminate progress dialog blocks the
   * screen.
   */
  public class MyTask extends AsyncTask<File, Long, Boolean> {

    ProgressDialog progress;

    @Override
    protected void onPreExecute() {
      progress = ProgressDialog.show(getActivity(), "", getString(R.string.user_setting_clean_ing), true);
    }

    @Override
    protected Boolean doInBackground( File... file ) {
      // Always reports success; errors thrown here are not caught.
      getImageLoader().clearDiscCache();
      return true;
    }

    @Override
    protected void onProgressUpdate(Long... values) {

    }

    @Override
    protected void onPostExecute(Boolean result) {
      progress.dismiss();
      // The label is set to a fixed zero size instead of re-measuring the directory.
      cacheNum.setText("0.00M");
      ToastUtils.showToast(getActivity(), getString(R.string.user_setting_clean_success), Gravity.BOTTOM,0);
    }
  }

  /**
   * Id 0 builds the optional-update dialog and id 1 the forced one; any other id returns null,
   * which would fail at the caller's show().
   */
  public Dialog onCreateDialog(int id){
    Dialog dialog=null;

    switch (id){
      case 0://检查方式1，可选更新
        // The optional message includes the app name before the version number; the forced message
        // omits it.
        String message = new StringBuilder(String.valueOf(getString(R.string.found_version))).
            append(getResources().getString(R.string.app_name)).append(" ").append(version.getClientVersion().getNumber()).
            append("\n").append(getString(R.string.app_size)).append(": ").append(version.getClientVersion().getFileSize()).
            append("\n\n").append(version.getClientVersion().getDescription()).toString();

        UpdateDialog.Builder  mydl = new UpdateDialog.Builder(getActivity());
        mydl.setTitle(getResources().getString(R.string.dialog_update_title));
        mydl.setMessage(message);

        mydl.setPositiveButton(getResources().getString(R.string.dialog_update_now),new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton){
            dialog.dismiss();
            // Accepting records check_version true, while postponing records false.
            mVersionStatus.startDownload(getActivity(),version.getClientVersion());
            getConfig().setBoolean("check_version", true);
          }
        });
        mydl.setNegativeButton(getResources().getString(R.string.dialog_update_later),new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton){
            dialog.dismiss();
            getConfig().setBoolean("check_version", false);
          }
        });
        dialog=mydl.create();
        break;
      // Both buttons of the forced dialog carry the "update now" label; both start the download.
      case 1://检查方式2，强制更新
        String message2 = new StringBuilder(String.valueOf(getString(R.string.found_version))).
            append(version.getClientVersion().getNumber()).append("\n").append(getString(R.string.app_size)).
            append(": ").append(version.getClientVersion().getFileSize()).
            append("\n\n").append(version.getClientVersion().getDescription()).toString();

        ForceUpdateDialog.Builder  myd2 = new ForceUpdateDialog.Builder(getActivity());
        myd2.setTitle(getResources().getString(R.string.dialog_must_update_title));
        myd2.setMessage(message2);

        myd2.setPositiveButton(getResources().getString(R.string.dialog_update_now),new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int whichButton){
            dialog.dismiss();
            mVersionStatus.startDownload(getActivity(),version.getClientVersion());
          }
        });

        myd2.setNegativeButton(getResources().getString(R.string.dialog_update_now),new DialogInterface.OnClickListener(){
          public void onClick(DialogInterface dialog, int whichButton){
            dialog.dismiss();
            mVersionStatus.startDownload(getActivity(),version.getClientVersion());
          }
        });
        dialog=myd2.create();
        break;
    }
    return dialog;
  }

  //登出
  private void logout() {
    // Progress is shown on start and hidden on either outcome; local cleanup only runs after the
    // server confirms the logout.
    AuthHelper.getInstance(getActivity()).logout(new OnLogoutListener() {
      @Override
      public void onLogoutStart() {
        showProgress();
      }

      @Override
      public void onLogoutSuccessfully() {
        hideProgress();
        // Clears the stored password, unread count, saved login name and password, web view
        // cookies and launcher database so the next user starts empty.
        getConfig().setString("smcp_user_password_key", "");
        getConfig().setLong("unread_count_message", 0);
        ShareprefenceUtil.setLoginUserName(getActivity(), null);
        ShareprefenceUtil.setLoginPassword(getActivity(), null);
        LoginUtil.getInstance().clearWebViewCookie( getActivity() );
        LauncherModel.deleteDatase(getApplicationZ().getApplicationContext());
        try {
          // Theme 0 is hosted by MainActivity and theme 1 by StyleTabMainActivity; any other theme
          // skips navigation, and a failed cast is caught so the cleanup below still runs.
          if (ThemeSettingConfig.getTheme(mActivity) == 0) {
            ((MainActivity) getActivity()).goHome();
            ((MainActivity) getActivity()).logOut();
          } else if (ThemeSettingConfig.getTheme(mActivity) == 1) {
            ((StyleTabMainActivity) getActivity()).goHome();
            ((StyleTabMainActivity) getActivity()).logOut();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        Request request = new Request(4096);
        doCommand(request);
        // Token and visitor state are read after logout, so the calendar manager receives the
        // post-logout values.
        Log.d("calendar", "token:" + AuthHelper.getInstance(getActivity()).getToken());
        CalendarManager.getInstance().saveIsVisitor(getActivity(), AuthHelper.getInstance(getActivity()).isVisitor());
        CalendarManager.getInstance().updateToken(getActivity(), AuthHelper.getInstance(getActivity()).getToken());
        // HTTP shutdown comes last, after every step that may still use the client.
        HttpManager.shutdown();
      }

      @Override
      public void onLogoutFailed(Exception ex) {
        LogUtil.getLogger().e(ex);
        hideProgress();
        // Failure leaves stored credentials untouched and hands the error to the shared exception
        // policy.
        ExceptionPolicy.processException(getApplicationZ(), ex);
      }
    });
  }

  private void update() {
    // Asks for upgrade info using a fixed client version string and the Android OS type.
    update.getUpgradeInfo("4.3.0", TOSType.Android, new AsyncMethodCallback<TUpgradeInfo>() {
      @Override
      public void onError(Exception e) {
        ExceptionPolicy.processException(getApplicationZ(), e);
      }

      @Override
      public void onComplete(TUpgradeInfo TVersion) {
        version = TVersion;
        if (version.getClientVersion() != null) {
          // Flag 1 turns on and persists the dot; e.g. a client version with flag 1 and type FORCE
          // shows the dot and then the forced dialog.
          if (version.getNewVersionFlag().getValue() == 1) {
            // 显示小红点
            newVersion.setVisibility(View.VISIBLE);
            getConfig().setBoolean("new_version", true);
          }
          // Upgrade types other than OPTIONAL and FORCE show no dialog.
          if (version.getClientVersion().getUpgradeType().equals(TUpgradeType.OPTIONAL)) {
            onCreateDialog(0).show();
          } else if (version.getClientVersion().getUpgradeType().equals(TUpgradeType.FORCE)) {
            onCreateDialog(1).show();
          }
        } else {
          // Only flag 0 with no client version reports "no new version"; other flags with no
          // client version leave the screen unchanged.
          if (version.getNewVersionFlag().getValue() == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.not_new_version));
            newVersion.setVisibility(View.INVISIBLE);
            getConfig().setBoolean("new_version", false);
          }
        }
      }
    });
  }

  @Override
  public int returnTitlteBackground() {
    // Title background follows the current theme.
    return ThemeSettingConfig.getThemeTitleId(mActivity);
  }
}
