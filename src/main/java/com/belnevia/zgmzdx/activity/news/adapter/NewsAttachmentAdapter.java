/*
 * Shows a list of file attachments with one row per entry of tFileList. Each row shows the file's
 * name as its title and an icon picked from the name's extension. getView builds a new row or
 * recycles an old one through ViewHolder, then hooks up three click listeners that all report the
 * same thing: a Message with what 0 and the row's position under the "position" key, sent to the
 * Handler given to the constructor. The adapter opens nothing itself; whatever owns the Handler
 * decides what a tap does.
 */
package com.belnevia.zgmzdx.activity.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.internal.fs.TFile;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

public class NewsAttachmentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public, and read directly by getCount and getView; a null list makes getCount return 0, so
     * no rows are drawn.
     */
    public List<TFile> tFileList;

    public NewsAttachmentAdapter(Context context, List<TFile> tFileList, Handler handler) {
        this.tFileList = tFileList;
        this.context = context;

        this.mHandler = handler;
    }

    private Handler mHandler;

    @Override
    public int getCount() {
        int count = 0;
        if (tFileList != null) {
            LogUtil.getLogger().d("tFileList.size()------>" + tFileList.size() + "<---");
            count = tFileList.size();
        }
        return count;
    }

    private class ViewHolder {

        private TextView attachmentTitle;
        private TextView attachmentLable;
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so a tapped row is identified
     * only by the position sent in the Message.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * When Android passes back a recycled row, its ViewHolder tag is reused, so findViewById runs
     * only once per inflated row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final int index = position;
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.news_attachment_list_item, null);
            view.setTag(viewHolder);

            viewHolder.attachmentLable = (TextView) view.findViewById(R.id.news_attachment_list_image_logo);
            viewHolder.attachmentTitle = (TextView) view.findViewById(R.id.news_attachment_list_text_title);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.attachmentTitle.setText(tFileList.get(position).getName());
        viewHolder.attachmentTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The extension test is case sensitive: "song.mp3" gets the audio icon and "pack.zip" or
        // "pack.rar" gets the compress icon, while "SONG.MP3" or "notes.pdf" get the generic file
        // icon.
        if (tFileList.get(position).getName().endsWith(".mp3")) {
            viewHolder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_frequency);
        } else if (tFileList.get(position).getName().endsWith(".rar") || tFileList.get(position).getName().endsWith(".zip")) {
            viewHolder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_compress);
        } else {
            viewHolder.attachmentLable.setBackgroundResource(R.drawable.serve_ic_file);
        }

        // The icon, the title and the whole row each get a listener, so a tap on any of them sends
        // the same message. index is captured on each bind, so a recycled row reports the position
        // it was last bound to.
        viewHolder.attachmentLable.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message message = new Message();
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
        viewHolder.attachmentTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message message = new Message();
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Message message = new Message();
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("position", index);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
        return view;
    }
}
