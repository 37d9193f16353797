/*
 * Shows one news item fetched by the id in the intent extra "newsId". onCreate binds the views and
 * installs the WebView client, then getNewsDetails asks the async news service for the item; its
 * callback records the newest publish time seen in Settings and hands the item to fillView, which
 * sets the source label, title and info line, sizes the attachment list and loads the HTML body.
 * Attachment rows report taps through mHandler, which queues that file on the injected
 * DownloadManager. Document links clicked inside the body go through downLoadFile instead and are
 * opened with an external viewer.
 */
package com.belnevia.zgmzdx.activity.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.providers.DownloadManager;
import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.internal.news.TNewsDataOptions;
import com.belnevia.scc.api.internal.news.TNewsStatus;
import com.belnevia.scc.api.open.news.ONewsService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.db.setting.Settings;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.news.adapter.NewsAttachmentAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.io.File;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * @Title: NewsDetailsActivity.java 
 * @Description: 新闻详情
 */
public class NewsDetailsActivity extends AbsActivity {

	@Inject
	private ONewsService.AsyncIface newsService;
	
	@Inject
	private DownloadManager mDownloadManager;
	
	@Inject 
	private Settings mSettings;
	
	private TextView newsTextDetailsLabel;
	private TextView newsTextDetailsTitle;
	private TextView newsTextDetailsInfo;
	private WebView newsWebviewContent;
	private ListView newsListAttachment;
	/**
	 * Set only when the loaded item has attachments and stays null otherwise; download reads
	 * tFileList from it, so it must exist before a what-0 message arrives.
	 */
	public NewsAttachmentAdapter attachmentsAdapter;
	
	/**
	 * Receives messages from NewsAttachmentAdapter, which is given this handler in fillView. A
	 * what-0 message carries the tapped row in its "position" extra; a hint toast is shown and
	 * that row's file is queued. Any other what value is ignored.
	 */
	private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);  
            switch(msg.what) {
            case 0:
                int position = msg.getData().getInt("position");
                ToastUtils.showToast(NewsDetailsActivity.this, getString(R.string.news_attachment_download_hint), Gravity.BOTTOM, 0);
                download(position);
                break;
            }
        }
    };
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details_main);
        initView();
        // A missing extra becomes -1, which is sent to the service unchanged.
        getNewsDetails(getIntent().getLongExtra("newsId", -1));
   }
	
	private void initView() {
		newsTextDetailsLabel = (TextView) findViewById(R.id.news_text_details_label);
		newsTextDetailsTitle = (TextView) findViewById(R.id.news_text_details_title);
		newsTextDetailsInfo = (TextView) findViewById(R.id.news_text_details_info);
		newsWebviewContent = (WebView) findViewById(R.id.news_webview_details_content);
		newsListAttachment = (ListView) findViewById(R.id.news_listview_details_attachment);
		Log.v("ddd", "dddddddddddddddddddddd");
		// The client is installed here, before the asynchronous fillView loads content, so clicks
		// in the body always go through it.
		webviewAddSetting();
		newsWebviewContent.setBackgroundColor(getResources().getColor(R.color.cf6f6f6));
	}
	
	private void fillView(TNews tNews){	    	
	    // A shielded item only shows a notice; title, info, attachments and body stay empty.
	    if (tNews.getStatus() == TNewsStatus.SHIELDED) {
	        ToastUtils.showToast(getApplicationContext(), R.string.news_notice_content_unused);
	    } else {
	    	 String subscribeSourceName = tNews.getBasicInfo().getSubscribeSource().getName();
	    	 
	    	 // The literal text "null" is treated like a missing name, so the label is cleared
	    	 // rather than showing it.
	    	 if (subscribeSourceName != null && !"".equals(subscribeSourceName) && !subscribeSourceName.equals("null")) {
	    	     newsTextDetailsLabel.setText(tNews.getBasicInfo().getSubscribeSource().getName());
	    	 } else {
	    	     newsTextDetailsLabel.setText("");
	    	 }

	    	 newsTextDetailsTitle.setText(tNews.getBasicInfo().getTitle());
	    	 String newsAuthor = tNews.getBasicInfo().getAuthor();
	    	 String newsSource = tNews.getBasicInfo().getSource();
	         // Fills the four placeholders of news_details_info with author, source, view count
	         // and a relative publish time; author, source and time fall back to an empty string
	         // when missing.
	         newsTextDetailsInfo.setText(getString(R.string.news_details_info, TextUtils.isEmpty(newsAuthor) ? "" : newsAuthor, 
	                 TextUtils.isEmpty(newsSource) ? "" : newsSource, tNews.getStat().getViewCount() + "", tNews.getBasicInfo().getTimePublish() != null ? TimestampUtils.compareTime(tNews.getBasicInfo().getTimePublish()) : ""));
	    	 if(tNews.getAttachments() != null && tNews.getAttachments().size() > 0) {
	    	     attachmentsAdapter = new NewsAttachmentAdapter(this, tNews.getAttachments(),mHandler);
	    		 int itemHeight = (int) (getResources().getDimension(R.dimen.attachment_list_item_height));
	    		 // Fixes the list height to the sum of its rows, e.g. 3 attachments with a 60px
	    		 // row height give 180px, so every row is laid out at once.
	    		 int height = itemHeight * tNews.getAttachments().size();
	    		 android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	    				 LinearLayout.LayoutParams.MATCH_PARENT, height);	    		 
	    		newsListAttachment.setAdapter(attachmentsAdapter);
	    		newsListAttachment.setLayoutParams(params);
	    	 }
	    	 // JavaScript in the body is enabled and the cache is bypassed, so resources the body
	    	 // references are fetched from the network each time.
	    	 newsWebviewContent.getSettings().setJavaScriptEnabled(true);
	    	 newsWebviewContent.getSettings().setDefaultTextEncodingName("utf-8");  
	    	 newsWebviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	    	 String data = "";
	    	 if(tNews.getContent() != null){
	    	     // loadData reads the text as URL-encoded, so a bare "%" would start an escape
	    	     // and a bare "#" would end the page; "50%" is sent as "50%25".
	    	     data = tNews.getContent().replace("%", "%25").replace("#", "%23");
	    	 }
	    	 LogUtil.getLogger().d(data);
	    	 newsWebviewContent.loadData(data, "text/html;charset=utf-8","utf-8"); 
	    }
	}
	
	private void webviewAddSetting(){	   
	    newsWebviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	LogUtil.getLogger().d("weiboContentView url====" + url);
            	if(url.indexOf(".doc") != -1  || url.indexOf(".docx") != -1 || url.indexOf(".pdf") != -1 ||
            		url.indexOf(".txt") != -1  || url.indexOf(".xls") != -1 || url.indexOf(".xlsx") != -1){
            		downLoadFile(url, "", "", "");
            	}
                return true;
            }
            @Override  
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {  
                //这里可以加其他键的判断  
                return super.shouldOverrideKeyEvent(view, event);  
            }  
            
            @Override  
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {  
                super.doUpdateVisitedHistory(view, url, isReload);  
            } 
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only http and https pages reach the superclass; content loaded by loadData uses
                // another scheme and skips it.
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
                // Any certificate error cancels that load.
                handler.cancel();
            }
        });
	}

	@Override
    public int getTitleOperation() {
        return 7;
    }
	
	@Override
    public int returnActionView() {
        return R.layout.titlebar_home;
    }
    
	@Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }
    
	@Override
    public CharSequence returnTitleName() {
        return getString(R.string.news_subscribe_details_title);
    }
    
    @Override
    public void onGoAction() {
    	super.onGoAction();
        //返回主页
    	NewsAggregationMainActivity.dismissActivity = true;
        LauncherApplication.getInstance().toHome(this);
        finish();
    }
    
    @Override
    public void onBackAction() {
    	super.onBackAction();
    	finish();
    }
    
  //获取新闻详情
   	private void getNewsDetails(long newsId) {
   		// fillView reads basic info, content, stats and attachments, so each of these parts is
   		// requested.
   		TNewsDataOptions options = new TNewsDataOptions();
   		options.setBasicInfo(true);
   		options.setContent(true);
   		options.setStat(true);
   		options.setAttachments(true);

   		newsService.getNews(newsId, options, new AsyncMethodCallback<TNews>() {

   			@Override
   			public void onError(Exception exception) {
   				// On failure the views stay empty; the error is logged and handed to
   				// ExceptionPolicy.
   				LogUtil.getLogger().d(exception);
   			    ExceptionPolicy.processException(NewsDetailsActivity.this.getApplicationContext(), exception);
   			}

   			@Override
   			public void onComplete(TNews tNews) {
   				 // Keeps the largest publish time seen under KEY_QUERY_NEWS_TIMETAMP: with 1000
   				 // stored, an item published at 1500 raises it to 1500, one at 900 leaves it. A
   				 // missing publish time counts as 0 and never raises it.
   				 long timetamp = mSettings.getLong("KEY_QUERY_NEWS_TIMETAMP", 0);
   				 long publishNewsTime = tNews.getBasicInfo().getTimePublish() != null ? tNews.getBasicInfo().getTimePublish() : 0;

   					LogUtil.getLogger().d("timetamp:" + timetamp + " publishNewsTime:" + publishNewsTime);
   					if (publishNewsTime > timetamp) {
   					    mSettings.setLong("KEY_QUERY_NEWS_TIMETAMP", publishNewsTime);
   					}
   					fillView(tNews);
   			}

   		 });

   	}
   	
   	@Override
   	protected void onResume() {
   		super.onResume();
   	}
   	
   	@Override
   	protected void onPause() {
   		super.onPause();
   	}
   	
    private void download(int position) {
        // position is the row index sent by the adapter, so it indexes the same tFileList the
        // adapter displays.
        TFile file = attachmentsAdapter.tFileList.get(position);
        LogUtil.getLogger().d("--file------" + (file == null));
        LogUtil.getLogger().d("--file.getName()------" + file.getName());
        LogUtil.getLogger().d("--file-path-----" + UrlConfig.getNewsAttachUrl(file.getId()));
        // The source URL is built from the file id through UrlConfig; the request is titled with
        // the file name and handed to the injected download manager.
        Uri srcUri =  Uri.parse(UrlConfig.getNewsAttachUrl(file.getId()));
        DownloadManager.Request request=new DownloadManager.Request(srcUri);
        request.setTitle(file.getName());
        mDownloadManager.enqueue(request);
    }
    
    /**
     * 
     * @return 返回标题栏主题颜色
     */
    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(NewsDetailsActivity.this);
    }
    
    public void downLoadFile(final String url,String filePath,String fileName, String jscallback){
        // Downloads into the photo cache directory while a loading dialog is shown; only url and
        // fileName are passed to FileManager.
        String mediaCachePath = FilePathManager.getFileCachePhotoPath(NewsDetailsActivity.this);
        Utility.showLoadingDialog(NewsDetailsActivity.this, getString(R.string.public_data_upload));
        FileManager.getInstance().downLoadFile(NewsDetailsActivity.this, url, mediaCachePath, fileName, new FileManager.downloadListener() {
            @Override
            public void downloading() {

            }
            @Override
            public void downloadSuccess(File file){
                // The file is opened only while the loading dialog is still showing, so a download
                // that finishes after the dialog has closed is left unopened. The viewer is
                // started with ACTION_VIEW for the detected MIME type, nothing opens when no type
                // is found, and finally closes the dialog whether or not starting it throws.
                if (Utility.loadingDialogIsShowing()) {
                    try{
                        String type = Utility.getMIMEType(file);
                        if (type != null) {
                            Uri path = Uri.fromFile(file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(path, type);
                            NewsDetailsActivity.this.startActivity(intent);
                        }
                    }catch(Exception e){}finally{  
                        Utility.closeLoadingDialog();
                    }
                }
            }
            @Override
            public void downloadErr() {
                // On failure the dialog is closed and no message is shown.
                if (Utility.loadingDialogIsShowing()) {
                    Utility.closeLoadingDialog();
                }
            }
        });
    }
}
