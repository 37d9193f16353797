/*
 * Adapts a list of TalkMsgEntity items to timeline-style list rows. Each row is inflated once and
 * reused through a ViewHolder kept in the view's tag. getView fills the row's SystemMessageContent
 * and a time label, then shows or hides the connector lines above and below the time marker
 * according to position. The static helpers turn a timestamp string into display text: HH:mm for
 * today and MM-dd otherwise.
 */
package com.belnevia.zgmzdx.activity.message.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.message.SystemMessageContent;
import com.belnevia.zgmzdx.entity.TalkMsgEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	/**
	 * Index of the last row, refreshed to size - 1 each time getCount runs; with 3 items it is 2.
	 * getView compares positions against it.
	 */
	int endSize = 0;
	private LayoutInflater mInflater;
	private Context mContext;
	private List<TalkMsgEntity> mData;

	public MessageAdapter(Context c, List<TalkMsgEntity> data) {
		mContext = c;
		mInflater = LayoutInflater.from(mContext);
		mData = data;
	}

	@Override
	public int getCount() {
		endSize = mData.size() - 1;
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.v("dds", "getView");
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_message_fragment_list, null);
			holder = new ViewHolder(convertView);
			// The holder is stored in the tag, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.build(mData.get(position));

		// 设置标题中时间轴上下两端的显示形态
		if (position == 0) {
			// 第一条
			holder.topLine.setVisibility(View.INVISIBLE);
			// With a single message, position 0 is also the last row, so this branch hides both
			// lines. It is checked before the endSize branch.
			if (getCount() == 1) {// 如果只有一条消息
				holder.bottomLine.setVisibility(View.INVISIBLE);
			} else {
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		} else if (position == endSize) {
			// 最后一条
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.INVISIBLE);
		} else {

			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView headIcon;
		TextView title;
		TextView bottomLine, topLine;

		SystemMessageContent systemMessageContent;

		private ViewHolder(View view) {
			headIcon = (ImageView) view.findViewById(R.id.head_icon);
			title = (TextView) view.findViewById(R.id.messge_title);
			topLine = (TextView) view.findViewById(R.id.message_title_timestamp_top_line);
			bottomLine = (TextView) view.findViewById(R.id.message_title_timestamp_bottom_line);
			systemMessageContent = (SystemMessageContent)view.findViewById(R.id.systemMessageContent);
		}

		void build(TalkMsgEntity entity) {
			systemMessageContent.setEntity(entity);
			
			String content = mContext.getString(R.string.main_behind_notice);

			// The timeline is passed as a string so that compareFriendTime can apply its parsing
			// fallbacks.
			String time = compareFriendTime(mContext, String.valueOf(entity.getTimeline()));
			title.setText(time);
		}

	}

	/***
	 * 将时间戳字符串转换为显示用的时间文字；超过13位时只取前13位(毫秒)
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String compareFriendTime(Context context, String timestamp) {
		// Stays 0 when the string cannot be read, for example when it is empty, or shorter than 14
		// characters and not numeric. A time of 0 falls in another year and renders as a MM-dd
		// date.
		long time = 0;
		try {
			time = Long.parseLong(timestamp);
		} catch (Exception e) {

			try {
				if (timestamp.length() == 0) {
					time = 0;
				} else if (timestamp.length() > 13) {
					System.out.println("timestamp.substring(0, 13)=" + timestamp.substring(0, 13));
					// Reached only when the full parse has failed; the first 13 characters are
					// then read as milliseconds, so "1500000000000abc" becomes 1500000000000.
					time = Long.parseLong(timestamp.substring(0, 13));
				} else {
					e.printStackTrace();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}

		return compareTimeForGroup(context, time);

	}

	/***
	 * 今天的显示 HH:mm，其他日期显示 MM-dd
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String compareTimeForGroup(Context context, long timestamp) {
		String info = "";
		Date d = new Date();
		Date newD = new Date(timestamp);

		// Any year other than the current one shows MM-dd. Within this year only a matching month
		// and day show HH:mm, so yesterday shows as MM-dd. Both checks and both formats use the
		// device's default time zone.
		if (newD.getYear() != d.getYear()) {
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");

			info = sdf2.format(timestamp);
		} else {
			// 消息是今天收到的， 直接显示是， 07:00
			if (newD.getDate() == d.getDate() && newD.getMonth() == d.getMonth()) {
				SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

				info = sdf2.format(timestamp);

			} else {

				SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");

				info = sdf2.format(timestamp);

			}

		}

		return info;

	}
}
