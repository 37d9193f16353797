/*
 * Lists collected bus lines as cards that reuse the line header layout, showing icon, run days,
 * time span, start and end station, rating and bus number. Views are recycled through a ViewHolder
 * stored in the view's tag, and every field is rebound on each call. Tapping a card opens
 * BusLineDetailsActivity for that line along with today's weekday index. addMore appends to the
 * same list object the caller passed in.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.Date;
import java.util.List;

/** 校车线路数据填充适配器 */
public class BusLineCollectAdapter extends BaseAdapter {

    Context mContext;
    /**
     * This is the list object the caller passed in; addMore mutates it, so the caller sees the
     * appended lines too.
     */
    List<TLine> tLineList;
    private DisplayImageOptions mOptions;

    public BusLineCollectAdapter(Context c, List<TLine> tLines) {
        this.mContext = c;
        this.tLineList = tLines;
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).showImageOnLoading(R.drawable.com_bg_img).showImageForEmptyUri(R.drawable.com_bg_img)
                .build();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        if (tLineList != null) {
            return tLineList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The position must lie in 0 to getCount() − 1, or List.get throws.
     */
    public long getLineId(int position) {
        return tLineList.get(position).getId();
    }

    /**
     * Null or empty input is ignored. Nothing is redrawn here, so new rows appear only after
     * notifyDataSetChanged.
     */
    public void addMore(List<TLine> tLines) {
        if (tLines == null || tLines.size() < 1) {
            return;
        }
        for (TLine tLine : tLines) {
            tLineList.add(tLine);
        }
    }

    class ViewHolder {
        private TextView lineName;// 路线名称
        private TextView runTime;// 运行时间
        private TextView runDetailTime;// 运行时间段
        private TextView runBusMsg; // 公交车信息
        private TextView leftSeat;// 剩余座位
        private ImageView logoImg;// logo图片
        private RatingBar ragingBar;// 评分
        private TextView moreText;// 查看更多
        private TextView carInfo;// 车次
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        View view = convertView;
        // New views get their holder stored as the tag and the bus number view made visible once;
        // recycled views keep both, so only data binding follows.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bus_line_head_view, null);
            holder.lineName = (TextView) view.findViewById(R.id.bus_line_details_name);
            holder.runTime = (TextView) view.findViewById(R.id.bus_line_details_run_time);
            holder.runDetailTime = (TextView) view.findViewById(R.id.bus_line_details_run_timestamp);
            holder.runBusMsg = (TextView) view.findViewById(R.id.bus_line_bus_details_msg);
            holder.leftSeat = (TextView) view.findViewById(R.id.bus_line_details_left_seat);
            holder.logoImg = (ImageView) view.findViewById(R.id.bus_line_details_img);
            holder.ragingBar = (RatingBar) view.findViewById(R.id.bus_line_details_rating);
            holder.moreText = (TextView) view.findViewById(R.id.bus_line_details_more_text);
            holder.carInfo = (TextView) view.findViewById(R.id.bus_line_details_car_msginfo);
            holder.carInfo.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null icon id falls back to UrlConfig.getBusIcon(-1).
        if (tLineList.get(position).getIconId() != null) {
            ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(tLineList.get(position).getIconId()), holder.logoImg, mOptions);
        } else {
            ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(-1), holder.logoImg, mOptions);
        }
        // The more link is shown on every card in this list.
        holder.moreText.setVisibility(View.VISIBLE);
        holder.lineName.setText(tLineList.get(position).getLineName());
        StringBuffer sb = new StringBuffer();
        if (tLineList.get(position).getRunTime() != null) {
            int endsize = tLineList.get(position).getRunTime().size() - 1;
            int size = tLineList.get(position).getRunTime().size();
            for (int i = 0; i < size; i++) {
                sb.append(tLineList.get(position).getRunTime().get(i));
                if (i < endsize) {
                    sb.append("、");
                }
            }
        }
        holder.carInfo.setText(tLineList.get(position).getNo());
        holder.runTime.setText(sb.toString());
        holder.runDetailTime.setText(mContext.getString(R.string.bus_line_run_time, tLineList.get(position).getTravelBeginTime(), tLineList.get(position).getTravelEndTime()));
        // The header's bus and seat text views are reused here to hold the start and end station
        // names.
        holder.runBusMsg.setText(mContext.getString(R.string.bus_line_start_station, tLineList.get(position).getBeginStationName()));
        holder.leftSeat.setText(mContext.getString(R.string.bus_line_end_station, tLineList.get(position).getEndStationName()));
        holder.ragingBar.setRating(tLineList.get(position).getStar());

        final long lineId = tLineList.get(position).getId(); // 线路Id，查看详情用
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, BusLineDetailsActivity.class);
                intent.putExtra("lineId", lineId);
                Date date = new Date();
                // Date.getDay() returns 0 for Sunday through 6 for Saturday; Sunday is remapped to
                // 7, so weekIndex runs from 1 (Monday) to 7 (Sunday). On a Wednesday, 3 is sent.
                intent.putExtra("weekIndex", (date.getDay() == 0 ? 7 : date.getDay()));
                mContext.startActivity(intent);
            }
        });

        return view;
    }

}
