/*
 * Shows one profile page as HTML in a WebView. onCreate reads the launching Intent and fetches
 * either department info by id or profile content by type through the injected async profiles
 * service. Either success callback hands the returned HTML string to initData, which escapes it
 * and loads it into the WebView. The WebViewClient installed up front keeps link taps inside the
 * app: image links go to a photo viewer and other http links to a separate web view screen. The
 * title bar shows the Intent's title extra, and its home action raises return-to-home flags before
 * leaving.
 */
package com.belnevia.zgmzdx.activity.profiles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.scc.api.open.profiles.OProfilesService;
import com.belnevia.scc.api.open.profiles.TProfiles;
import com.belnevia.scc.api.open.profiles.TProfilesType;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.ui.view.advance.gallery.PhotoActivity;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.common.WebViewActivity;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class ProfilesWebviewActivity extends AbsActivity {
    /**
     * Created in initView; setClient and initData both use it, so initView must run before either
     * of them.
     */
    private WebView profilesWebview;

    /**
     * Filled by injection; both fetch methods call it asynchronously and receive results through
     * callbacks.
     */
    @Inject
    private OProfilesService.AsyncIface oProfilesService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profiles_webview_main);
        initView();
        // The client is installed before any fetch starts, so links on the first loaded page
        // already go through its URL handling.
        setClient();
        //判断是否是院系入口过来的
        if (getIntent().getBooleanExtra("isDepartment",false)){
            // A missing departmentId extra falls back to 0, which is still sent to the service.
            getDepartmentData(getIntent().getLongExtra("departmentId",0));
        } else {
            // If the extra is absent the cast yields null, and getData then does nothing, leaving
            // the page blank with no progress shown.
            getData((TProfilesType) getIntent().getSerializableExtra("TPROFILESTYPE"));
        }
    }
    private void initView(){
        profilesWebview = (WebView) findViewById(R.id.profiles_webview);

        // Lets any scripts inside the fetched HTML run.
        profilesWebview.getSettings().setJavaScriptEnabled(true);
        profilesWebview.getSettings().setDefaultTextEncodingName("utf-8");
    }
    private void initData(String data){
        String encodeStr = "";
        // Null or empty content still triggers a load, of an empty page, which replaces anything
        // shown before.
        if (StringUtils.isEmpty(data)){
            encodeStr = "";
        } else {
            // loadData treats the text as URL-encoded, so a literal "%" must become "%25" or it
            // would be read as an escape, and "#" must become "%23" or it would end the page.
            encodeStr = data.replace("%", "%25").replace("#", "%23");
        }
        // The MIME type carries the charset so non-ASCII text in the profile is decoded as UTF-8.
        profilesWebview.loadData(encodeStr,"text/html;charset=utf-8", "utf-8");
    }
    private void setClient(){
        profilesWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf(".jpg") == -1 && url.indexOf(".png") == -1
                        && url.indexOf(".jpeg") == -1 && url.indexOf(".gif") == -1) {
                    if (url.startsWith("http")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("url", url);
                        mIntent.setClass(ProfilesWebviewActivity.this, WebViewActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ProfilesWebviewActivity.this,
                            PhotoActivity.class);
                    intent.putExtra("IMAGES",
                            new String[]{url});
                    startActivity(intent);
                }

                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The base callback runs only for URLs starting with http; pages with any other
                // scheme skip it.
                if (url.startsWith("http")) {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the load, with no path to proceed past it.
                handler.cancel();
            }

        });
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        finish();
    }
    @Override
    public void onGoAction() {
        super.onGoAction();
        // Sets the static isToHome flag on both profile list screens, then sends the app to its
        // home screen and closes this one.
        ProfilesDepartmentActivity.isToHome = true;
        ProfilesMainActivity.isToHome = true;
        LauncherApplication.getInstance();
        LauncherApplication.toHome(this);
        finish();
    }
    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }
    @Override
    public int returnActionView() {
        return R.layout.titlebar_home;
    }
    @Override
    public CharSequence returnTitleName() {
        // Falls back to an empty title when the Intent carries none.
        return StringUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
    }
    @Override
    public int getTitleOperation() {
        return 7;
    }
    /**
     * 获取院校简介下面的具体界面数据
     * @param tProfilesType
     */
    private void getData(TProfilesType tProfilesType){
        if (tProfilesType != null){
            // Progress is shown only when there is a type to fetch; each callback hides it again.
            showProgress();
            oProfilesService.getProfiles(tProfilesType, new AsyncMethodCallback<TProfiles>() {
                @Override
                public void onComplete(TProfiles tProfiles) {
                    // The profile's content field is the HTML string that initData escapes and
                    // loads.
                    initData(tProfiles.getContent());
                    hideProgress();
                }

                @Override
                public void onError(Exception e) {
                    // On failure the progress is hidden first, then the exception goes to the
                    // shared exception policy.
                    e.printStackTrace();
                    hideProgress();
                    ExceptionPolicy.processException(getApplicationContext(), e);
                }
            });
        }

    }

    /**
     * 获取院系简介下面的具体界面数据
     * @param departmentId
     */
    private void getDepartmentData(long departmentId){
        // Unlike getData there is no guard here, and the service returns the HTML directly as a
        // String.
        showProgress();
        oProfilesService.getDepartmentInfo(departmentId, new AsyncMethodCallback<String>() {
            @Override
            public void onComplete(String response) {
                initData(response);
                hideProgress();
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), e);
            }
        });
    }

}
