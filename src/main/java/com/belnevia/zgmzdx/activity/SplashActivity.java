/*
 * Runs the launch screen: it makes sure a script library at version 4.3.0 is loaded, fetches a
 * splash image from a remote service and shows it scaled to the screen width, and applies the
 * saved language. It then either jumps straight to a control screen for background launches or
 * initializes the session, tries an automatic login with stored credentials, and moves to a themed
 * main screen. The work is routed through the handler's message codes: 0 navigates, 1 queries the
 * splash image, 2 displays it and 3 loads the library. Every non-background path ends in
 * sendMessage, which navigates after a fixed delay.
 */
package com.belnevia.zgmzdx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.http.login.LoginManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.OnLoginListener;
import com.belnevia.jinzhiws.activity.calendar.util.CalendarManager;
import com.belnevia.jslibrary.JsLoader;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.center.open.imagelist.TImageItem;
import com.belnevia.scc.api.center.open.splash.OSplashService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.Utils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 启动页面类
 */
public class SplashActivity extends AbsActivity implements JsLoader.Callback{
    /**
     * Assigned near the end of onCreate; toMainActivity reads it for the theme lookup, and that
     * method only runs later from a delayed handler message.
     */
    private Context mContext;
    /**
     * Injected session whose initialize() result decides nothing by itself; both success and error
     * outcomes continue toward navigation.
     */
    @Inject
    private Session session;
    /**
     * Delay in milliseconds between deciding to leave the splash screen and actually posting the
     * navigation message 0.
     */
    private final int DISMISS_TIME = 1000;

    /**
     * Injected asynchronous service used only by getSplash to ask for the current splash image
     * item.
     */
    @Inject
    private OSplashService.AsyncIface oSplashService;

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity, and
     * every case below runs there one message at a time.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    toMainActivity();
                    break;

                case 1:
                    getSplash();
                    break;

                case 2:
                    loadSplash();
                    break;

                case 3:
                    // This version string must match the one compared in onCreate, otherwise the
                    // stored-version shortcut never applies and the library is loaded on every
                    // launch.
                    JsLoader.load(SplashActivity.this, SplashActivity.this, "4.3.0");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Notification payload taken from the launching intent in onFinish and forwarded to whichever
     * screen opens next; it is null when the intent carries no such extra.
     */
    private PushEntity mPushEntity;
    /**
     * True only when the launching intent asks for the background path, which skips session setup
     * and login entirely.
     */
    private boolean mBackground;
    private ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);
        findView();
        // A missing update flag reads as -1 and a missing version as null, so a fresh install
        // always falls to the else branch and loads the library.
        final SharedPreferences preferences = getSharedPreferences("js_config", Context.MODE_PRIVATE);
        int updateFlag = preferences.getInt("key_jsLibrary_assets_update", -1);
        String versionCode = preferences.getString("key_jslibrary_version_code_update", null);

        // When the library was already updated to exactly 4.3.0, onFinish is called directly
        // instead of waiting for the loader to call back.
        if (updateFlag == 1 && !TextUtils.isEmpty(versionCode) && versionCode.equals("4.3.0")) {
            onFinish();
        } else {
            mHandler.sendEmptyMessage(3);
        }
        // The splash query is queued after the possible library load, so it is handled after
        // message 3 on the same handler.
        mHandler.sendEmptyMessage(1);


        mContext = this;
        // Any saved flag other than "english", including none, selects Chinese.
        if ("english".equals(LanguageActivity.getLanguageFlag(this))) {
            LanguageActivity.switchLanguage(Locale.ENGLISH, this);
        } else {
            LanguageActivity.switchLanguage(Locale.CHINESE, this);
        }
        // Unless the splash query has already returned, splashUri is still null when this message
        // is handled and loadSplash does nothing; getSplash posts message 2 again once a URI
        // exists.
        mHandler.sendEmptyMessage(2);
    }

    private void findView() {
        imageView = (ImageView) findViewById(R.id.title);
    }

    @Override
    public void onFinish() {
        mPushEntity = (PushEntity) getIntent().getSerializableExtra(
                "EXTRA_NOTICE");
        mBackground = getIntent().getBooleanExtra("EXTRA_BACGROUND",
                false);

        LogUtil.getLogger().d(
                "-----mPushEntity----" + mPushEntity + " mBackground:"
                        + mBackground);

        // Background launches go straight to the control screen without initializing the session.
        if (mBackground) {
            toControlActivity(mBackground);
        } else {
            Exec.exe(new Task<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // The boolean result is only logged; check() runs whether initialization
                    // returned true or false.
                    return session.initialize();
                }

                @Override
                public void onComplete(Boolean result) {
                    LogUtil.getLogger().d("-----result----" + result);
                    check();
                }

                @Override
                public void onError(Exception ex) {
                    LogUtil.getLogger().e(ex);
                    // A failed initialization skips the login attempt and just schedules
                    // navigation.
                    sendMessage();
                }
            });
        }
    }

    /**
     * 有已保存的账号密码则登录，否则直接进入主页
     */
    private void check() {

        // Missing keys default to empty strings, which the check below treats the same as never
        // having saved an account.
        String name = getConfig().getString("smcp_user_name_key", "");
        String password = getConfig().getString("smcp_user_password_key",
                "");
        if (Utils.isNullOrEmpty(name) || Utils.isNullOrEmpty(password)) {
            sendMessage();
        } else {
            login(name, password);
        }
    }

    /**
     * Theme 0 opens MainActivity; any other theme opens StyleTabMainActivity, adding the style-tab
     * flag only when a notification payload exists.
     */
    private void toMainActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_NOTICE", mPushEntity);
        if (ThemeSettingConfig.getTheme(mContext) == 0) {
            doActivity(MainActivity.class, bundle);
        } else {
            if (mPushEntity != null) {// 通知跳转判断
                bundle.putBoolean("EXTRA_NOTICE_STYLE_TAB", true);
            }
            doActivity(StyleTabMainActivity.class, bundle);
        }

        // Finishing removes the splash screen so that pressing back from the main screen does not
        // return here.
        finish();
    }

    private void toControlActivity(boolean mBackground) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_NOTICE", mPushEntity);
        // The background flag is passed on as a serializable Boolean under the same key it was
        // read from.
        bundle.putSerializable("EXTRA_BACGROUND", mBackground);
        doActivity(ControlActvity.class, bundle);
        finish();
    }

    /**
     * Single exit point used by every non-background path; e.g. a failed login still reaches the
     * main screen about 1000 ms later.
     */
    private void sendMessage() {
        mHandler.sendEmptyMessageDelayed(0, DISMISS_TIME);
    }

    private void login(final String name, final String password) {
        AuthHelper.getInstance(this).login(this, name, password,
                new OnLoginListener() {
                    public void onLoginStart(Context context) {
                    }

                    public void onLoginSuccessfully(Context context,
                                                    String username, String password) {
                        // Navigation is scheduled first; the token and credential updates below
                        // run before the delayed message fires.
                        sendMessage();
                        Log.d("calendar", "token updated");
                        CalendarManager.getInstance().saveIsVisitor(context,
                                AuthHelper.getInstance(context).isVisitor());
                        CalendarManager
                                .getInstance()
                                .updateToken(context,
                                        AuthHelper.getInstance(context)
                                                .getToken());
                        // The name and password stored here are the values read from config by
                        // check(), not the ones the listener passes in.
                        ShareprefenceUtil.setLoginUserName(
                                SplashActivity.this, name);
                        ShareprefenceUtil.setLoginPassword(
                                SplashActivity.this, password);
                        // The username and password passed by the listener are recorded together
                        // with the current credential type value.
                        LoginManager
                                .getInstance(getApplicationContext())
                                .recordLoginMsg(
                                        username,
                                        password,
                                        AuthHelper.getInstance(
                                                getApplicationContext())
                                                .getIdentity()
                                                .getCredentialType().getValue());
                    }

                    public void onLoginFailed(Exception e) {
                        LogUtil.getLogger().e(e);
                        // The failure goes through the shared exception handling, yet the app
                        // still proceeds to the main screen instead of staying here.
                        ExceptionPolicy.processException(
                                getApplicationContext(), e, "");
                        sendMessage();
                    }
                });
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    /**
     * Set only by a successful splash query and read by loadSplash; it stays null if the query
     * fails or returns an item without an id.
     */
    private String splashUri = null;

    private void loadSplash() {

        // Both a known image address and the bound image view are required; otherwise the layout's
        // default image stays shown.
        if (!StringUtils.isEmpty(splashUri) && imageView != null) {
            ImageLoader.getInstance()
                    .displayImage(
                            splashUri,
                            imageView,
                            DisplayImageOptions.createSimpleBuild()
                                    .cloneFrom(Define.NORMAL_OPTIONS).build(),
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingRegionComplete(String imageUri,
                                                                    View view, Object decoder) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                                            View view, FailReason failReason) {
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {
                                    if (loadedImage != null) {
                                        int w = loadedImage.getWidth();
                                        int h = loadedImage.getHeight();
                                        // Guarding both sides against zero keeps the division
                                        // below from dividing by zero on a malformed bitmap.
                                        if (w > 0 && h > 0) {
                                            // Scales the height to keep the image's aspect ratio
                                            // at full screen width, e.g. screen width 1080 with a
                                            // 720x1280 image gives 1080*1280/720 = 1920;
                                            // multiplying before dividing avoids losing precision
                                            // in integer math.
                                            int mh = getApplicationZ()
                                                    .getDisplay_2().getWidth()
                                                    * h
                                                    / w;
                                            LogUtil.getLogger().d(
                                                    "mh===" + mh);
                                            LogUtil.getLogger().d("w===" + w);
                                            LogUtil.getLogger().d("h===" + h);
                                            LogUtil.getLogger().d(
                                                    "getApplicationZ().getDisplay().getWidth()==="
                                                            + getApplicationZ()
                                                            .getDisplay_2()
                                                            .getWidth());
                                            // The view is resized to full screen width and the
                                            // computed height, replacing whatever size the layout
                                            // gave it.
                                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                                    getApplicationZ().getDisplay_2()
                                                            .getWidth(), mh);
                                            imageView.setLayoutParams(lp);
                                        }
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri,
                                                               View view) {
                                }
                            });
        }

    }

    private void getSplash() {

        // Errors are ignored, so a failed query simply leaves the default splash image in place.
        oSplashService.querySplashImageItem(new AsyncMethodCallback<TImageItem>() {

            @Override
            public void onError(Exception ex) {
            }

            @Override
            public void onComplete(TImageItem imageItem) {
                // An item is only used when it has an id, but the image address is built from its
                // file id.
                if (imageItem != null && imageItem.getId() != null) {
                    splashUri = UrlConfig.getSplashImage(imageItem.getIdFile());
                    // Posting to the handler moves the image display onto the handler's thread
                    // instead of running it inside the service callback.
                    mHandler.sendEmptyMessage(2);
                }

            }

        });
    }
}
