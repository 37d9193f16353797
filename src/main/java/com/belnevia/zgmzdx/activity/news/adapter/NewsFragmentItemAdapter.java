/*
 * Feeds a news list in which each row shows one TNews item's thumbnail, title, HTML summary,
 * publish time and view count, with the text greyed when the item's id is in hasReadList. A tap
 * marks the item as read and opens NewsDetailsActivity with the item's id under "newsId". The
 * marking runs through Exec.exe: call() saves the id through NewsConfig unless hasReadList already
 * holds it, then onComplete adds the id to hasReadList and calls notifyDataSetChanged so the row
 * redraws grey. addMore and replaceData change the backing list, and getLastTime reads the
 * creation time of the last item.
 */
package com.belnevia.zgmzdx.activity.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.internal.news.TNewsBasic;
import com.belnevia.scc.api.internal.news.TNewsStat;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.news.NewsDetailsActivity;
import com.belnevia.zgmzdx.config.NewsConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

public class NewsFragmentItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<TNews> newsList;
	/**
	 * Built once in the constructor from Define.NORMAL_OPTIONS, using the default list picture
	 * both while loading and when the URI is empty.
	 */
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader;
	/**
	 * Shared with the caller: getView reads it to choose colours and the click callback appends to
	 * it, so ids added here are visible to whoever passed the list in.
	 */
	private List<Long> hasReadList;

	public NewsFragmentItemAdapter(Context mContext, ImageLoader mImageLoader,
			List<TNews> newsList, List<Long> hasReadList) {
		this.mContext = mContext;
		this.newsList = newsList;
		this.mImageLoader = mImageLoader;
		mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.NORMAL_OPTIONS)
				.showImageOnLoading(R.drawable.com_list_pic_default)
				.showImageForEmptyUri(R.drawable.com_list_pic_default).build();
		this.hasReadList = hasReadList;
	}

	class ViewHolder {
		private ImageView newsClassifyImgLabel;
		private TextView newsClassifyTextTitle;
		private TextView newsClassifyTextContent;
		private TextView date;
		private TextView viewCount;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (newsList != null) {
			count = newsList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (newsList != null) {
			obj = newsList.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reads the last row, so with three items it returns the creation time of index 2. On an empty
	 * list get(-1) throws, the catch prints the trace and 0 is returned, which is also the result
	 * for a null list.
	 */
	public long getLastTime() {
		long time = 0;
		try {
			if (newsList != null) {
				TNews news = newsList.get(getCount() - 1);
				time = news.getBasicInfo().getTimeCreate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Appends to the current list in place and does not call notifyDataSetChanged, so the rows
	 * change only when the caller triggers a redraw.
	 */
	public void addMore(List<TNews> newsList) {
		for (TNews tNews : newsList) {
			this.newsList.add(tNews);
		}
	}

	/**
	 * Empties the old list object before dropping it, so any other holder of that list also sees
	 * it cleared; like addMore, it leaves notifying the view to the caller.
	 */
	public void replaceData(List<TNews> newsList) {
		this.newsList.clear();
		this.newsList = newsList;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		final int index = position;// 点击item回调
		TNewsBasic newsBasic = newsList.get(position).getBasicInfo();
		TNewsStat newsStat = newsList.get(position).getStat();
		ViewHolder vh = null;
		if (contentView == null) {
			vh = new ViewHolder();
			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.news_classify_list_item, null);
			vh.newsClassifyImgLabel = (ImageView) contentView
					.findViewById(R.id.news_classify_list_image_logo);
			vh.newsClassifyTextTitle = (TextView) contentView
					.findViewById(R.id.news_classify_list_text_title);
			vh.newsClassifyTextContent = (TextView) contentView
					.findViewById(R.id.news_classify_list_text_content);
			vh.date = (TextView) contentView.findViewById(R.id.date);
			vh.viewCount = (TextView) contentView.findViewById(R.id.viewCount);
			contentView.setTag(vh);
		} else {
			vh = (ViewHolder) contentView.getTag();
		}
		// With no icon id, or an id of 0, the URL stays empty and the loader shows the empty-URI
		// placeholder set in mOptions instead of fetching an image.
		String url = "";
		Long smallIcon = newsList.get(position).getBasicInfo().getSmallIcon();
		if (smallIcon != null && smallIcon != 0L) {
			url = UrlConfig.getNewsIconUrl(smallIcon);
		}

		LogUtil.getLogger().d("-----path==" + url);

		mImageLoader.displayImage(url, vh.newsClassifyImgLabel, mOptions);
		vh.newsClassifyTextTitle.setText(newsList.get(position)
				.getBasicInfo().getTitle());
		// A null summary is blanked explicitly so that a recycled row does not keep the previous
		// item's text.
		if (newsList.get(position).getBasicInfo().getSummary() != null) {
			vh.newsClassifyTextContent.setText(Html.fromHtml(newsList
					.get(position).getBasicInfo().getSummary()));
		} else {
			vh.newsClassifyTextContent.setText("");
		}

		// 设置发布时间
		if (newsBasic != null && newsBasic.getTimePublish() != null) {
			vh.date.setText(TimestampUtils.compareTimeNoYear(newsBasic
					.getTimePublish()));
		}
		// 设置点击数量
		if (newsStat != null && newsStat.getViewCount() != null) {
			vh.viewCount.setText(String.valueOf(newsStat.getViewCount()));
		}
		
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// call() checks hasReadList so the same id is not saved twice; onComplete then
				// records the id locally and asks for a redraw.
				Exec.exe(new Task<Void>() {
					
					@Override
					public Void call() throws Exception {
						if ( !hasReadList.contains( newsList.get(index).getId()) ) {
							long newsId = newsList.get(index).getId(); 
							NewsConfig.getInstance().saveHasRead( newsId);
							Log.d("NewsFragmentItemAdapter", "save has read : "+newsId);
						}
						return null;
					}
					
					@Override
					public void onComplete(Void result) {
						Log.d("NewsFragmentItemAdapter", "notifyDataSetChanged");
						hasReadList.add( newsList.get(index).getId() );
						
						notifyDataSetChanged();
					}
				});
				// The details screen is started right after the task is handed to Exec, without
				// waiting for onComplete.
				Intent detailsIntent = new Intent();
				detailsIntent.setClass(mContext,
						NewsDetailsActivity.class);
				detailsIntent.putExtra("newsId", newsList.get(index)
						.getId());
				mContext.startActivity(detailsIntent);
			}

		});
		//更换颜色
		Log.d("NewsFragmentItemAdapter", "position: "+position);
		// Read items show both title and summary in the light grey colour. Unread items switch
		// only the title to the darker colour, and the summary stays grey either way.
		if (hasReadList.contains( newsList.get(index).getId() ) )  {//如果包含了
			vh.newsClassifyTextTitle.setTextColor(mContext.getResources().getColor( R.color.cA9A9A9 ));
			vh.newsClassifyTextContent.setTextColor(mContext.getResources().getColor( R.color.cA9A9A9 ));
		} else {
			vh.newsClassifyTextTitle.setTextColor(mContext.getResources().getColor( R.color.c2a2a2a ));
			vh.newsClassifyTextContent.setTextColor(mContext.getResources().getColor( R.color.cA9A9A9 ));
		}
		
		return contentView;
	}
}
