/*
 * Shows announcements as rows with title, summary, view count and update date, and greys the title
 * of any announcement whose id is in the read-id list. Tapping a row does two things. It starts
 * the detail screen with the announcement id as the "id" extra. It also hands a task to Exec that
 * saves the id through AnnouncementConfig unless it is already listed; when the task completes,
 * the id is added to the in-memory list and the rows are redrawn. The adapter writes into the
 * lists it was given, through addMore, replaceData and the read marks.
 */
package com.belnevia.zgmzdx.activity.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TAnnouncementBase;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.notice.NoticeDetailsActivity;
import com.belnevia.zgmzdx.config.AnnouncementConfig;

import java.util.List;

public class NoticeFragmentItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<TAnnouncement> announcementList;
    private List<Long> hasReadList;

    public NoticeFragmentItemAdapter(Context mContext, List<TAnnouncement> mAnnouncementList, List<Long> hasReadList) {
        this.mContext = mContext;
        this.announcementList = mAnnouncementList;
        this.hasReadList = hasReadList;
    }

    @Override
    public int getCount() {
        return (announcementList != null) ? announcementList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return announcementList.get(position);
    }

    /**
     * Returns the online time of the row, not an id despite the variable name; any failure, such
     * as a missing detail, is printed and gives 0.
     */
    public long getItemTime(int position){
        long annId = 0;
        try {
            annId = announcementList.get(position).getDetailInfo().getOnlineTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return annId;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an announcement after
        // replaceData or addMore.
        return position;
    }

    public void replaceData(List<TAnnouncement> mAnnouncementList) {
        // The old list is emptied before the reference is swapped, so any other holder of that
        // list sees it cleared. Callers must call notifyDataSetChanged themselves afterwards.
        announcementList.clear();
        announcementList = mAnnouncementList;
    }

    public void addMore(List<TAnnouncement> mAnnouncementList) {
        // Appends one item at a time into the current list. A null argument throws, and nothing
        // here notifies the list view.
        for (TAnnouncement ann : mAnnouncementList) {
            announcementList.add(ann);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int index= position;
        // Captured so the click opens the details for the announcement bound at this moment.
        final long id = announcementList.get(position).getId();
        // getBaseInfo is used without a null check, so every announcement must carry base info to
        // be bound.
        TAnnouncementBase info = announcementList.get(position).getBaseInfo();
        final NoticeFragmentItemAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new NoticeFragmentItemAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.notice_classify_list_item, null);

            holder.noticeClassifyTextTitle = (TextView) convertView.findViewById(R.id.notice_classify_list_text_title);
            holder.noticeClassifyTextContent = (TextView) convertView.findViewById(R.id.notice_classify_list_text_content);


            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.viewCount = (TextView) convertView.findViewById(R.id.viewCount);

            convertView.setTag(holder);

        } else {
            holder = (NoticeFragmentItemAdapter.ViewHolder) convertView.getTag();
        }
        holder.noticeClassifyTextTitle.setText(info.getTitle());
        holder.noticeClassifyTextContent.setText(info.getSummary());

        Log.d("NoticeFragmentItemAdapter", "count = " + info.getViewCount());
        holder.viewCount.setText(String.valueOf(info.getViewCount()));

        // The date text is written only when admin time exists.
        if (announcementList.get(position).getAdminTime() != null) {
            holder.date.setText(TimestampUtils.compareTimeNoYear(announcementList.get(position).getAdminTime().getUpdateTime()));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task's call saves the id only if it is not already in the read list.
                // onComplete then always adds it and redraws the rows, so tapping an already-read
                // row adds a duplicate id in memory, which contains tolerates.
                Exec.exe(new Task<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // index is read when the task runs, so it refers to whatever announcement
                        // sits at that position at that time.
                        if (!hasReadList.contains(announcementList.get(index).getId())) {
                            long annId = announcementList.get(index).getId();
                            AnnouncementConfig.getInstance().saveHasRead(annId);
                            Log.d("NoticeFragmentItemAdapter", "save has read : " + annId);
                        }
                        return null;
                    }

                    @Override
                    public void onComplete(Void v) {
                        Log.d("NoticeFragmentItemAdapter", "notifyDataSetChanged");
                        hasReadList.add(announcementList.get(index).getId());
                        notifyDataSetChanged();
                    }
                });

                // The detail screen is started right after the task is handed off, without waiting
                // for the save.
                Intent intent = new Intent();
                intent.setClass(mContext, NoticeDetailsActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });

        // Both branches set colours on every bind, so a recycled row never keeps the colour of its
        // previous item. The summary gets the same colour in both branches; only the title differs
        // between read and unread.
        if (hasReadList.contains(announcementList.get(index).getId())){
            holder.noticeClassifyTextTitle.setTextColor(mContext.getResources().getColor(R.color.cA9A9A9));
            holder.noticeClassifyTextContent.setTextColor(mContext.getResources().getColor(R.color.cA9A9A9));
        }else {
            holder.noticeClassifyTextTitle.setTextColor(mContext.getResources().getColor(R.color.c2a2a2a));
            holder.noticeClassifyTextContent.setTextColor(mContext.getResources().getColor(R.color.cA9A9A9));
        }
        return convertView;
    }


    class ViewHolder {
        private TextView noticeClassifyTextTitle, noticeClassifyTextContent, date, viewCount;
    }

}
