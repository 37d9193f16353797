/*
 * Binds a list of attachment files to list rows, showing each file's name underlined beside an
 * icon chosen from the name's ending. Taps on the title, the icon or the whole row all post the
 * same message to the handler given at construction: what 0, with the row position under
 * "position". The handler's owner decides what a tap does. The list is held by reference and read
 * on every bind, so changes to it show up only after the adapter is notified.
 */
package com.belnevia.zgmzdx.activity.notice.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

public class NoticeAttachmentAdapter extends BaseAdapter{

	/**
	 * Shared by reference with the caller, and indexed directly by getView.
	 */
	public List<TFile> tFileList;

	private Context mContext;
	/**
	 * Receives every tap message, so it must be non-null before any row is clicked.
	 */
	private Handler mHandler;

	public NoticeAttachmentAdapter(Context mContext, List<TFile> mTFileList,Handler mHandler) {
		this.tFileList=mTFileList;
		this.mContext = mContext;
		this.mHandler=mHandler;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked to bind one.
		int count = 0;
		if (tFileList != null) {
			LogUtil.getLogger().d("tFileList.size()------>"+tFileList.size()+"<---");
			count = tFileList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        final int index = position;
		final ViewHolder holder;
		// A row is inflated and its two views cached in a holder only when the list offers no
		// recycled row; otherwise the cached holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.notice_attachment_list_item, null);
			convertView.setTag(holder);
			holder.attachmentLable = (TextView) convertView.findViewById(R.id.notice_attachment_list_image_logo);
			holder.attachmentTitle = (TextView) convertView.findViewById(R.id.notice_attachment_list_text_title);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.attachmentTitle.setText(tFileList.get(position).getName());
		holder.attachmentTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		// Matching uses case-sensitive endsWith, so "a.mp3" gets the mp3 icon, while "a.ZIP" or
		// "a.7z" fall through to the generic file icon.
		if(tFileList.get(position).getName().endsWith(".mp3")){
			holder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_frequency);
		}else if (tFileList.get(position).getName().endsWith(".rar") || tFileList.get(position).getName().endsWith(".zip")) {
			holder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_compress);
		}else {
			holder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_file);
		}

		// Listeners are reattached on every bind, so a recycled row reports its current position
		// rather than the one it was inflated for.
		holder.attachmentTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0;
				Bundle bundle = new Bundle();
				bundle.putInt("position", index);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		});

		holder.attachmentLable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0;
				Bundle bundle = new Bundle();
				bundle.putInt("position", index);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0;
				Bundle bundle = new Bundle();
				bundle.putInt("position", index);
				msg.setData(bundle);
				mHandler.sendMessage(msg);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView attachmentLable;
		private TextView attachmentTitle;
	}
}
