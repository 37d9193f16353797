/*
 * Lists subscription sources behind an extra first row that stands for all of them, so list
 * position p maps to source p - 1. The isSubscribeAll flag drives the look and message of that
 * first row; checkSubscribeAll recomputes it at construction and after each single-source update.
 * Taps change nothing here. They post a message to the handler that describes the wanted change,
 * while updateSourceStatus and updateAllSourceStatus apply changes to the source list.
 */
package com.belnevia.zgmzdx.activity.notice.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.scc.api.internal.announcement.TSubscribeSource;
import com.belnevia.scc.api.internal.announcement.TSubscribeStatus;
import com.belnevia.zgmzdx.R;

import java.util.List;

public class NoticeSubscribAddAdapter extends BaseAdapter {

    private List<TSubscribeSource> subSourceList;
    /**
     * Set true only when every source has status value 1.
     */
    private boolean isSubscribeAll = false;

    private Context mContext;
    private Handler mHandler;

    public NoticeSubscribAddAdapter(Context mContext, List<TSubscribeSource> mSubSourceList, Handler mHandler) {
        this.mContext = mContext;
        subSourceList = mSubSourceList;
        this.mHandler = mHandler;
        checkSubscribeAll();
    }

    @Override
    public int getCount() {
        // A null or empty list shows no rows at all, not even the all row. Otherwise there is one
        // extra row, so 3 sources give 4 rows.
        return (subSourceList == null || subSourceList.size() <= 0) ? 0 : subSourceList.size() + 1;
    }

    public void checkSubscribeAll() {
        // For a null or empty list the flag keeps its previous value.
        if (null == subSourceList || 0 >= subSourceList.size()) {
            return;
        }

        int count = subSourceList.size();
        // Stops at the first source whose status value is not 1. For example, statuses 1, 1, 0 set
        // the flag true, true, then false and break, leaving it false.
        for (int i = 0; i < count; i++) {
            if (subSourceList.get(i).getSubscribeStatus().getValue() == 1) {
                isSubscribeAll = true;
            } else {
                isSubscribeAll = false;
                break;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return (subSourceList != null) ? subSourceList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addMore(List<TSubscribeSource> mSubSourceList) {
        // Appends to the shared list without recomputing isSubscribeAll.
        for (TSubscribeSource tss : mSubSourceList) {
            subSourceList.add(tss);
        }
    }

    /**
     * position is the source index, the list position minus one, as sent in the "position" extra.
     * A sourceStatus of 0 sets OFF and 1 sets ON; any other value changes nothing, and the flag is
     * recomputed in every case.
     */
    public void updateSourceStatus(int position, int sourceStatus) {
        if (sourceStatus == 0) {
            subSourceList.get(position).setSubscribeStatus(TSubscribeStatus.OFF);
        } else if (sourceStatus == 1) {
            subSourceList.get(position).setSubscribeStatus(TSubscribeStatus.ON);
        }
        checkSubscribeAll();
    }

    /**
     * If every source was on, all are turned off and the flag clears. Otherwise, even when just
     * one source was off, all are turned on. The flag is set directly rather than through
     * checkSubscribeAll, so it flips even for an empty list.
     */
    public void updateAllSourceStatus() {
        if (isSubscribeAll) {
            isSubscribeAll = false;
            int count = subSourceList.size();
            for (int i = 0; i < count; i++) {
                subSourceList.get(i).setSubscribeStatus(TSubscribeStatus.OFF);
            }
        } else {
            isSubscribeAll = true;
            int count = subSourceList.size();
            for (int i = 0; i < count; i++) {
                subSourceList.get(i).setSubscribeStatus(TSubscribeStatus.ON);
            }
        }
    }

    static class ViewHolder {
        private TextView noticeTextSubscribTitle, noticeBtnSubscribChoose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int index = position;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.notice_subscribe_add_item, null);

            holder.noticeTextSubscribTitle = (TextView) convertView.findViewById(R.id.notice_subscribe_add_text_name);
            holder.noticeBtnSubscribChoose = (TextView) convertView.findViewById(R.id.notice_subscribe_add_btn);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is the all row: its label comes from resources and its look follows
        // isSubscribeAll. Other rows read source position - 1, so row 2 shows the second source.
        if (position == 0) {
            holder.noticeTextSubscribTitle.setText(mContext.getString(R.string.news_subscribe_add_all));
            if (isSubscribeAll) {
                holder.noticeTextSubscribTitle.setTextColor(mContext.getResources().getColor(R.color.c000000));
                holder.noticeBtnSubscribChoose.setBackgroundResource(R.drawable.serve_bt_subscription_cancel);
                convertView.setBackgroundResource(R.drawable.com_bt_wb_pressed);
            } else {
                holder.noticeTextSubscribTitle.setTextColor(mContext.getResources().getColor(R.color.c858585));
                holder.noticeBtnSubscribChoose.setBackgroundResource(R.drawable.serve_bt_subscription_ok);
                convertView.setBackgroundResource(R.drawable.com_bg_frame_normal);
            }

        } else {
            holder.noticeTextSubscribTitle.setText(subSourceList.get(position - 1).getName());
            // Status value 1 gets the cancel-style button and pressed background; any other value
            // gets the subscribe look.
            if (subSourceList.get(position - 1).getSubscribeStatus().getValue() == 1) {
                holder.noticeTextSubscribTitle.setTextColor(mContext.getResources().getColor(R.color.c000000));
                holder.noticeBtnSubscribChoose.setBackgroundResource(R.drawable.serve_bt_subscription_cancel);
                convertView.setBackgroundResource(R.drawable.com_bt_wb_pressed);
            } else {
                holder.noticeTextSubscribTitle.setTextColor(mContext.getResources().getColor(R.color.c858585));
                holder.noticeBtnSubscribChoose.setBackgroundResource(R.drawable.serve_bt_subscription_ok);
                convertView.setBackgroundResource(R.drawable.com_bg_frame_normal);
            }
        }

        // A new listener on every bind keeps index current for recycled rows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                // The all row sends what 2 with the flag's value before any toggle. A source row
                // sends its index and id, plus what 1 with status 0 when it is on, or what 0 with
                // status 1 when it is off. A status value other than 0 or 1 leaves what at
                // Message's default 0, with no status key.
                if (index == 0) {
                    msg.what = 2;
                    bundle.putBoolean("isSubscribeAll", isSubscribeAll);
                }else{
                    bundle.putInt("position", index - 1);
                    bundle.putLong("sourceId", subSourceList.get(index - 1).getId());
                    if (subSourceList.get(index - 1).getSubscribeStatus().getValue() == 1) {
                        bundle.putInt("status", 0);
                        msg.what = 1;
                    } else if (subSourceList.get(index - 1).getSubscribeStatus().getValue() == 0) {
                        bundle.putInt("status", 1);
                        msg.what = 0;
                    }
                }
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
