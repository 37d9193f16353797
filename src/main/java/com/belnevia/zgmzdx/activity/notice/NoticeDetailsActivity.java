/*
 * Shows one announcement in full. onCreate reads the "id" extra and asks the async announcement
 * service for its base, detail, attachment and time data. On completion it raises a stored "newest
 * seen" create time in Settings, then fills the header texts, the HTML body and the attachment
 * list, unless the status is not ONLINE, in which case it only shows a toast. Attachment rows post
 * message 0 with a position to mHandler, which enqueues the file with the injected
 * DownloadManager. Body links whose URL contains a document extension are fetched through
 * FileManager and opened in a viewer chosen by MIME type.
 */
package com.belnevia.zgmzdx.activity.notice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.providers.DownloadManager;
import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TAnnouncementDataOptions;
import com.belnevia.scc.api.internal.announcement.TAnnouncementStatus;
import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.scc.api.open.announcement.OAnnouncementService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.db.setting.Settings;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.notice.adapter.NoticeAttachmentAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.io.File;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 
 * 公告详情页面
 */
public class NoticeDetailsActivity extends AbsActivity {
	/**
	 * Stays null until fillView finds at least one attachment; download checks it, so a message
	 * that arrives before then does nothing.
	 */
	private NoticeAttachmentAdapter attachmentsAdapter;
	private WebView noticeWebviewContent;
	private TextView noticeTextDetailsLabel;
	private TextView noticeTextDetailsTitle;
	private TextView noticeTextDetailsInfo;
	private ListView noticeListAttachment;

	/**
	 * Async interface: getDetailsById gets its result through onComplete or onError instead of a
	 * return value.
	 */
	@Inject
	private OAnnouncementService.AsyncIface noticeService;
	
	@Inject
    private DownloadManager mDownloadManager;

	@Inject
	private Settings mSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_details_main);
		initView();

		Intent intent = getIntent();
		// A missing extra gives 0, and that 0 is still sent to the service as the id.
		long id = intent.getLongExtra("id", 0);
		LogUtil.getLogger().d("id =============" + id);

		getDetailsById(id);
	}

	private void initView() {
		noticeWebviewContent = (WebView) findViewById(R.id.notice_webview_details_content);
		noticeTextDetailsLabel = (TextView) findViewById(R.id.notice_text_details_label);
		noticeTextDetailsTitle = (TextView) findViewById(R.id.notice_text_details_title);
		noticeTextDetailsInfo = (TextView) findViewById(R.id.notice_text_details_info);
		noticeListAttachment = (ListView) findViewById(R.id.notice_listview_details_attachment);

		// fillView sets the encoding again, along with JavaScript and the cache mode, once there
		// is content to show.
		noticeWebviewContent.getSettings().setDefaultTextEncodingName("UTF-8");
		noticeWebviewContent.setFocusableInTouchMode(false);
		noticeWebviewContent.setFocusable(false);
		noticeWebviewContent.setBackgroundColor(getResources().getColor(
				R.color.cf6f6f6));
	}

	private void fillView(TAnnouncement tAnnouncement) {
		//如果已经不可用（下线状态）
		if (tAnnouncement.getStatus() !=TAnnouncementStatus.ONLINE) {
			 // Any status other than ONLINE lands here, so the views keep their layout defaults
			 // and no web client or adapter is set.
			 ToastUtils.showToast(getApplicationContext(), R.string.news_notice_content_unused);
		} else {
			noticeTextDetailsLabel.setText(tAnnouncement.getDetailInfo().getSubscribeSource().getName());
			noticeTextDetailsTitle.setText(tAnnouncement.getBaseInfo().getTitle());
	
			String author = tAnnouncement.getDetailInfo().getAuthor();
			String source = tAnnouncement.getDetailInfo().getSource();
	
			// TextUtils.isEmpty also covers null, so a missing author or source fills its slot
			// with "" rather than the text "null". The view count is turned into a string, and the
			// online time passes through TimestampUtils.compareTime.
			noticeTextDetailsInfo.setText(getString(R.string.notice_details_info,
					TextUtils.isEmpty(author) ? "" : author, TextUtils
							.isEmpty(source) ? "" : source, String
							.valueOf(tAnnouncement.getDetailInfo().getViewCount()),
							TimestampUtils.compareTime(tAnnouncement.getDetailInfo().getOnlineTime())));

			noticeWebviewContent.getSettings().setJavaScriptEnabled(true);
			noticeWebviewContent.getSettings().setDefaultTextEncodingName("utf-8");
			noticeWebviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			// With null content nothing is loaded, but the attachment list and the web client
			// below are still set up.
			if(tAnnouncement.getDetailInfo().getContent() != null){
				// This CSS is put in front of the body so taps show no highlight and focused
				// elements show no outline.
				String ms = "<style>.body{-webkit-tap-highlight-color: rgba(0, 0, 0, 0);}:focus {outline: 0;border:none;color: rgba(0, 0, 0, 0);}</style>";
				// loadData treats the string like a URL, so a bare "%" would start an escape
				// sequence and a bare "#" would end the page. Writing them as "%25" and "%23" keeps
				// them literal, so "50%" still shows as "50%".
				String data = tAnnouncement.getDetailInfo().getContent().replace(
						"%", "%25").replace("#", "%23");
				// The style block has no "%" or "#", so adding it after the escaping leaves the
				// loadData rule intact.
				data = ms+data;
				LogUtil.getLogger().d(data);
	
	
				noticeWebviewContent.loadData(data, "text/html; charset=UTF-8",
						"UTF-8");
			}
			if (tAnnouncement.getAttachment() != null && tAnnouncement.getAttachment().size() > 0) {
				attachmentsAdapter = new NoticeAttachmentAdapter(this,
						tAnnouncement.getAttachment(), mHandler);
				// The list gets an explicit height of one item height per attachment. For example,
				// 3 attachments with a 48px item height give 144px, so every row fits.
				int itemHeight = (int) getResources().getDimension(R.dimen.attachment_list_item_height);
				int height = itemHeight * tAnnouncement.getAttachment().size();
	
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				noticeListAttachment.setAdapter(attachmentsAdapter);
				noticeListAttachment.setLayoutParams(params);
			}else{
				LogUtil.getLogger().d("-----tAnnouncement.getAttachment().size()=======null=");
			}
	
			noticeWebviewContent.setWebViewClient(new WebViewClient() {
	
				public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					LogUtil.getLogger().d("weiboContentView url====" + url);
					// These are plain substring tests anywhere in the URL, so ".doc" also matches
					// ".docx" and "a.pdf?x=1" matches too. Since the method always returns true,
					// the web view never navigates, and any link that matches none of them is
					// ignored.
					if (   (url.indexOf(".doc") != -1) 
							||(url.indexOf(".docx") != -1)
							|| (url.indexOf(".pdf") != -1)
							|| (url.indexOf(".txt") != -1)
							|| (url.indexOf(".xls") != -1)
							|| (url.indexOf(".xlsx") != -1)) {
						// Only the URL matters here; downLoadFile picks its own directory.
						downLoadFile(url, "", "", "");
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
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					// Only URLs starting with "http" reach the superclass; the page built by
					// loadData does not start that way, so it skips the call.
					if (url.startsWith("http")) {
						super.onPageStarted(view, url, favicon);
					}
				}
	
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}
	
				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// Any SSL error cancels that load, so the resource is not shown.
					handler.cancel();
				}
			});
		}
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
		return getString(R.string.notice_subscribe_details_title);
	}

	@Override
	public  void onGoAction(){
		super.onGoAction();
		// The static flag is set before toHome and finish, so it is already in place when the home
		// navigation starts.
		NoticeSubscribeListActivity.dismissActivity = true;
		LauncherApplication.getInstance().toHome(this);
		finish();
	}
	
	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}

	private void getDetailsById(long id) {
		TAnnouncementDataOptions tado = new TAnnouncementDataOptions();
		tado.setBase(true);
		tado.setDetail(true);
		tado.setAttachment(true);
		tado.setTime(true);

		// Each callback below calls hideProgress, so the progress indicator ends on both success
		// and error.
		showProgress();
		noticeService.getAnnouncement(id, tado,
				new AsyncMethodCallback<TAnnouncement>() {
					@Override
					public void onError(Exception exception) {
						LogUtil.getLogger().d(exception);
						hideProgress();
						ExceptionPolicy.processException(
								getApplicationContext(), exception);
					}

					@Override
					public void onComplete(TAnnouncement tAnnouncement) {
						// The stored value defaults to 0 and only ever grows. Stored 1000 with a
						// create time of 1200 becomes 1200; a create time of 900 leaves it at
						// 1000.
						long timetamp = mSettings.getLong(
								"KEY_QUERY_NOTICE_TIMETAMP", 0);
						long publishNewsTime = tAnnouncement.getAdminTime()
								.getCreateTime();
						LogUtil.getLogger().d(
								"TAnnouncement timetamp:" + timetamp
										+ " publishNewsTime:"
										+ publishNewsTime);
						if (publishNewsTime > timetamp) {
							mSettings.setLong(
									"KEY_QUERY_NOTICE_TIMETAMP",
									publishNewsTime);
						}

						fillView(tAnnouncement);
						hideProgress();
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

	/**
	 * Passed to NoticeAttachmentAdapter in fillView. As a field built with the no-argument Handler
	 * constructor, it binds to the looper of the thread that creates the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// 点击下载附件
				int position = msg.getData().getInt("position");
				ToastUtils.showToast(NoticeDetailsActivity.this, getString(R.string.notice_attachment_download_hint), Gravity.BOTTOM, Toast.LENGTH_SHORT);
				download(position);
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 下载附件
	 * 
	 * @param position
	 */
	private void download(int position) {
		if (attachmentsAdapter != null) {
			// The position indexes the adapter's tFileList, so it must be within that list's size.
			TFile file = attachmentsAdapter.tFileList.get(position);
			LogUtil.getLogger().d(
					"--file------" + (file == null));
			LogUtil.getLogger().d(
					"--file.getName()------" + file.getName());
			LogUtil.getLogger().d(
					"--file-path-----" + UrlConfig.getAnncAttachUrl(file.getId()));
			// The source URL is built from the file id by UrlConfig, and the request title is the
			// attachment name.
			Uri srcUri = Uri.parse(UrlConfig.getAnncAttachUrl(file.getId()));
			DownloadManager.Request request = new DownloadManager.Request(srcUri);
			request.setTitle(file.getName());
			mDownloadManager.enqueue(request);
		}

	}
	
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(getApplicationContext());
	}
	
	public void downLoadFile(String url,String filePath,String fileName,final String jscallback){
		// The target directory always comes from FilePathManager, whatever filePath holds.
		String filepath = FilePathManager.getFileCachePhotoPath(this);
		   Utility.showLoadingDialog(this, 
				   getString(R.string.public_data_upload));
		   FileManager.getInstance().downLoadFile(this, url, filepath, fileName, new FileManager.downloadListener() {
			   
			@Override
			public void downloading() {
			}
				
			@Override
			public void downloadSuccess(File file) {
				// The file is opened only if the loading dialog is still up when the download
				// ends; if it was closed, nothing opens.
				if(Utility.loadingDialogIsShowing()){
					try{
						   String type = Utility.getMIMEType(file);
						     File filem= file;
						     // A null MIME type starts no activity, but the finally block still
						     // closes the dialog.
						     if (null != type) {
						    	 Uri uri = Uri.fromFile(filem);
								     Intent intent = new Intent(Intent.ACTION_VIEW);
								     intent.addCategory(Intent.CATEGORY_DEFAULT);
								     // NEW_TASK lets the external viewer start in its own task.
								     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								     intent.setDataAndType(uri, type);
								     startActivity(intent);
						      }
					}catch(Exception e){
					}finally{
						Utility.closeLoadingDialog();
					}
				}
			}
			
			
			@Override
			public void downloadErr() {
				   // On failure the dialog is closed only if it is showing, and nothing else is
				   // reported.
				   if(Utility.loadingDialogIsShowing()){
				   Utility.closeLoadingDialog();
				   }
			}
		});
	}
}
