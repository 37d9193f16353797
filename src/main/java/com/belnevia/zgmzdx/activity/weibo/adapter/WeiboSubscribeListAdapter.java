/*
 * Binds posts to rows that show the author avatar, nickname, relative creation time and an
 * optional thumbnail, with the body HTML rendered in an embedded WebView. Links tapped in the body
 * never navigate in place: http links open WebViewActivity, and a tap on the photo area opens
 * PhotoActivity with the original image. getLastTime lets the caller read a post's creation time
 * by a 1-based position, and addMore and replaceData change the backing list. No method here calls
 * notifyDataSetChanged.
 */
package com.belnevia.zgmzdx.activity.weibo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.internal.weibo.TWboPost;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.ui.view.advance.gallery.PhotoActivity;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.sdk.utils.Utils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.common.WebViewActivity;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

public class WeiboSubscribeListAdapter extends BaseAdapter {
	private Context mContext;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private LayoutInflater mInflater;
	private List<TWboPost> weiboList;

	public WeiboSubscribeListAdapter(Context context, ImageLoader imageLoader,
			List<TWboPost> mWeiboList

	) {
		this.mContext = context;
		this.mImageLoader = imageLoader;
		mInflater = LayoutInflater.from(mContext);
		this.weiboList = mWeiboList;

		// Circular avatar that shows the small user placeholder while loading and for an empty
		// URL.
		mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.CIRCULAR_OPTIONS)
				.showImageOnLoading(R.drawable.com_pic_user_little)
				.showImageForEmptyUri(R.drawable.com_pic_user_little).build();

	}

	@Override
	public int getCount() {

		return weiboList != null ? weiboList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		return weiboList != null && weiboList.size() > position ? weiboList
				.get(position) : null;

	}

	/**
	 * Null or empty input leaves the list as it is; otherwise posts are appended in order.
	 */
	public void addMore(List<TWboPost> mWeiboList) {
		if (mWeiboList != null && mWeiboList.size() > 0) {
			for (TWboPost tWboPost : mWeiboList) {
				weiboList.add(tWboPost);
			}
		} else {
			return;
		}
	}

	/**
	 * clear acts on the old list object, so anyone else holding it sees it emptied, and passing
	 * the very list the adapter already holds leaves it empty.
	 */
	public void replaceData(List<TWboPost> mWeiboList) {
		weiboList.clear();
		weiboList = mWeiboList;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	// 最后一条微博的微博发布时间
	public long getLastTime(int position) {
		// Turns the 1-based position into an index: with 20 posts, getLastTime(20) reads index 19.
		// Any out-of-range position, including 0, which gives -1 and throws, or a null list, which
		// throws at the size log, returns 0 through the catch.
		position = position - 1;
		long time = 0;
		try {

			LogUtil.getLogger().d("-------position----" + position);
			LogUtil.getLogger().d(
					"----weiboList.size()-------" + weiboList.size());
			if (weiboList != null && weiboList.size() > position) {
				time = weiboList.get(position).getTWboPostDetail()
						.getTimeCreate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// convertView is ignored, so every call inflates a new row and builds a fresh holder and
		// WebView client.
		final TWboPost twboPost = weiboList.get(position);
		final ViewHolder holder = new ViewHolder();
		View view = mInflater.inflate(R.layout.weibo_subscribe_list_item, null);
		holder.weiboImgUserHead = (ImageView) view.findViewById(R.id.weibo_img_head);
		holder.weiboTextUserNick = (TextView) view.findViewById(R.id.weibo_text_user_nick);
		holder.weiboTextCreateTime = (TextView) view.findViewById(R.id.weibo_text_create_time);
		holder.weiboLayoutPhoto = (RelativeLayout) view.findViewById(R.id.weibo_layout_photo);
		holder.weiboImgPhoto = (ImageView) view.findViewById(R.id.weibo_img_photo);
		holder.weiboContentWebView = (WebView) view.findViewById(R.id.weibo_webview_content);
		// JavaScript stays off and pages are not cached, so each bind renders the post body again.
		holder.weiboContentWebView.getSettings().setJavaScriptEnabled(false);
		holder.weiboContentWebView.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		holder.weiboContentWebView.getSettings().setSupportMultipleWindows(true);
		holder.weiboContentWebView.getSettings().setUseWideViewPort(false);
		holder.weiboContentWebView.getSettings().setLoadWithOverviewMode(false);
		holder.weiboTextUserNick.setText(twboPost.getTWboPostBase()
				.getTWboUser().getTWboUserBase().getNameUser());
		holder.weiboTextCreateTime.setText(TimestampUtils
				.compareTime(twboPost.getTWboPostDetail().getTimeCreate()));
		LogUtil.getLogger().d(
				"twboPost.getTWboPostDetail().getContPost()====="
						+ twboPost.getTWboPostDetail().getContPost());
		holder.weiboContentWebView.getSettings().setDefaultTextEncodingName(
				"utf-8");
		// loadData reads percent escapes and treats # as the start of a fragment, so literal
		// characters are escaped first. The order matters: escaping % after # would turn %23 into
		// %2523.
		String data = twboPost.getTWboPostDetail().getContPost()
				.replace("%", "%25").replace("#", "%23");
		holder.weiboContentWebView.loadData(data, "text/html; charset=utf-8",
				"utf-8");
		mImageLoader.displayImage(twboPost.getTWboPostBase().getTWboUser()
				.getTWboUserBase().getIconUrl(), holder.weiboImgUserHead,
				mOptions);
		// Only visibility depends on the thumbnail URL; displayImage is still called for null or
		// empty URLs.
		if (Utils
				.isNullOrEmpty(twboPost.getTWboPostDetail().getUrlThumbpic())) {
			holder.weiboImgPhoto.setVisibility(View.GONE);
		} else {
			holder.weiboImgPhoto.setVisibility(View.VISIBLE);
		}
		mImageLoader.displayImage(twboPost.getTWboPostDetail()
				.getUrlThumbpic(), holder.weiboImgPhoto,
				Define.NORMAL_OPTIONS);
		holder.weiboContentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				LogUtil.getLogger().d("weiboContentView url====" + url);
				// Only http(s) links are opened, in a separate activity
				if (url.startsWith("http")) {
					Intent intent = new Intent();
					intent.putExtra("url", url);
					intent.setClass(mContext, WebViewActivity.class);
					mContext.startActivity(intent);
				}
				// Returning true for every URL stops the WebView from navigating itself, and links
				// that do not start with http are simply dropped.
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
				// Base handling runs only for URLs that start with http.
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
				// SSL errors cancel the load instead of proceeding.
				handler.cancel();
			}
		});

		// The listener is set whether or not the thumbnail is visible, and it passes a one-element
		// array under "IMAGES".
		holder.weiboLayoutPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, PhotoActivity.class);
				intent.putExtra("IMAGES", new String[] { twboPost.getTWboPostDetail()
								.getUrlOriginalpic() });
				mContext.startActivity(intent);

			}
		});
		return view;
	}

	/**
	 * The holder is not stored as a tag, so it lives only for the duration of one getView call.
	 */
	class ViewHolder {
		private ImageView weiboImgUserHead;
		private TextView weiboTextUserNick;
		private TextView weiboTextCreateTime;
		private WebView weiboContentWebView;
		private RelativeLayout weiboLayoutPhoto;
		private ImageView weiboImgPhoto;
	}

}
