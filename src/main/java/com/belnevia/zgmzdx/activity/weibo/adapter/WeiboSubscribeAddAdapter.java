/*
 * Binds a list of user records to rows showing an icon, a name, an introduction and a subscribe
 * toggle button. Taps are reported to the owner through a Handler, and the adapter does not change
 * any state itself. Both the button and the whole row post a Message carrying the row position,
 * the user id and the requested new status. The caller can then apply the result with
 * updateSourceStatus and refresh the list. addMore writes into the same list object passed to the
 * constructor, so the caller and the adapter share it.
 */
package com.belnevia.zgmzdx.activity.weibo.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.internal.weibo.TSubscriptionStatus;
import com.belnevia.scc.api.internal.weibo.TWboUser;
import com.belnevia.scc.api.internal.weibo.TWboUserBase;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

public class WeiboSubscribeAddAdapter extends BaseAdapter {
	private Context mContext;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private List<TWboUser> weiboUserList;
	private Handler mHandler;

	public WeiboSubscribeAddAdapter(Context context, ImageLoader imageLoader,
			List<TWboUser> weiboUserList, Handler handler) {
		this.mContext = context;
		this.mImageLoader = imageLoader;
		this.weiboUserList = weiboUserList;
		this.mHandler = handler;
		// Starts from the rounded defaults and shows the side placeholder both while loading and
		// when the icon URL is empty.
		this.mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(Define.ROOUND_OPTIONS)
				.showImageOnLoading(R.drawable.com_list_pic_default_side)
				.showImageForEmptyUri(R.drawable.com_list_pic_default_side)
				.build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem has no such check and needs a non-null list and
		// an in-range position.
		return weiboUserList != null ? weiboUserList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return weiboUserList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends in order to the shared list without notifying the view, so notifyDataSetChanged must
	 * follow before new rows appear; a null argument throws from the loop.
	 */
	public void addMore(List<TWboUser> mweiboUserList) {
		for (TWboUser tWboUser : mweiboUserList) {
			weiboUserList.add(tWboUser);
		}
	}

	/**
	 * Status 1 sets YES and 0 sets NO; any other value leaves the record untouched. The base
	 * object is changed in place and then written back, and nothing here redraws the row.
	 */
	public void updateSourceStatus(int position, int status) {
		if (status == 1) {
			TWboUserBase base = weiboUserList.get(position).getTWboUserBase();
			base.setStatus(TSubscriptionStatus.YES);
			weiboUserList.get(position).setTWboUserBase(base);
		} else if (status == 0) {
			TWboUserBase base = weiboUserList.get(position).getTWboUserBase();
			base.setStatus(TSubscriptionStatus.NO);
			weiboUserList.get(position).setTWboUserBase(base);
		}
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup viewGroup) {
		// Reuses recycled rows: the holder is built once per inflated view and kept in its tag, so
		// the later lookups are skipped.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.weibo_subscribe_add_item, null);
			holder.weibosubImgLogo = (ImageView) convertView
					.findViewById(R.id.weibo_subscribe_add_image_logo);
			holder.weibosubTextTitle = (TextView) convertView
					.findViewById(R.id.weibo_subscribe_add_text_title);
			holder.weibosubTextContent = (TextView) convertView
					.findViewById(R.id.weibo_subscribe_add_text_content);
			holder.weibosubBtnChoose = (Button) convertView
					.findViewById(R.id.weibo_subscribe_add_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(weiboUserList.get(index).getTWboUserBase()
				.getIconUrl(), holder.weibosubImgLogo, mOptions);
		holder.weibosubTextTitle.setText(weiboUserList.get(index)
				.getTWboUserBase().getNameUser());
		holder.weibosubTextContent.setText(weiboUserList.get(index)
				.getTWboUserBase().getIntroduction());
		// A value of 0 shows the ok background and 1 shows the cancel background; any other value
		// keeps whatever background the recycled view last had.
		if (weiboUserList.get(index).getTWboUserBase().getStatus().getValue() == 0) {
			holder.weibosubBtnChoose
					.setBackgroundResource(R.drawable.serve_bt_subscription_ok);
		} else if (weiboUserList.get(index).getTWboUserBase().getStatus()
				.getValue() == 1) {
			holder.weibosubBtnChoose
					.setBackgroundResource(R.drawable.serve_bt_subscription_cancel);
		}
		LogUtil.getLogger().d(
				"getStatus====="
						+ weiboUserList.get(index).getTWboUserBase().getStatus()
								.getValue());
		// The listener is set again on every bind because a recycled view may now stand for
		// another index, and index is captured as final.
		holder.weibosubBtnChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("position", index);
				bundle.putLong("userId", weiboUserList.get(index)
						.getTWboUserBase().getIdUser());
				// msg.what takes the current value and status takes its inverse: a user at 1 sends
				// what 1 with status 0, and a user at 0 sends what 0 with status 1. For any other
				// value no status key is put and what stays 0.
				if (weiboUserList.get(index).getTWboUserBase().getStatus()
						.getValue() == 1) {
					bundle.putInt(
							"status",
							0);
					msg.what = 1;
				} else if (weiboUserList.get(index).getTWboUserBase()
						.getStatus().getValue() == 0) {
					bundle.putInt(
							"status",
							1);
					msg.what = 0;
				}
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		});

		// A tap anywhere on the row sends exactly the same message as the button.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("position", index);
				bundle.putLong("userId", weiboUserList.get(index)
						.getTWboUserBase().getIdUser());
				if (weiboUserList.get(index).getTWboUserBase().getStatus()
						.getValue() == 1) {
					bundle.putInt(
							"status",
							0);
					msg.what = 1;
				} else if (weiboUserList.get(index).getTWboUserBase()
						.getStatus().getValue() == 0) {
					bundle.putInt(
							"status",
							1);
					msg.what = 0;
				}
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	/**
	 * Caches the four child views of one row so that findViewById runs only when the row is
	 * inflated.
	 */
	class ViewHolder {
		private ImageView weibosubImgLogo;
		private TextView weibosubTextTitle;
		private TextView weibosubTextContent;
		private Button weibosubBtnChoose;

	}

}
