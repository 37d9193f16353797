/*
 * Hosts one web page in a WebView and exposes the activity to that page's JavaScript as the object
 * "android". The page address and title arrive in the Intent extras "html" and "titletext".
 * Through the bridge, scripts can change the title bar, open child pages, make HTTP requests,
 * take, pick or crop photos, scan codes, record sound, locate the device, set alarms, and read,
 * write or download files. Most results come back later: the bridge method saves a JavaScript
 * callback name in callbackjs or in a closure, then onActivityResult or a listener calls
 * loadUrl("javascript:name(...)"). All instances share a static stack of open pages and the "js"
 * SharedPreferences file. That file carries the pageChangeFlag, which onResume uses to call
 * refreshPage().
 */
package com.belnevia.jslibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belnevia.decode.Decoding;
import com.belnevia.jslibrary.alarm.AlarmHelper;
import com.belnevia.jslibrary.alarm.AlarmReceiver;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.jslibrary.http.HttpHelper;
import com.belnevia.jslibrary.http.HttpTask;
import com.belnevia.jslibrary.http.IHttpResponseListener;
import com.belnevia.jslibrary.http.RequestObject;
import com.belnevia.jslibrary.http.upload.UploadFileTask;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.jslibrary.view.SemiClosedSlidingDrawer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于JavaScript的详细页面,页面地址和标题通过Intent传入,
 * 并以"android"为名向页面暴露本地接口
 */
public class DetailActivity extends Activity
{
    
    /**
     * Log
     */
    private static final String TAG = "DetailActivity";
    
    /** 右侧添加按钮点击时调用的js */
    public static final String RIGHT_BUTTON_ADD_URL = "javascript:RightAdd()";
    
    /** 右侧按钮点击时调用的js */
    public static final String RIGHT_BUTTON_CLICK_URL = "javascript:Right()";
    
    /** 第二个右侧按钮点击时调用的js */
    public static final String RIGHT_SECOND_BUTTON_CLICK_URL = "javascript:RightSecond()";

    /** 中按钮点击代码返回 */
    public static final String CENTER_BUTTON_CLICK_URL = "javascript:Center()";
    
    /** 重新加载的地址 */
    public static final String RELOAD = "javascript:refreshPage()";
    
    /** 弹出框右侧按钮地址 */
    public static final String DIALOG_RIGHT_BUTTON_CLICK_URL = "javascript:clickConfirm()";
    
    /** 栈中Activity页面 */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    
    /** 上传照片返回的文件id,以@分隔 */
    private static String jsUrl = "";
    
    /**
     * Left title button. Its first listener just finishes the page; setLeftBtnGoHistory replaces
     * that listener so a tap first steps back through WebView history.
     */
    LinearLayout back;
    
    /**
     * Label inside the right button. openRightBtn, setRightBtnImage and setRightBtnText change its
     * text and background. The second-button methods post their runnables through it only to reach
     * the UI thread.
     */
    TextView mTitleButtonRight;
    
    /**
     * Clickable container of the right button. It starts INVISIBLE, so it keeps its space without
     * showing. A tap calls the page's Right() until setRightBtnGoHistory or setRightBtnGoJS
     * installs another listener.
     */
    LinearLayout mTitleButtonRightLayout;
    
    /**
     * Second right button. It starts GONE and takes no space until setRightSecondBtnVisible(true);
     * a tap calls the page's RightSecond().
     */
    TextView mTitleButtonRightSecond;
    
    TextView mTitleButtonCenter;
    
    /**
     * Holds the WebView. showWebViewLayout and showNetworkerrorLayout toggle it together with
     * network_error_Layout so that exactly one of the two is visible.
     */
    RelativeLayout webView_Layout;
    
    RelativeLayout network_error_Layout;
    
    /**
     * File URI of the photo requested by the two-argument callSysCamera. onActivityResult reads it
     * to start the crop screen or to pass the photo to the lost-and-found page.
     */
    private Uri mCachePicUri;
    
    /**
     * JPEG file written from the cropped bitmap in the REQUEST_CODE_TO_PIC_PERVIEW case.
     */
    private File mPhotoCacheFile;
    
    /**
     * Set to this activity in onCreate. Listeners and the alarm code use it where a Context is
     * needed.
     */
    Context mContext;
    
    /**
     * Text of the left button, replaced by setLeftBtnText.
     */
    private TextView backBtnText;
    
    /** 二维码扫描请求码 */
    private static final int REQUEST_CODE_DECODE = 0x10000009;
    
    /**
     * Address this activity was opened with, taken from the "html" extra. It is not updated when
     * the page navigates, and getPassword checks only this starting value.
     */
    String mUrl = "";
    
    /**
     * JavaScript function name for the pending asynchronous result. Only one name is held at a
     * time. If a second bridge call starts before the first result arrives, it replaces the name,
     * and both results go to the later function.
     */
    String callbackjs = "";
    
    /**
     * Query string that the opener split off the child page's URL, for example "id=3". The page
     * reads it back through getCallbackParams.
     */
    String callbackparms = "";
    
    /**
     * Camera directory used by the last callSysCamera call. Case 4 of onActivityResult joins it
     * with fileName to find the photo.
     */
    String strImgPath = "";
    
    /**
     * File name made by callSysCamera from the "yyyyMMddHHmmss" pattern plus ".png", so it is 14
     * digits followed by the extension.
     */
    String fileName = "";
    
    private String imageURL;
    
    private String newsTitle;
    
    private SemiClosedSlidingDrawer viewpagerSlidingDrawer;
    
    /**
     * Background resources that openRightBtn chooses by index. The table has one entry, so only
     * resID 0 selects a drawable.
     */
    private static final int[] arrRightBtnRes = { R.drawable.js_icon_add };
    
    // webview
    WebView mWebView;
    
    /**
     * Loading indicator. It is shown for http pages, hidden by onPageFinished when
     * isCancelProgressBar is true, and also controlled directly by setProgressBar.
     */
    LinearLayout mProgressBar;
    
    TextView mTileView;
    
    String mTitle = "";
    
    /** 选择图片时 */
    private static final int REQUEST_CODE_SELECT_PICTURE = 0x10000001;
    
    /** 打开摄像头 */
    private static final int REQUEST_CODE_CAMERA = 0x10000002;
    
    /** 另一个拍照 用于失物招领 */
    private static final int REQUEST_CODE_CAMERA_SECOND = 0x10000005;
    
    /** 打开新的Detail页面进行拍照 */
    private static final int REQUEST_CODE_CAMERA_NEW = 0x10000007;
    
    /** 进入裁剪界面 */
    private static final int REQUEST_CODE_TO_PIC_PERVIEW = 0x10000003;
    
    /** 录音跳转请求码 */
    private static final int REQUEST_CODE_SOUNDRECORD = 0x10000004;
    
    /** 录音的uri. */
    private Uri soundRecordUri;
    
    /** 打开系统的闹钟设置 */
    private AlarmHelper mAlarmHelper;
    
    /** 日历 用于闹钟 */
    Calendar mCalendar;
    
    /**
     * Title bar. onCreate picks its color from the "theme" preference.
     */
    private RelativeLayout layout_top; // 整体的布局

    private TextView shareCancle;

    private TextView weixinBt;

    private TextView renrenBt;

    private TextView txBt;

    private TextView xinlangBt;

    // 是否取消了网页加载progressbar的设置，建议js处理ajax请求的时候设置
    private boolean isCancelProgressBar = true;
    
    // 百度地图SDK
    /** 定位监听器 */
    private MyLocationListener mLocationListener;
    
    /** 百度定位客户端 */
    private LocationClient mLocationClient;
    
    /** 定位结果监听接口 */
    private MyLocationResultListener resultLT;

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        mContext = this;
        
        // 不让键盘把WebView顶出屏幕
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        // Must run before initTitleView and setWebView, because they read mTitle and mUrl.
        getIntentData();
        
        findView();
        // 动态设置标题
        initTitleView();
        
        // 获取SharedPreference对象
        Context ctx = mContext;
        // "theme" is a separate preference file from "js". Only the value 1 selects titlecolor; an
        // absent key defaults to 0, which selects titlecolor1 like every other value.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("theme", Context.MODE_PRIVATE);
        int theme = sharedPreferences.getInt("theme", 0);
        if (theme == 1)
        {
            layout_top.setBackgroundResource(R.color.titlecolor);
        }
        else
        {
            layout_top.setBackgroundResource(R.color.titlecolor1);
        }
        
        initClick();
        
        // Network state is checked only here and on the retry tap. When the device is offline, the
        // WebView is neither configured nor loaded until a retry succeeds.
        if (Utility.CheckNetwork(DetailActivity.this))
        {
            showWebViewLayout();
            setWebView();
        }
        else
        {
            showNetworkerrorLayout();
        }
        
        // Pushes this instance onto the static stack so gotoRootDetail, called from any page, can
        // finish it. onDestroy removes it again.
        addActivity(this);
    }
    
    /**
     * 将Activity压入栈
     * @param act --跳转的Activity
     */
    public void addActivity(Activity act)
    {
        // The stack is created where it is declared. This check only rebuilds it if the static
        // field has been cleared.
        if (null == activityStack)
        {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(act);
    }
    
    /**
     * 将Activity从栈中移除
     * @param act --跳转的Activity
     */
    public void removeActivity(Activity act)
    {
        // Stack.remove matches by equals and removes the first match only; a null activity is
        // ignored.
        if (null != act)
        {
            activityStack.remove(act);
        }
    }
    
    public void getIntentData()
    {
        mUrl = getIntent().getStringExtra("html");
        mTitle = getIntent().getStringExtra("titletext");
        File mFile = new File(mUrl.replace("file://", ""));
        Log.d(TAG, "mFile --> " + mFile.exists());
        Log.d(TAG, "mUrl: " + mUrl);
    }
    
    /**
     * 初始化组件
     */
    private void findView()
    {
        mWebView = (WebView)findViewById(R.id.detail_webview);
        mProgressBar = (LinearLayout)findViewById(R.id.detail_progress);
        webView_Layout = (RelativeLayout)findViewById(R.id.detail_webview_layout);
        network_error_Layout = (RelativeLayout)findViewById(R.id.detail_network_error_layout);
        layout_top = (RelativeLayout)findViewById(R.id.layout_top); // 整体的布局
        // Calendar and alarm helper are created once here and reused by every openAlarmClock call
        // on this page.
        mCalendar = Calendar.getInstance();
        mAlarmHelper = AlarmHelper.getInstance(DetailActivity.this);
    }
    
    @SuppressLint("NewApi")
    private void setWebView()
    {
        if (null != mUrl && mUrl.startsWith("http"))
        {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try
        {
            // Parameters the opener split from this page's URL, kept so getCallbackParams can
            // return them to the script.
            callbackparms = getIntent().getStringExtra("callbackparms");
        }
        catch (Exception e)
        {
        }
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript must be on for the page to reach the "android" bridge at all.
        webSetting.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms it out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setAllowFileAccess(true);
        // 仅当当前API包含这两个方法时才进行设置
        if (getMethodIsExit(webSetting.getClass(), "setAllowFileAccessFromFileURLs")
                && getMethodIsExit(webSetting.getClass(), "setAllowUniversalAccessFromFileURLs"))
        {
            // 不允许通过file url加载的Javascript访问其他file源
            webSetting.setAllowFileAccessFromFileURLs(false);
            // 不允许通过file url加载的Javascript访问其他的源(包括http、https等源),页面经 android 桥访问服务器
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        // Registers this activity as window.android. Platform rules since API 17 limit what the
        // page can call to public methods annotated @JavascriptInterface.
        mWebView.addJavascriptInterface(DetailActivity.this, "android");
        mWebView.setVisibility(View.VISIBLE);
        mWebView.requestFocus();
        // Installs the WebViewClient before loadUrl so the first page's start, finish and SSL
        // callbacks already go through it.
        showAlert();
        mWebView.loadUrl(mUrl);
    }
    
    /**
     * 根据传递的类名及方法名去判断该API版本是否包含此方法
     * @param cl
     * @param methodName
     * @return
     */
    public boolean getMethodIsExit(Class cl, String methodName)
    {
        // getDeclaredMethods lists only methods declared by that exact class, not inherited ones,
        // so a setter defined only in a superclass yields false. The scan matches by name alone,
        // ignores parameter types, and returns at the first hit.
        boolean flag = false;
        Method[] methods = cl.getDeclaredMethods();
        for (Method m : methods)
        {
            
            String name = m.getName();
            if (methodName.equals(name))
            {
                return flag = true;
            }
        }
        return flag;
    }
    
    private void initTitleView()
    {
        // The center button and the right layout are INVISIBLE and keep their space, while the
        // second right button is GONE and takes none. A missing "titletext" extra makes "" +
        // mTitle display the text "null".
        this.back = (LinearLayout)findViewById(R.id.detail_left_button);
        backBtnText = (TextView)findViewById(R.id.detail_left_button_text);
        mTileView = ((TextView)findViewById(R.id.detail_title));
        mTileView.setText("" + mTitle);
        mTitleButtonCenter = (TextView)findViewById(R.id.detail_center);
        mTitleButtonCenter.setVisibility(View.INVISIBLE);
        this.mTitleButtonRightLayout = (LinearLayout)findViewById(R.id.detail_right_button_layout);
        mTitleButtonRight = (TextView)findViewById(R.id.detail_right_button);
        mTitleButtonRightLayout.setVisibility(View.INVISIBLE);
        mTitleButtonRightSecond = (TextView)findViewById(R.id.detail_rightsecond_button);
        mTitleButtonRightSecond.setVisibility(View.GONE);

    }
    
    /**
     * 初始化界面的点击事件
     * 
     */
    @JavascriptInterface
    private void initClick()
    {
        // Default click handling. Back finishes the page, and the other three buttons inject
        // Center(), Right() or RightSecond(), which the page itself must define. Later bridge
        // calls can replace the back and right listeners.
        this.back.setOnClickListener(new View.OnClickListener()
        {
            
            @JavascriptInterface
            public void onClick(View v)
            {
                finish();
            }
        });
        
        mTitleButtonCenter.setOnClickListener(new View.OnClickListener()
        {
            
            @JavascriptInterface
            public void onClick(View v)
            {
                mWebView.loadUrl(CENTER_BUTTON_CLICK_URL);
            }
        });
        
        this.mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
        {
            @JavascriptInterface
            public void onClick(View v)
            {
                mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);
            }
        });
        
        this.mTitleButtonRightSecond.setOnClickListener(new View.OnClickListener()
        {
            @JavascriptInterface
            public void onClick(View v)
            {
                mWebView.loadUrl(RIGHT_SECOND_BUTTON_CLICK_URL);
            }
        });
    }
    
    @JavascriptInterface
    public void openRightBtn(final String text, final int resID)
    {
        // Bridge methods run on a WebView background thread, so view changes are posted to the UI
        // thread. For example, resID 1 goes past the one-entry table and throws
        // ArrayIndexOutOfBoundsException inside the try. The error is logged, and the new text
        // stays with the old background.
        mTitleButtonRightLayout.post(new Runnable()
        {
            
            @Override
            public void run()
            {
                mTitleButtonRightLayout.setVisibility(View.VISIBLE);
                // A null text clears the label instead of showing "null".
                if (null != text)
                {
                    mTitleButtonRight.setText("" + text);
                }
                else
                {
                    mTitleButtonRight.setText("");
                }
                try
                {
                    mTitleButtonRight.setBackgroundResource(arrRightBtnRes[resID]);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "e--->" + e.getMessage());
                }
            }
        });
    }
    
    /** 设置右侧按钮显示某张图片 */
    @JavascriptInterface
    public void setRightBtnImage(String imgSrc)
    {
        // imgSrc is relative to the js app directory: "news/add.png" becomes
        // <jsAppPath>/news/add.png. The bitmap is decoded on the UI thread inside the posted
        // runnable.
        final String imgSDPath = FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + imgSrc;
        Log.d(TAG, imgSDPath);
        mTitleButtonRightLayout.post(new Runnable()
        {
            @SuppressWarnings("deprecation")
            @JavascriptInterface
            public void run()
            {
                mTitleButtonRightLayout.setVisibility(View.VISIBLE);
                try
                {
                    Log.d(TAG, "mTitleButtonRight visible ");
                    Bitmap bitmap = BitmapFactory.decodeFile(imgSDPath);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    mTitleButtonRight.setBackgroundDrawable(drawable);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "e--->" + e.getMessage());
                }
            }
        });
    }
    
    @JavascriptInterface
    public void setRightBtnVisible(final boolean isVisible)
    {
        // Hiding uses GONE, so a hidden right button gives up its space in the title bar.
        mTitleButtonRightLayout.post(new Runnable()
        {
            @JavascriptInterface
            public void run()
            {
                System.out.println("setTitle");
                if (isVisible)
                {
                    mTitleButtonRightLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    mTitleButtonRightLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    
    @JavascriptInterface
    public void setRightBtnSelect(final boolean selected)
    {
        // Makes the button visible and sets its selected state, which a selector background can
        // show differently.
        mTitleButtonRightLayout.post(new Runnable()
        {
            public void run()
            {
                mTitleButtonRightLayout.setVisibility(View.VISIBLE);
                System.out.println("setTitle");
                mTitleButtonRightLayout.setSelected(selected);
            }
        });
    }
    
    @JavascriptInterface
    public void setRightSecondBtnVisible(final boolean isVisible)
    {
        // Any attached view's post reaches the UI thread; this one uses the first right button to
        // update the second.
        mTitleButtonRight.post(new Runnable()
        {
            
            @Override
            public void run()
            {
                System.out.println("setTitle");
                if (isVisible)
                {
                    mTitleButtonRightSecond.setVisibility(View.VISIBLE);
                }
                else
                {
                    mTitleButtonRightSecond.setVisibility(View.GONE);
                }
            }
        });
    }
    
    @JavascriptInterface
    public void setRightSecondBtnSelect(final boolean selected)
    {
        mTitleButtonRight.post(new Runnable()
        {
            
            @Override
            public void run()
            {
                System.out.println("setTitle");
                mTitleButtonRightSecond.setSelected(selected);
            }
        });
    }
    
    @JavascriptInterface
    public void setRightBtnText(final String text)
    {
        
        mTitleButtonRight.post(new Runnable()
        {
            @JavascriptInterface
            public void run()
            {
                System.out.println("setTitle");
                text.trim();
                mTitleButtonRight.setText(text);
            }
        });
    }
    
    @JavascriptInterface
    public void setProgressBar(boolean b)
    {
        // Hiding waits 1000 ms, while showing is posted with no delay. If setProgressBar(true)
        // runs right after setProgressBar(false), the indicator appears at once and the earlier
        // hide still removes it about a second later.
        if (!b)
        {
            mProgressBar.postDelayed(new Runnable()
            {
                @JavascriptInterface
                public void run()
                {
                    mProgressBar.setVisibility(View.GONE);
                }
            }, 1000);
        }
        else
        {
            mProgressBar.postDelayed(new Runnable()
            {
                
                @JavascriptInterface
                public void run()
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }, 0);
            
        }
        
    }
    
    /**
     * 二维码扫描,扫描结果回传给js
     * 
     * @param jscallback JS的回调方法
     */
    @JavascriptInterface
    public void twoDimension(String jscallback)
    {
        // The name is stored for the REQUEST_CODE_DECODE case, which escapes the scan text before
        // passing it to the page.
        callbackjs = jscallback;
        Intent intent = new Intent(DetailActivity.this, Decoding.class);
        intent.putExtra("decode", "decode");
        startActivityForResult(intent, REQUEST_CODE_DECODE);
    }
    
    /**
     * 显示正常加载页面
     */
    private void showWebViewLayout()
    {
        webView_Layout.setVisibility(View.VISIBLE);
        network_error_Layout.setVisibility(View.GONE);
    }
    
    /**
     * 无网络时，显示错误页面
     */
    private void showNetworkerrorLayout()
    {
        Toast.makeText(DetailActivity.this, R.string.exception_no_network, Toast.LENGTH_SHORT).show();
        webView_Layout.setVisibility(View.GONE);
        network_error_Layout.setVisibility(View.VISIBLE);
        
        /* 重试网络连接 */
        network_error_Layout.findViewById(R.id.detail_network_error_layout_img)
                .setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        if (Utility.CheckNetwork(DetailActivity.this))
                        {
                            showWebViewLayout();
                            setWebView();
                        }
                        else
                        {
                            showNetworkerrorLayout();
                        }
                    }
                });
    }
    
    @JavascriptInterface
    public void openWebView(String url, int titletype, String titletext)
    {
        if (Utility.CheckNetwork(DetailActivity.this))
        {
            String jsURL = "";
            if (url.startsWith("res:"))
            { // 本地app url
                // split("res:") on "res:x/y.html" yields ["", "x/y.html"], so index 1 is the rest
                // of the address.
                String[] arrAppURL = url.split("res:");
                jsURL = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + arrAppURL[1];
            }
            else if (url.startsWith("server:"))
            { // 服务器端应用, 不处理
                
            }
            else
            {
                if (url.startsWith("http:") || url.startsWith("https:"))
                { // 外链, 不需要添加任何前缀
                    jsURL = url;
                }
                else
                {
                    jsURL = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + url;
                }
            }
            Log.d(TAG, "jsURL: " + jsURL);
            // 拆分出跳转参数
            String[] s = jsURL.split("\\?");
            // Only the last '?' piece is kept. "a.html?id=3" gives "id=3", while "a.html?x?y"
            // gives just "y". The value is also stored in this page's own callbackparms field
            // before being passed on.
            callbackparms = s.length > 1 ? s[s.length - 1] : "";
            Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
            intent.putExtra("html", s[0]);
            intent.putExtra("titletype", titletype);
            intent.putExtra("titletext", titletext);
            intent.putExtra("callbackparms", callbackparms);
            // Each call opens a new DetailActivity, which pushes itself onto the shared stack.
            startActivity(intent);
        }
        else
        {
            ToastUtils.show(this, R.string.err_nonetwork);
        }
    }
    
    // 获取回调参数
    @JavascriptInterface
    public String getCallbackParams()
    {
        // Returns the parameters given to this page by its opener, or whatever a later openWebView
        // call on this page stored here.
        return callbackparms;
    }
    
    // 动态改变控件的文字
    @JavascriptInterface
    public void setTitleTxt(final String title)
    {
        // The title is prefixed with "" so a null argument shows as "null" instead of throwing.
        mTileView.post(new Runnable()
        {
            
            @Override
            public void run()
            {
                System.out.println("setTitle");
                mTileView.setText("" + title);
            }
        });
    }
    
    /**
     * Despite the name, requestType chooses GET for "get" and POST for "post"; any other value
     * sends nothing. A URL not starting with "http" gets HttpHelper.HEAD_URL prepended, so
     * "/api/list" becomes HEAD_URL + "/api/list".
     */
    @JavascriptInterface
    public void getJsonByGet(String url, String jscallback, final String requestType)
    {
        if (Utility.CheckNetwork(DetailActivity.this))
        {
            callbackjs = jscallback;
            if (!url.substring(0, 4).equals("http"))
            {
                url = HttpHelper.HEAD_URL + url;
            }
            Log.e(TAG, "getJsonByGet: " + url);
            HashMap<String, String> map = new HashMap<String, String>();
            // The request carries an empty parameter map; any data must already be in the URL.
            RequestObject obj = new RequestObject(this, url, map);
            if (requestType.equals("get"))
            {
                HttpTask task = new HttpTask();
                task.start(obj, 1, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener()
                {
                    
                    @JavascriptInterface
                    public void doHttpResponse(String json)
                    {
                        Log.d(TAG, json);
                        if (null != callbackjs && null != mWebView)
                        {
                            // GET results are inserted bare as a JavaScript expression, so a JSON
                            // reply reaches the callback as an object.
                            mWebView.loadUrl("javascript:" + callbackjs + "(" + json + ")");
                        }
                    }
                    
                    @JavascriptInterface
                    public void onError(String errStr)
                    {
                        Log.d(TAG, (null == errStr ? "" : errStr));
                    }
                });
            }
            else if (requestType.equals("post"))
            {
                HttpTask task = new HttpTask();
                task.start(obj, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener()
                {
                    
                    @JavascriptInterface
                    public void doHttpResponse(String json)
                    {
                        Log.d(TAG, json);
                        if (null != callbackjs && null != mWebView)
                        {
                            // POST results here are wrapped in single quotes, so the callback
                            // receives a string, unlike the GET branch and getJsonByPost.
                            mWebView.loadUrl("javascript:" + callbackjs + "('" + json + "')");
                        }
                    }
                    
                    @JavascriptInterface
                    public void onError(String errStr)
                    {
                        Log.d(TAG, errStr);
                    }
                });
            }
        }
        else
        {
            Toast.makeText(DetailActivity.this, R.string.err_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }
    
    @JavascriptInterface
    public void callSystemAbility(String url)
    {
        // Only the tel:, sms: and mailto: prefixes are acted on; any other URL and null are
        // ignored.
        Log.d(TAG, "callSystemAbility url : " + url);
        if (null != url)
        {
            if (url.startsWith("tel:"))
            { // 拨打电话
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. "tel:123" is split to "123" and rebuilt.
                String telURL = url.split("tel:")[1];
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telURL));
                startActivity(intent);
            }
            else if (url.startsWith("sms:"))
            { // 发短信
                String smsURL = url.split("sms:")[1];
                // The sms: prefix is rewritten to smsto:, which ACTION_SENDTO uses to open a
                // message composer.
                Uri uri = Uri.parse("smsto:" + smsURL);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            }
            else if (url.startsWith("mailto:"))
            { // 邮件
                String mailURL = url.split("mailto:")[1];
                Uri uri = Uri.parse("mailto:" + mailURL);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(it);
            }
        }
    }
    
    /**
     * 获取用户的角色数据
     */
    @JavascriptInterface
    public String getIdRoles()
    {
        // Logs the login user name but returns the stored role data; the local variable name does
        // not match its content.
        Log.d(TAG, "getOAURL--> " + ShareprefenceUtil.getLoginUserName(DetailActivity.this));
        String userName = ShareprefenceUtil.getIdRoles(DetailActivity.this);
        return userName;
    }
    
    // 网络状态接口是否联通
    
    @JavascriptInterface
    public boolean checkInternetConnected()
    {
        return Utility.CheckNetwork(DetailActivity.this);
    }
    
    // 显示图片
    @JavascriptInterface
    public void showImage(String index, String images, String names, String xs, String ys)
    {
        // Placeholder that only shows a toast; the arguments are not used.
        Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 调系统拍照接口
     * 
     * @param callback 拍照完成后的JS回调方法
     */
    @JavascriptInterface
    public void callSysCamera(String callback)
    {
        // Result arrives in onActivityResult case 4, which hands the saved file path to the
        // callback. EXTRA_OUTPUT tells the camera app where to write the full-size image.
        callbackjs = callback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        strImgPath = FilePathManager.getFileCameraPath(getApplicationContext());
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        File out = new File(strImgPath);
        // Creates the camera directory on first use so the camera app can write into it.
        if (!out.exists())
        {
            out.mkdirs();
        }
        out = new File(strImgPath, fileName);
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 4);
    }
    
    /**
     * 调系统拍照接口
     * 
     * @param jscallback JS回调方法
     * @param flag "0"时拍照后进入裁剪界面
     */
    @JavascriptInterface
    public void callSysCamera(String jscallback, String flag)
    {
        // flag "0" leads to the crop screen. Any other value, null included, opens the
        // lost-and-found page with the photo. Unlike the one-argument form, the photo URI is kept
        // in mCachePicUri for onActivityResult.
        callbackjs = jscallback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        strImgPath = FilePathManager.getFileCameraPath(getApplicationContext());
        fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        File out = new File(strImgPath);
        if (!out.exists())
        {
            out.mkdirs();
        }
        out = new File(strImgPath, fileName);
        Uri uri = Uri.fromFile(out);
        
        mCachePicUri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        if ("0".equals(flag))
        {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
        else
        {
            startActivityForResult(intent, REQUEST_CODE_CAMERA_SECOND);
        }
    }
    
    /**
     * 将Intent传入的坐标回传给js
     * 
     * @param callback JS回调方法
     */
    @JavascriptInterface
    public void picGetAdress(String callback)
    {
        // The coordinates come from the launching Intent's "xs" and "ys" extras. Nothing is sent
        // unless both extras and the callback are non-null.
        String xs = "";
        String ys = "";
        try
        {
            xs = getIntent().getStringExtra("xs");
            ys = getIntent().getStringExtra("ys");
        }
        catch (Exception e)
        {
        }
        if (null != xs && null != ys && null != callback)
        {
            if (null != mWebView)
            {
                // Routed through loadUrlOnUiThread because bridge calls do not run on the UI
                // thread.
                loadUrlOnUiThread("javascript:" + callback + "('" + xs + "','" + ys + "')");
            }
        }
    }
    
    /**
     * 调系统相册选择图片
     * 
     * @param callback JS回调方法
     */
    @JavascriptInterface
    public void callSysAlbum(String callback)
    {
        // Request code 5 is matched by case 5 of onActivityResult, which turns the chosen content
        // URI into a file path with getPath.
        callbackjs = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 5);
    }
    
    /**
     * 保存键值对
     * 
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void setKeyValue(String key, String value)
    {
        // Every page shares the "js" preference file, so a value saved on one page can be read on
        // any other. commit writes synchronously before returning.
        SharedPreferences mpreference = getSharedPreferences("js", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mpreference.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    /**
     * 根据key取对应的value
     * 
     * @param key
     * @return 对应的value,不存在时为空字符串
     */
    @JavascriptInterface
    public String getKeyValue(String key)
    {
        SharedPreferences mpreference = getSharedPreferences("js", Activity.MODE_PRIVATE);
        // A missing key returns "" rather than null.
        String value = mpreference.getString(key, "");
        return value;
    }
    
    @JavascriptInterface
    public void Return()
    {
        // Sets pageChangeFlag to "1" and then finishes. The page below resumes, sees the flag in
        // onResume, calls its refreshPage() and resets the flag to "0".
        SharedPreferences mpreference = getSharedPreferences("js", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mpreference.edit();
        editor.putString("pageChangeFlag", "1");
        editor.commit();
        finish();
    }
    
    // 设置WebViewClient
    @JavascriptInterface
    public void showAlert()
    {
        // Despite the name, installs the WebViewClient; setWebView calls it once before the first
        // load.
        mWebView.setWebViewClient(new WebViewClient()
        {
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.indexOf(".doc") != -1 || url.indexOf(".docx") != -1 || url.indexOf(".pdf") != -1
                        || url.indexOf(".txt") != -1 || url.indexOf(".xls") != -1 || url.indexOf(".xlsx") != -1)
                {
                    int i = url.lastIndexOf(".");
                    int last = url.length();
                    String p = url.substring(i, last);
                    downLoadFile(url, "", "a" + p, "");
                }
                // Always returns false, so the WebView also loads the URL itself, even when a
                // download was started.
                return false;
            }
            
            @Override
            @JavascriptInterface
            // 所有的页面回调onPageFinished方法
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.d(TAG, " onPageFinished --> url: " + url);

                // isCancelProgressBar is true by default. A page that sets it false keeps the
                // indicator showing and must hide it through setProgressBar.
                if (isCancelProgressBar)
                    if (null != mProgressBar && mProgressBar.getVisibility() == View.VISIBLE)
                        mProgressBar.setVisibility(View.GONE);
            }
            
            @JavascriptInterface
            @Override
            // 所有的页面回调onPageStarted方法
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, " onPageStarted --> url: " + url);
            }
            
            @JavascriptInterface
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                Log.d(TAG, " onReceivedSslError --> error: " + error.toString());
                // cancel stops the page from loading. Hiding the indicator here keeps it from
                // spinning over a page that will never finish.
                handler.cancel(); // 证书无效时不继续加载
                if (null != mProgressBar && mProgressBar.getVisibility() == View.VISIBLE)
                {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }
    
    // Toast提示
    @JavascriptInterface
    public void alert(String message)
    {
        Toast.makeText(DetailActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    
    // 打印log
    @JavascriptInterface
    public void log(String msg)
    {
        // Script messages go to logcat at verbose level under the tag "jslog".
        Log.v("jslog", msg);
    }
    
    // 获取手机的设备ID
    @JavascriptInterface
    public String getUuid()
    {
        // getDeviceId can throw, for example a SecurityException when the permission is missing;
        // the catch then leaves null as the return value.
        TelephonyManager telephonemanage = (TelephonyManager)getWindow().getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        String m_szImei = null;
        try
        {
            m_szImei = telephonemanage.getDeviceId();
        }
        catch (Exception e)
        {
            Log.i("error", e.getMessage());
        }
        return m_szImei;
    }
    
    @JavascriptInterface
    public void toSysBrowser(String suri)
    {
        // Null or empty input is ignored. Any other string is opened with ACTION_VIEW, so its
        // scheme decides which app handles it.
        if (suri == null || suri.equals(""))
        {
            return;
        }
        Uri uri = Uri.parse(suri);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
    
    /**
     * 根据uri查询文件的真实路径
     * 
     * @param uri
     * @return 文件路径
     */
    @JavascriptInterface
    public String getPath(Uri uri)
    {
        String[] projection = {MediaStore.Images.Media.DATA };
        
        // managedQuery hands the cursor's lifecycle to the activity. The first row's DATA column
        // is the file path case 5 passes to the page.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    // 是否打开了GPS
    private boolean initGPS()
    {
        // If the GPS provider is off, the location settings screen opens and false is returned, so
        // getXY does nothing on that call and the page must ask again.
        LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            Toast.makeText(this, "打开GPS", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 6);// 此为设置完成后返回到获取界面
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * 定位,将经纬度回传给js
     * 
     * @param callback JS回调方法
     */
    @SuppressWarnings("static-access")
    @JavascriptInterface
    public void getXY(String callback)
    {
        // The Criteria and best-provider lookup do not decide the result. The position is the
        // network provider's last known fix, with no new request, so no callback is made while
        // that fix is absent.
        if (initGPS())
        {
            LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(1);
            criteria.setCostAllowed(true);
            // 设置耗电量
            criteria.setPowerRequirement(criteria.POWER_HIGH);
            criteria.setSpeedRequired(true);
            criteria.setAltitudeRequired(true);
            // 获取最佳服务对象
            String providerstr = manager.getBestProvider(criteria, true);
            // 使用网络定位的上次位置
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
            { // 失败
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
            }
            else
            {
                @SuppressWarnings("unused")
                float accuracy = location.getAccuracy();
                // The callback receives longitude first and latitude second, the opposite order
                // from getMyLocation.
                String x = location.getLongitude() + "";
                String y = location.getLatitude() + "";
                Log.v("jsxy", x + "____" + y);
                loadUrlOnUiThread("javascript:" + callback + "('" + x + "','" + y + "')");
            }
        }
    }
    
    /** Bridge methods run off the UI thread, where the WebView may not be called: the url is loaded on it. */
    private void loadUrlOnUiThread(final String url)
    {
        // Checks the field again inside the runnable, because onDestroy sets mWebView to null
        // while the post may still be queued.
        mWebView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (null != mWebView)
                {
                    mWebView.loadUrl(url);
                }
            }
        });
    }
    
    // 暴露一个toast,供打印用
    @JavascriptInterface
    public void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    
    public void onPause()
    {
        super.onPause();
    }
    
    public void onResume()
    {
        super.onResume();
        // pageChangeFlag is shared by every page through the "js" file. The first page to resume
        // with it set to "1" calls refreshPage() and resets it, so only that page refreshes.
        SharedPreferences preferences = getSharedPreferences("js", Activity.MODE_PRIVATE);
        String value = preferences.getString("pageChangeFlag", "");
        if (value.equals("1"))
        {
            mWebView.loadUrl(RELOAD);
            SharedPreferences mpreference = getSharedPreferences("js", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = mpreference.edit();
            editor.putString("pageChangeFlag", "0");
            editor.commit();
            
        }
    }
    
    @Override
    public void onDestroy()
    {
        // clearCache(true) removes the disk cache as well as memory. Setting the field to null
        // makes the pending callbacks' null checks skip the dead WebView.
        if (mWebView != null)
        {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView = null;
        }
        // Stops the location client so no fix arrives after the page is gone.
        unRegisterLocationListener();
        System.gc();
        super.onDestroy();
        
        // The page leaves the shared stack only after destruction, so gotoRootDetail never sees a
        // page that has already been removed.
        removeActivity(this);
        
    }
    
    // 复写返回键的点击方法
    @JavascriptInterface
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the page without stepping through WebView history. Returning false for every
        // key also leaves other keys to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();// 关闭页面
        }
        return false;
    }
    
    @JavascriptInterface
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }
    
    /**
     * 返回空的令牌
     */
    @JavascriptInterface
    public String openToken()
    {
        // Always returns an empty string.
        return "";
    }
    
    /**
     * 打开警告框
     * 
     * @param title
     * @param content 
     */
    @JavascriptInterface
    public void showAlertDialog(String title, String content)
    {
        // Confirming closes the dialog and calls the page's clickConfirm().
        Utility.showCustomDialog(this, title, content, new View.OnClickListener()
        {
            
            @Override
            @JavascriptInterface
            public void onClick(View v)
            {
                Utility.closeCustomDialog();
                mWebView.loadUrl(DIALOG_RIGHT_BUTTON_CLICK_URL);
            }
        });
    }
    
    /**
     * 打开闹钟
     *  jsDataStr 的时间格式为“yyyy-MM-dd HH:mm” 
     * @param id
     * @param jsDataStr 
     * @param message
     */
    @JavascriptInterface
    public void openAlarmClock(int id, String jsDataStr, String message)
    {
        // Expects "yyyy-MM-dd HH:mm". A month of "07" parses to 7 and is stored as 6, because
        // Calendar months start at 0. Any string without the space, the dashes or the colon, or
        // with non-numeric parts, throws inside the try, and no alarm is set.
        Log.d(TAG, "openAlarmClock---> jsDataStr: " + jsDataStr);
        try
        {
            String[] arrDataStr = jsDataStr.split(" ");
            String dataStr = arrDataStr[0];
            String timeStr = arrDataStr[1];
            String[] yearMonthAndDateStr = dataStr.split("-");
            String yearStr = yearMonthAndDateStr[0];
            String monthStr = yearMonthAndDateStr[1];
            String dateStr = yearMonthAndDateStr[2];
            
            // Despite the name, the two parts are the hour and the minute.
            String[] minAndSecondStr = timeStr.split(":");
            String hourStr = minAndSecondStr[0];
            String minuteStr = minAndSecondStr[1];
            
            int yearValue = Integer.parseInt(yearStr);
            int monthValue = Integer.parseInt(monthStr);
            int dateValue = Integer.parseInt(dateStr);
            
            int hourValue = Integer.parseInt(hourStr);
            int minuteValue = Integer.parseInt(minuteStr);
            
            Log.d("DATE", "yearValue : " + yearValue);
            Log.d("DATE", "monthValue : " + monthValue);
            Log.d("DATE", "dateValue : " + dateValue);
            
            Log.d("DATE", "hourValue : " + hourValue);
            Log.d("DATE", "minuteValue : " + minuteValue);
            
            // Starts from now, then overwrites every field from year to millisecond, so the alarm
            // time depends only on the parsed string.
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            mCalendar.set(Calendar.YEAR, yearValue);
            mCalendar.set(Calendar.MONTH, monthValue - 1);
            mCalendar.set(Calendar.DATE, dateValue);
            
            mCalendar.set(Calendar.HOUR_OF_DAY, hourValue);
            mCalendar.set(Calendar.MINUTE, minuteValue);
            mCalendar.set(Calendar.SECOND, 0);
            
            mCalendar.set(Calendar.MILLISECOND, 0);
            mAlarmHelper.openAlarm(id, mCalendar.getTimeInMillis(), message);
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * 取消闹钟
     * 
     * @param id
     */
    @JavascriptInterface
    public void cancelAlarm(int id)
    {
        try
        {
            // Rebuilds a PendingIntent with the same action, receiver class and request code id.
            // AlarmManager.cancel removes a pending alarm whose intent matches on these; extras
            // are not part of the match.
            AlarmManager mAlarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent("com.wisedu.ijinzhi.CONFERENCE_ALARM");
            intent.putExtra("_id", id);
            intent.putExtra("flag", "flage_close");
            intent.setClass(mContext, AlarmReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, 0);
            mAlarmManager.cancel(pi);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    // 通讯录的userID 传递userID
    
    @JavascriptInterface
    public void openContactDetailActivity(String userID)
    {
       
            // Placeholder toast; userID is not used.
            Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
      
    }
    
    /**
     * 获取用户名
     * 
     * @return 登录用户名
     */
    @JavascriptInterface
    public String getUserName()
    {
        Log.d(TAG, "getUserName--> " + ShareprefenceUtil.getLoginUserName(DetailActivity.this));
        return ShareprefenceUtil.getLoginUserName(DetailActivity.this);
    }
    
    /**
     * 获取用户密码
     * 
     * @return 登录密码
     */
    @JavascriptInterface
    public String getPassword()
    {
        Log.d(TAG, "getLoginPassword--> ");
        if (null == mUrl || !mUrl.startsWith("file://"))
        {
            return "";
        }
        return ShareprefenceUtil.getLoginPassword(DetailActivity.this);
    }
    
    /**
     * 进入裁剪界面
     * 
     * @param requestCode
     * @param uri 图片的uri
     */
    private void toPicCorp(int requestCode, Uri uri)
    {
        // Asks a crop activity for a 1:1 crop scaled to 150 by 150 pixels. "return-data" puts the
        // bitmap in the result extras under "data", which the REQUEST_CODE_TO_PIC_PERVIEW case
        // reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 获得图片的uri
        intent.setDataAndType(uri, "image/*");
        // 显示View为可裁剪的
        intent.putExtra("crop", "true");
        // 裁剪的宽高的比例为1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
    }
    
    @SuppressWarnings("unused")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode is not checked, so each case also runs after the user cancels. The cases rely
        // on a null data check or on the file existing instead.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // A picked image URI goes straight to the crop screen; the cropped result returns
            // under REQUEST_CODE_TO_PIC_PERVIEW.
            case REQUEST_CODE_SELECT_PICTURE:
            {
                if (null != data)
                {
                    Uri pictureUri = data.getData();
                    Log.d(TAG, "picture_uri = " + data.getData().toString());
                    toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, pictureUri);
                }
                break;
                
            }
            case 4:
            {
                // The directory and file name saved by callSysCamera are joined here. The callback
                // fires only if the camera actually wrote the file, so a cancelled capture
                // produces no call.
                String path = strImgPath + fileName;
                File mfile = new File(path);
                if (mfile.exists())
                {
                    mWebView.loadUrl("javascript:" + callbackjs + "('" + path + "')");
                }
                break;
            }
            case REQUEST_CODE_CAMERA:
            {
                toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, mCachePicUri);
                break;
            }
            // 拍照后打开失物招领页面
            case REQUEST_CODE_CAMERA_SECOND:
            {
                // Opens lostfound/www/zl.html in a new page. The photo URI goes in the "photoUrl"
                // extra and is also saved under "url" in the "js" preferences, where that page can
                // read it with getKeyValue("url").
                Intent intent = new Intent();
                String strUrl = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/"
                        + "lostfound/www/zl.html";
                intent.putExtra("html", strUrl);
                intent.putExtra("photoUrl", mCachePicUri);
                setKeyValue("url", mCachePicUri.toString());
                intent.setClass(mContext, DetailActivity.class);
                mContext.startActivity(intent);
                break;
            }
            
            case REQUEST_CODE_TO_PIC_PERVIEW:
            {
                if (null != data)
                {
                    // The cropped bitmap is written as a JPEG at quality 100 into the photo cache
                    // directory. Its path goes to the page's fixed function callSys, not to
                    // callbackjs.
                    Bitmap bm = data.getExtras().getParcelable("data");
                    OutputStream outputStream = null;
                    String mPhotoPath = null;
                    try
                    {
                        mPhotoPath = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                        mPhotoCacheFile = new File(getRecordPhotoDir(), mPhotoPath);
                        outputStream = new FileOutputStream(mPhotoCacheFile);
                    }
                    catch (FileNotFoundException e)
                    {
                        mPhotoPath = null;
                        e.printStackTrace();
                    }
                    // 如果FileOutputStream不为null,则说明已经创建成功
                    if (null == outputStream)
                    {
                        // Leaves onActivityResult when the output file could not be opened.
                        return;
                    }
                    // 把位图输出到指定的文件中,JPEG是压缩,100是不压缩
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    try
                    {
                        outputStream.flush();
                        mWebView.loadUrl("javascript:callSys('" + getRecordPhotoDir() + mPhotoPath + "')");
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // Closed outside the flush try, so the stream is closed even when flush
                    // throws.
                    if (null != outputStream)
                    {
                        try
                        {
                            outputStream.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    
                }
                break;
            }
            // 从相册选择图片后回调js
            case 5:
            {
                if (null != data)
                {
                    // The chosen content URI is resolved to a file path, and the callback gets
                    // that path only if the file exists.
                    Uri uri = data.getData();
                    String path = getPath(uri);
                    File mfile = new File(path);
                    if (mfile.exists())
                    {
                        mWebView.loadUrl("javascript:" + callbackjs + "('" + path + "')");
                    }
                }
                break;
            }
            // 录音返回
            case REQUEST_CODE_SOUNDRECORD:
            {
                if (null != data)
                {
                    // The recording's content URI goes to the page's fixed function callRecord.
                    // playSoundRecord later accepts the same string.
                    soundRecordUri = data.getData();
                    if (null != soundRecordUri)
                    {
                        String callRecordUrl = soundRecordUri.toString();
                        mWebView.loadUrl("javascript:callRecord('" + callRecordUrl + "')");
                    }
                }
                break;
            }
            // 二维码扫描
            case REQUEST_CODE_DECODE:
            {
                if (null != data && null != data.getExtras())
                {
                    // Backslashes are escaped before quotes, so the backslashes added for quotes
                    // are not doubled. For example, it's becomes it\'s inside the single-quoted
                    // argument.
                    mWebView.loadUrl("javascript:" + callbackjs + "('" + data.getExtras().getString("result").replace("\\", "\\\\").replace("'", "\\'") + "')");
                }
                break;
            }
        }
    }
    
    /**
     * 获取照片缓存目录,不存在时创建
     * @return 目录路径
     */
    private String getRecordPhotoDir()
    {
        // FilePathManager supplies the directory, which is created on first use so the cropped
        // photo can be written into it.
        String dirPath = FilePathManager.getFileCachePhotoPath(getApplicationContext());
        File file = new File(dirPath);
        if (false == file.exists())
        {
            file.mkdirs();
        }
        return dirPath;
    }
    
    /** 播放录音*/
    @JavascriptInterface
    public void playSoundRecord(String soundRecordUrl)
    {
        // Expects a content URI such as the one sent to callRecord. It looks up the DATA column to
        // get the file path and plays the file through its descriptor; IO failures are only
        // logged.
        Uri soundUri = Uri.parse(soundRecordUrl);
        try
        {
            MediaPlayer mPlayer = new MediaPlayer();
            ContentResolver resolver = getContentResolver();
            if (null != resolver)
            {
                Cursor cursor = resolver.query(soundUri, null, null, null, null);
                if (null != cursor && cursor.moveToNext())
                {
                    String strVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File soundFile = new File(strVideoPath);
                    if (null != soundFile && soundFile.exists())
                    {
                        FileInputStream fis = new FileInputStream(soundFile);
                        mPlayer.setDataSource(fis.getFD());
                        mPlayer.prepare();
                        mPlayer.start();
                    }
                }
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "playSoundRecord e--> " + e.getMessage());
        }
    }
    
    /** 启动录音*/
    @JavascriptInterface
    public void startSoundRecord()
    {
        // Request code REQUEST_CODE_SOUNDRECORD brings the result back to callRecord. Failures to
        // start the recorder, such as no app handling the action, are swallowed.
        try
        {
            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            startActivityForResult(intent, REQUEST_CODE_SOUNDRECORD);
        }
        catch (Exception e)
        {
        }
    }
    
    @JavascriptInterface
    public void getJsonByPost(String url, String jscallback, String parms)
    {
        // Unlike getJsonByGet, this method does not check the network and does not prepend
        // HEAD_URL, so the URL must be complete.
        callbackjs = jscallback;
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jsonobject = null;
        try
        {
            // parms must be a JSON object. Invalid or null input leaves an empty map, and each
            // value is sent as a string: {"id":3} becomes id="3".
            jsonobject = new JSONObject(parms);
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
        if (null == jsonobject)
        {
            jsonobject = new JSONObject();
        }
        Iterator<String> it = jsonobject.keys();
        while (it.hasNext())
        {
            String key = (String)it.next();
            map.put(key, jsonobject.optString(key));
        }
        //去除空格
        String s = url.replace(" ", "");
        RequestObject obj = new RequestObject(this, s, map);
        HttpTask task = new HttpTask();
        task.start(obj, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener()
        {
            
            public void doHttpResponse(String json)
            {
                if (null != callbackjs && null != mWebView)
                {
                    // The response is inserted bare, so JSON replies reach the callback as
                    // objects.
                    mWebView.loadUrl("javascript:" + callbackjs + "(" + json + ")");
                }
            }
            
            @JavascriptInterface
            public void onError(String errStr)
            {
                Log.d(TAG, errStr);
            }
        });
        
    }
    
    /**
     * 标记页面需要在返回时刷新
     */
    @JavascriptInterface
    public void refreshwebView()
    {
        // Only sets the flag. The refresh happens when some DetailActivity next resumes, which is
        // usually the page below this one.
        SharedPreferences mpreference = getSharedPreferences("js", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mpreference.edit();
        editor.putString("pageChangeFlag", "1");
        editor.commit();
    }
    
    /**
     * 获取城市名称接口
     * 定位失败时回调 'null'
     * 
     * @param callback JS回调方法
     */
    @JavascriptInterface
    public void getCityName(final String callback)
    {
        // The order is create client, start it, then install the listener. The listener lives in
        // the shared resultLT field, so a later getCityName or getMyLocation call replaces it.
        Log.d(TAG, "getCityCode-----------> ");
        // 首先初始化LocationClient对象
        initMyLocationClient();
        startMyLocation();
        // 注册监听定位结果的接口
        setMyLocationResultListener(new MyLocationResultListener()
        {
            
            @JavascriptInterface
            public void locationResult(BDLocation location)
            {
                // 注销定位.
                if (null != location)
                {
                    // A successful fix unregisters and stops the client and sets it to null, so
                    // the next request builds a new client. The error path leaves the client
                    // running.
                    DetailActivity.this.unRegisterLocationListener();
                    String cityCode = location.getCity();
                    mWebView.loadUrl("javascript:" + callback + "('" + cityCode + "')");
                    Log.d(TAG, "cityCode=  " + cityCode);
                }
                else
                {
                    Log.e(TAG, "location=  null ");
                    // On failure the callback gets the string 'null', not a JavaScript null.
                    mWebView.loadUrl("javascript:" + callback + "('null')");
                }
            }
            
            @JavascriptInterface
            public void locationError()
            {
                Log.e(TAG, "locationError");
              //定位失败的  返回 null
                mWebView.loadUrl("javascript:" + callback + "('null')");
            }
        });
    }
    
    /**
     * 打开校园地图
     * @param type 地图的类型
     * @param title 地图的标题
     */
    @JavascriptInterface
    public void openCampusmapActivity(String type, String title)
    {
        // Placeholder toast; the arguments are not used.
        Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 打开校园地图,附带资源参数loccat
     * 
     * @param type
     * @param title
     * @param loccat
     */
    @JavascriptInterface
    public void openCampusmapActivity(String type, String title, String loccat)
    {
        // Placeholder toast; the arguments are not used.
        Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 打开地图详细路线
     * 
     * @param begin
     * @param end
     * @param title
     */
    @JavascriptInterface
    public void openCampusDetailRouteMapActivity(String begin, String end, String title)
    {
        // Placeholder toast; the arguments are not used.
        Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 获取用户当前的位置 x,y
     * 定位失败的情况下回调 'null','null'
     * 
     * @param callback JS回调方法
     */
    
    @JavascriptInterface
    public void getMyLocation(final String callback)
    {
        // Reuses the client from initMyLocationClient. If a client already exists, its earlier
        // options stay in effect.
        Log.d(TAG, "getMyLocation-----------> ");
        // 首先初始化LocationClient对象
        initMyLocationClient();
        startMyLocation();
        // 注册监听定位结果的接口
        setMyLocationResultListener(new MyLocationResultListener()
        {
            
            public void locationResult(BDLocation location)
            {
                Log.d(TAG, "locationResult-----------> ");
                // 注销定位.
                if (null != location)
                {
                    DetailActivity.this.unRegisterLocationListener();
                    // 纬度
                    double locationX = location.getLatitude();
                    // 经度
                    double locationY = location.getLongitude();
                    // Latitude is sent first and longitude second, the opposite order from getXY.
                    mWebView.loadUrl("javascript:" + callback + "('" + locationX + "','" + locationY + "')");
                }
                else
                {
                    mWebView.loadUrl("javascript:" + callback + "('null','null')");
                }
            }
            
            public void locationError()
            {
                mWebView.loadUrl("javascript:" + callback + "('null','null')");
            }
        });
    }
    
    /**
     * 动态设置左侧按钮显示文字
     * 
     * @param text
     */
    @JavascriptInterface
    public void setLeftBtnText(final String text)
    {
        // Null or empty text is ignored, so the current label stays.
        if (null != text && text.length() > 0)
        {
            backBtnText.post(new Runnable()
            {
                @Override
                @JavascriptInterface
                public void run()
                {
                    backBtnText.setText(text);
                }
            });
        }
    }
    
    @JavascriptInterface
    public void setLeftBtnGoHistory()
    {
        // Replaces the default finish listener. After this call, back goes through the WebView's
        // history and closes the page only when no history is left.
        back.setOnClickListener(new View.OnClickListener()
        {
            @JavascriptInterface
            public void onClick(View v)
            {
                if (null != mWebView && mWebView.canGoBack())
                {
                    mWebView.goBack();
                }
                else
                {
                    finish();
                }
            }
        });
    }
    
    @JavascriptInterface
    public void setRightBtnGoHistory()
    {
        // Replaces the listener that called Right(); setRightBtnGoJS can put that behavior back.
        mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
        {
            @JavascriptInterface
            public void onClick(View v)
            {
                if (null != mWebView && mWebView.canGoBack())
                {
                    mWebView.goBack();
                }
                else
                {
                    finish();
                }
            }
        });
    }
    
    @JavascriptInterface
    public void uploadPhoto(String[] json, final String jscallback)
    {
        if (null != json && !"".equals(json))
        {
            // jsUrl is static and cleared on every call, so uploads started by two pages at once
            // share one result string.
            jsUrl = "";
            final String[] paths = json;
            for (final String path : paths)
            {
                File photoUpload = new File(path);
                HashMap<String, String> map = new HashMap<String, String>();
                // Each path is sent as its own upload to HttpHelper.PHOTO_UPLOAD_REQUEST, and the
                // responses come back in any order.
                RequestObject obj = new RequestObject(this, HttpHelper.PHOTO_UPLOAD_REQUEST, map);
                UploadFileTask upload = new UploadFileTask();
                upload.upload(obj,
                        photoUpload,
                        HttpTask.REQUEST_TYPE_POST,
                        new IHttpResponseListener()
                        {
                            @JavascriptInterface
                            public void onError(String errStr)
                            {
                                Utility.closeLoadingDialog();
                            }
                            
                            @JavascriptInterface
                            public void doHttpResponse(String json)
                            {
                                JSONObject jsonobject;
                                try
                                {
                                    jsonobject = new JSONObject(json);
                                    JSONArray jsonArray = jsonobject.optJSONArray("data");//{"data":[{"fileId":1552}]}
                                    if (null != jsonArray)
                                    {
                                        for (int i = 0; i < jsonArray.length(); i++)
                                        {
                                            JSONObject jsons = jsonArray.optJSONObject(i);
                                            // Each id is put in front of the string. Replies with
                                            // 11 and then 12 give "12@11@", so the order follows
                                            // when replies arrived, not the order of the paths.
                                            jsUrl = jsons.optString("fileId") + "@" + jsUrl;
                                        }
                                        // 全部照片上传完成后再回调js
                                        String[] check = jsUrl.split("@");
                                        if (paths.length == check.length)
                                        {
                                            mWebView.loadUrl("javascript:" + jscallback + "('" + jsUrl + "')");
                                        }
                                    }
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                Utility.closeLoadingDialog();
                            }
                        });
            }
        }
    }
    
    /**
     * 写入TXT数据
     * 
     * @param applyName 应用名称
     * @param fileName TXT 文档的名称
     * @param content 写入的内容
     * @throws IOException
     */
    @JavascriptInterface
    public void writeFile(String applyName, String fileName, String content)
            throws IOException
    {
        // Files live under <external storage>/<package>/download/app/js/apps/<applyName>/data/.
        // getBytes uses the platform default charset, and an existing file is overwritten.
        String filepath = getSDPath() + "/" + getPackageName() + "/download/app/js/apps/" + applyName + "/data/";
        String filepath2 = getSDPath() + "/" + getPackageName() + "/download/app/js/apps/" + applyName + "/data/"
                + fileName;
        File txtDir = new File(filepath);
        File txtDir2 = new File(filepath2);
        File appsDir = new File(getSDPath() + "/" + getPackageName() + "/download/app/js/apps/");
        // Canonical checks keep both the app directory and the file inside apps. For example,
        // applyName "../x" resolves outside, and the call returns silently.
        if (!isInsideDir(appsDir, txtDir) || !isInsideDir(txtDir, txtDir2))
        {
            return;
        }
        if (!txtDir.exists())
        {
            txtDir.mkdirs();
        }
        
        try
        {
            FileOutputStream os = new FileOutputStream(txtDir2);
            byte[] bytes = content.getBytes();
            os.write(bytes);
            os.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 读出TXT的数据
     * 
     * @param applyName 
     * @param fileName
     * @return 文件内容,读取失败时为空字符串
     * @throws IOException
     */
    @JavascriptInterface
    public String readFile(String applyName, String fileName)
            throws IOException
    {
        // Returns "" on any failure, including a path that resolves outside the app's data
        // directory. The contents are decoded as UTF-8.
        String res = "";
        String filepath = getSDPath() + "/" + getPackageName() + "/download/app/js/apps/" + applyName + "/data/" + fileName;
        try
        {
            File file = new File(filepath);
            File appsDir = new File(getSDPath() + "/" + getPackageName() + "/download/app/js/apps/");
            File dataDir = new File(getSDPath() + "/" + getPackageName() + "/download/app/js/apps/" + applyName + "/data/");
            if (!isInsideDir(appsDir, dataDir) || !isInsideDir(dataDir, file))
            {
                return res;
            }
            FileInputStream fin = new FileInputStream(file);
            // The buffer is sized from available() and filled with a single read.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * 文件下载接口
     * 
     * @param url 路径
     * @param filePath 存放的文件夹
     * @param fileName 文件的名字
     * @param jscallback 回调函数
     */
    @JavascriptInterface
    public void downLoadFile(String url, String filePath, String fileName, final String jscallback)
    {
        Log.d(TAG, "url: " + url);
        // filePath is relative to the js directory, so "" saves into its root, as
        // shouldOverrideUrlLoading does. A null fileName skips the second containment check.
        final String _filePath = FilePathManager.getFileJsPath(getApplicationContext()) + "/" + filePath;
        try
        {
            File baseDir = new File(FilePathManager.getFileJsPath(getApplicationContext()));
            File targetDir = new File(_filePath);
            if (!isInsideDir(baseDir, targetDir)
                    || (null != fileName && !isInsideDir(targetDir, new File(targetDir, fileName))))
            {
                return;
            }
        }
        catch (IOException e)
        {
            Log.e(TAG, "downLoadFile e---> " + e.getMessage());
            return;
        }
        
        // The loading dialog also acts as a gate. The success and error callbacks act only while
        // it is still showing.
        Utility.showLoadingDialog(DetailActivity.this, getString(R.string.public_data_upload));
        
        FileManager.getInstance().downLoadFile(DetailActivity.this,
                url,
                _filePath,
                fileName,
                new FileManager.downloadListener()
        {
            @JavascriptInterface
            public void downloading()
            {
                
            }
            
            @JavascriptInterface
            public void downloadSuccess(File file)
            {
                // If the dialog was already closed, for example by another task, the finished
                // download is ignored without a toast.
                if (Utility.loadingDialogIsShowing())
                {
                    ToastUtils.show(DetailActivity.this, getString(R.string.public_download_path) + "\n" + _filePath);
                    try
                    {
                        // 打开下载好的文件
                        String fileType = Utility.getMIMEType(file);
                        if (null != fileType)
                        {
                            Log.d(TAG, "fileType ---> " + fileType);
                            Uri uri = Uri.fromFile(file);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // NEW_TASK is added because this Intent is started from a download
                            // callback. An unknown MIME type (null) skips opening the file, and
                            // finally still closes the dialog.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(uri, fileType);
                            startActivity(intent);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "downloadSuccess e---> " + e.getMessage());
                        ToastUtils.show(DetailActivity.this, R.string.public_download_err);
                        return;
                    }
                    finally
                    {
                        Utility.closeLoadingDialog();
                    }
                }
            }
            
            @JavascriptInterface
            public void downloadErr()
            {
                if (Utility.loadingDialogIsShowing())
                {
                    Utility.closeLoadingDialog();
                    ToastUtils.show(DetailActivity.this, R.string.public_download_err);
                }
            }
        });
    }
    
    /**
     * 用系统图片浏览器显示图片
     * 
     * @param imagePath
     */
    @JavascriptInterface
    public void showImageBySystemPhoto(String imagePath)
    {
        Log.d(TAG, "imagePath: " + imagePath);
        try
        {
            //调用系统图片浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + imagePath), "image/*");
            startActivity(intent);
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * 关闭栈中除第一个以外的所有Detail页面
     */
    @JavascriptInterface
    public void gotoRootDetail()
    {
        // Works from the top of the shared stack down to index 1, leaving the bottom page. Entries
        // leave the stack later, in each page's onDestroy, not here.
        for (int i = activityStack.size() - 1; i > 0; i--)
        {
            activityStack.get(i).finish();
        }
    }
    
    /**
     * 获取用户角色id
     * 
     * @return 角色id
     */
    @JavascriptInterface
    public String getUserRoleID()
    {
        String roleID = ShareprefenceUtil.getUserRoleid(DetailActivity.this);
       
        return roleID;
    }
    
    /**
     * 取消或者启用显示加载进度条
     * 
     * @param isCancel
     */
    @JavascriptInterface
    public void setCancelProgressBar(boolean isCancel)
    {
        // true lets onPageFinished hide the indicator; false leaves the page in charge through
        // setProgressBar.
        isCancelProgressBar = isCancel;
    }
    
    /**
     * 获取手机本地语言
     * 
     * @return 语言种类.
     */
    @JavascriptInterface
    public int getCurrLan()
    {
        return Utility.getLanguge(DetailActivity.this);
    }
    
    /**
     * 分享方法
     * jscallback传递分享的参数
     */
    @JavascriptInterface
    public void share(String jscallback)
    {
        // Placeholder toast; jscallback is not used.
        Toast.makeText(this, "待完善", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 点击右侧按钮时调用js方法
     */
    @JavascriptInterface
    public void setRightBtnGoJS()
    {
        // Puts back the Right() call, for example after setRightBtnGoHistory replaced it.
        Log.d(TAG, "setRightBtnGoJS --> ");
        mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);
            }
        });
    }
    
    /********************************************************************
     
                                      百度定位接口实现                                       
                                                    
     ********************************************************************/
    
    /**
     * 定位的结果接口
     */
    
    public interface MyLocationResultListener
    {
        /**
         * 定位成功
         * 
         * @param location
         */
        void locationResult(BDLocation location);
        
        /**
         * 定位失败
         */
        void locationError();
    }
    
    /**
     * 定位的监听,把结果转给定位结果接口
     */
    
    public class MyLocationListener implements BDLocationListener
    {
        
        /**
         * Four location types count as success, and anything else, including a null location, goes
         * to locationError. An exception here, such as no listener being set yet, is only logged.
         */
        public void onReceiveLocation(BDLocation location)
        {
            try
            {
                if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeCacheLocation))
                {
                    resultLT.locationResult(location);
                }
                else
                {
                    resultLT.locationError();
                }
            }
            catch (Exception ee)
            {
                Log.e(TAG, "MyLocationListener ee-> " + ee.getMessage());
            }
        }
        
        public void onReceivePoi(BDLocation poiLocation)
        {
        }
    }
    
    /**
     * 初始化 定位客户端
     */
    
    @JavascriptInterface
    public void initMyLocationClient()
    {
        // Builds a client only when none exists, so calling this repeatedly keeps the first client
        // and options. The "all" address type makes getCity available to getCityName, and
        // disableCache asks for a fresh fix.
        if (null == mLocationClient)
        {
            mLocationClient = new LocationClient(this);
            mLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mLocationListener);
            
            // 设置定位参数
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all"); // 返回的定位结果包含地址信息 
            option.setCoorType("bd09ll"); // 设置坐标类型 
            option.disableCache(true); // 不使用缓存的定位结果
            mLocationClient.setLocOption(option);
        }
    }
    
    /**
     * 使用指定的定位选项初始化定位客户端
     * 
     * @param option 定位选项
     */
    
    @JavascriptInterface
    public void initMyLocationClient(LocationClientOption option)
    {
        // The supplied option is applied only when a new client is created here; an existing
        // client keeps its options.
        if (null == mLocationClient)
        {
            mLocationClient = new LocationClient(this);
            mLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mLocationListener);
            mLocationClient.setLocOption(option);
        }
    }
    
    /**
     * 注册监听定位结果的接口
     */
    
    @JavascriptInterface
    public void setMyLocationResultListener(MyLocationResultListener resultLT)
    {
        this.resultLT = resultLT;
    }
    
    /**
     * 开始 定位
     */
    
    @JavascriptInterface
    public void startMyLocation()
    {
        // start begins the client's service, and requestLocation asks for a fix; nothing happens
        // before initMyLocationClient.
        if (null != mLocationClient)
        {
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }
    
    /**
     * 注销定位接口
     */
    
    @JavascriptInterface
    public void unRegisterLocationListener()
    {
        // Setting the client to null is what lets the next initMyLocationClient call build a new
        // one.
        if (null != mLocationClient)
        {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }
    
    /**
     * 判断文件是否位于指定目录之内
     */
    private static boolean isInsideDir(File baseDir, File file)
            throws IOException
    {
        // Canonical paths resolve ".." and symbolic links. The separator is added to the base
        // before the prefix test so that "/x/apps2" does not count as inside "/x/apps".
        String basePath = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(basePath) || path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }
    
    /**
     * 获取SD卡路径
     */
    public String getSDPath()
    {
        File sdDir = null;
        // Only a mounted external storage state gives a directory to return.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // 判断sd卡是否存在
        if (sdCardExist)
        {
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
}
