/*
 * Lists subscription sources, each with a subscribe or cancel button, plus an extra first row that
 * stands for all sources at once. Row 0 reflects isSubscribeAll, and rows 1 to n map to
 * subSourceList at position - 1. A tap does not change any status here; it sends a Message
 * describing the requested change to the supplied Handler. updateSourceStatus and
 * updateAllSourceStatus are what actually change the statuses and recompute or flip
 * isSubscribeAll, and the adapter never calls them itself.
 */
package com.belnevia.zgmzdx.activity.news.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.internal.news.TSubscribeSource;
import com.belnevia.scc.api.internal.news.TSubscribeStatus;
import com.belnevia.zgmzdx.R;

import java.util.List;

public class NewsSubscribAddAdapter extends BaseAdapter {

	private Context mContext;
	private List<TSubscribeSource> subSourceList;

	/**
	 * True only when every source has status value 1; it is recomputed by checkSubscribeAll and
	 * toggled by updateAllSourceStatus.
	 */
	private boolean isSubscribeAll = false;

	private Handler mHandler;

	public NewsSubscribAddAdapter(Context context,
			List<TSubscribeSource> subSourceList, Handler mHandler) {
		this.mContext = context;
		this.subSourceList = subSourceList;
		this.mHandler = mHandler;

		// Sets isSubscribeAll from the initial list so that row 0 is drawn correctly on first
		// display.
		checkSubscribeAll();
	}

	/**
	 * Three sources give a count of 4: row 0 is the all row and rows 1 to 3 are the sources. A
	 * null or empty list gives 0, so even the all row is hidden.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (subSourceList != null && subSourceList.size() > 0) {
			// one extra row at the top for "subscribe all"
			count = subSourceList.size() + 1;
		}
		return count;
	}

	/**
	 * Stops at the first source whose status value is not 1, so a single OFF source among many
	 * makes the flag false. With a null or empty list the flag keeps its previous value.
	 */
	public void checkSubscribeAll() {

		if (subSourceList != null && subSourceList.size() > 0) {

			int length = subSourceList.size();
			for (int i = 0; i < length; i++) {
				if (subSourceList.get(i).getSubscribeStatus().getValue() == 1) {
					isSubscribeAll = true;
				} else {
					isSubscribeAll = false;
					break;
				}
			}
		}
	}

	@Override
	public Object getItem(int arg0) {
		Object obj = null;
		if (subSourceList != null) {
			obj = subSourceList.get(arg0);
		}
		return obj;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	static class ViewHolder {
		private TextView newsTextSubscribTitle;
		private TextView newsBtnSubscribChoose;
	}

	/**
	 * position indexes subSourceList directly, matching the row position minus one that is sent in
	 * the message. Status 1 sets ON and 0 sets OFF; any other value changes nothing but still
	 * recomputes the flag.
	 */
	public void updateSourceStatus(int position, int status) {
		if (status == 1) {
			subSourceList.get(position).setSubscribeStatus(TSubscribeStatus.ON);
		} else if (status == 0) {
			subSourceList.get(position)
					.setSubscribeStatus(TSubscribeStatus.OFF);
		}

		checkSubscribeAll();
	}

	/**
	 * Flips the flag and sets every source to match. When all were ON they all become OFF;
	 * otherwise, even if only some were OFF, they all become ON.
	 */
	public void updateAllSourceStatus() {
		if (isSubscribeAll) {
			isSubscribeAll = false;
			
			int length = subSourceList.size();
			for (int i = 0; i < length; i++) {
				subSourceList.get(i).setSubscribeStatus(TSubscribeStatus.OFF);
			}
		} else {
			isSubscribeAll = true;
			
			int length = subSourceList.size();
			for (int i = 0; i < length; i++) {
				subSourceList.get(i).setSubscribeStatus(TSubscribeStatus.ON);
			}
		}
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		final int index = position;
		ViewHolder vh = null;
		if (contentView == null) {
			vh = new ViewHolder();

			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.news_subscribe_add_item, null);

			vh.newsTextSubscribTitle = (TextView) contentView
					.findViewById(R.id.news_subscribe_add_text_name);
			vh.newsBtnSubscribChoose = (TextView) contentView
					.findViewById(R.id.news_subscribe_add_btn);
			contentView.setTag(vh);
		} else {
			vh = (ViewHolder) contentView.getTag();
		}

		// Row 0 and the source rows share the same two looks: subscribed shows the cancel button,
		// pressed background and black title, and otherwise the row shows the ok button, normal
		// frame and grey title.
		if (position == 0) {
			vh.newsTextSubscribTitle.setText(mContext
					.getString(R.string.news_subscribe_add_all));

			if (isSubscribeAll) {
				vh.newsBtnSubscribChoose
						.setBackgroundResource(R.drawable.serve_bt_subscription_cancel);
				contentView
						.setBackgroundResource(R.drawable.com_bt_wb_pressed);
				vh.newsTextSubscribTitle.setTextColor(mContext.getResources()
						.getColor(R.color.c000000));
			} else {
				vh.newsTextSubscribTitle
						.setTextColor(mContext.getResources().getColor(
								R.color.c858585));
				contentView
						.setBackgroundResource(R.drawable.com_bg_frame_normal);
				vh.newsBtnSubscribChoose
						.setBackgroundResource(R.drawable.serve_bt_subscription_ok);
			}
		} else {
			vh.newsTextSubscribTitle.setText(subSourceList.get(position - 1)
					.getName());

			if (subSourceList.get(position - 1).getSubscribeStatus().getValue() == 1) {
				vh.newsBtnSubscribChoose
						.setBackgroundResource(R.drawable.serve_bt_subscription_cancel);
				contentView
						.setBackgroundResource(R.drawable.com_bt_wb_pressed);
				vh.newsTextSubscribTitle.setTextColor(mContext.getResources()
						.getColor(R.color.c000000));
			} else {
				vh.newsTextSubscribTitle
						.setTextColor(mContext.getResources().getColor(
								R.color.c858585));
				contentView
						.setBackgroundResource(R.drawable.com_bg_frame_normal);
				vh.newsBtnSubscribChoose
						.setBackgroundResource(R.drawable.serve_bt_subscription_ok);
			}
		}

		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				// The all row sends what 2 with the current isSubscribeAll. A subscribed source
				// row (value 1) sends what 1 with status 0, and an unsubscribed one (value 0)
				// sends what 0 with status 1; both also carry the list position and the source id.
				if (index == 0) {
					message.what = 2;
					bundle.putBoolean("isSubscribeAll", isSubscribeAll);
				} else {
					bundle.putInt("position", index - 1);
					bundle.putLong("sourceId", subSourceList.get(index - 1)
							.getId());
					
					if( subSourceList.get(index - 1).getSubscribeStatus().getValue() == 1){
						
						bundle.putInt("status", 0);
						
						message.what = 1;
					}else if( subSourceList.get(index - 1).getSubscribeStatus().getValue() == 0){
						bundle.putInt("status", 1);
						
						message.what = 0;
					}
					
				}
				message.setData(bundle);
				mHandler.sendMessage(message);

			}
		});

		return contentView;
	}
}
