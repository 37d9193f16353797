/*
 * Shows one bus line as a list: row 0 is a header with the line's name, run days, time span, bus,
 * driver, seats and rating; rows 1 to the station count each show one station's arrival time and
 * name; the last row is a footer with contact, collect and rating buttons. Every row is inflated
 * anew on each getView call, so convertView is not reused and no holder is kept between calls.
 * Booking, collect and rating taps are handed to the IbusLine callback, while dialling the driver
 * is started directly from the adapter's Context. The collect label reads tLine's status, which
 * updateCollectStatus flips, so the list must be redrawn for the label to follow.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.TCollectStatus;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TStation;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.UrlConfig;

/** 校车线路数据填充适配器 */
public class BusLineAdapter extends BaseAdapter {

    /**
     * Position of the footer row, one past the last station: with 4 stations, rows 1 to 4 are
     * stations and row 5 is the footer.
     */
    int endSiz = 0;
    int stationSize = 0;
    /**
     * True only when weekIndex is above zero; otherwise every station's booking button stays
     * invisible.
     */
    boolean isVisible = false;
    Context mContext;

    private DisplayImageOptions mOptions;
    /**
     * Receives booking, collect and rating actions; the adapter only forwards ids and the current
     * status to it.
     */
    IbusLine iBusLine;
    TLine tLine;

    /**
     * tLine.getStations() must be non-null here, and its size fixes the row count for the
     * adapter's lifetime, so stations added later are not counted.
     */
    public BusLineAdapter(Context c, TLine tLine, IbusLine iBusLine, int weekIndex) {
        this.mContext = c;
        this.tLine = tLine;
        stationSize = tLine.getStations().size();
        endSiz = stationSize + 1;
        this.iBusLine = iBusLine;
        if (weekIndex > 0) {
            isVisible = true;
        }
        // Copies Define.NORMAL_OPTIONS and shows com_bg_img while the icon loads and when its URI
        // is empty.
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).showImageOnLoading(R.drawable.com_bg_img).showImageForEmptyUri(R.drawable.com_bg_img)
                .build();

    }

    @Override
    public int getCount() {
        // Header plus one row per station plus footer, so 4 stations give 6 rows.
        return stationSize + 2;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; all data is read from tLine by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Flips the cached status locally: UNCOLLECT becomes COLLECTED and any other value becomes
     * UNCOLLECT. It does not redraw anything; the footer label changes only when getView runs
     * again.
     */
    public void updateCollectStatus() {
        if (tLine.getCollectStatus() == TCollectStatus.UNCOLLECT) {
            tLine.setCollectStatus(TCollectStatus.COLLECTED);
        } else {
            tLine.setCollectStatus(TCollectStatus.UNCOLLECT);
        }
    }

    /**
     * Groups the views looked up during one getView call; only the fields for the row type being
     * built are filled, and the rest stay null.
     */
    class ViewHolder {
        private TextView lineName;// 路线名称
        private TextView runTime;// 运行时间
        private TextView runDetailTime;// 运行时间段
        private TextView runBusMsg; // 公交车信息
        private TextView leftSeat;// 剩余座位
        private ImageView logoImg;// logo图片
        private RatingBar ragingBar;// 评分
        private TextView berthTime;// 校车时间
        private TextView stationName;// 站名
        private TextView topLine;// 上部线条
        private TextView middle;// 中间
        private TextView bottomLine;// 底下线条

        private Button contactDriverBtn;// 联系车主
        private Button collectionLineBtn;// 收藏路线
        private Button serviceRatingBtn;// 服务评分
        private Button bespokeBtn;// 预约校车
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        View view = null;
        // Row type is chosen by position alone: 0 is the header, endSiz is the footer, and
        // anything in between is a station.
        if (position == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bus_line_head_view, null);
            holder.lineName = (TextView) view.findViewById(R.id.bus_line_details_name);
            holder.runTime = (TextView) view.findViewById(R.id.bus_line_details_run_time);
            holder.runDetailTime = (TextView) view.findViewById(R.id.bus_line_details_run_timestamp);
            holder.runBusMsg = (TextView) view.findViewById(R.id.bus_line_bus_details_msg);
            holder.leftSeat = (TextView) view.findViewById(R.id.bus_line_details_left_seat);
            holder.logoImg = (ImageView) view.findViewById(R.id.bus_line_details_img);
            holder.ragingBar = (RatingBar) view.findViewById(R.id.bus_line_details_rating);
        } else if (position == endSiz) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bus_line_foot_view, null);
            holder.contactDriverBtn = (Button) view.findViewById(R.id.bus_line_contact_driver);
            holder.collectionLineBtn = (Button) view.findViewById(R.id.bus_line_collection_line);
            holder.serviceRatingBtn = (Button) view.findViewById(R.id.bus_line_service_rating);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.bus_line_details_view, null);
            holder.berthTime = (TextView) view.findViewById(R.id.bus_line_details_berth_time);
            holder.stationName = (TextView) view.findViewById(R.id.bus_line_details_name);
            holder.topLine = (TextView) view.findViewById(R.id.bus_line_details_top_line);
            holder.middle = (TextView) view.findViewById(R.id.bus_line_details_middle_line);
            holder.bottomLine = (TextView) view.findViewById(R.id.bus_line_details_bottom_line);
            holder.bespokeBtn = (Button) view.findViewById(R.id.bus_line_details_bespoke);
        }
        // Any exception while binding is printed and the view is still returned, possibly only
        // partly filled.
        try {
            if (position == 0) {
                holder.lineName.setText(tLine.getLineName());
                holder.runTime.setText(tLine.getLineName());
                // 处理运行日期
                StringBuffer sb = new StringBuffer();
                // Joins the run days with 、 and no trailing separator, so [Mon, Tue, Wed] gives
                // Mon、Tue、Wed; a null or empty list leaves the text empty.
                if (tLine.getRunTime() != null) {
                    int endsize = tLine.getRunTime().size() - 1;
                    int size = tLine.getRunTime().size();
                    for (int i = 0; i < size; i++) {
                        sb.append(tLine.getRunTime().get(i));
                        if (i < endsize) {
                            sb.append("、");
                        }
                    }
                }
                // A null icon id falls back to UrlConfig.getBusIcon(-1).
                if (tLine.getIconId() != null) {
                    ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(tLine.getIconId()), holder.logoImg, mOptions);
                } else {
                    ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(-1), holder.logoImg, mOptions);
                }
                // Replaces the line name set into runTime above with the joined run days.
                holder.runTime.setText(sb.toString());
                holder.runDetailTime.setText(mContext.getString(R.string.bus_line_run_time, tLine.getTravelBeginTime(), tLine.getTravelEndTime()));
                holder.runBusMsg.setText(mContext.getString(R.string.bus_bus_msginfo, tLine.getNo(), tLine.getDriverName()));
                holder.leftSeat.setText(mContext.getString(R.string.bus_bespeak_load_count, String.valueOf(tLine.getSeats())));
                holder.ragingBar.setRating(tLine.getStar());
            } else if (position == (endSiz)) {
                // The label offers the opposite action: collect when the status is UNCOLLECT,
                // uncollect otherwise.
                if (tLine.getCollectStatus() == TCollectStatus.UNCOLLECT) {
                    holder.collectionLineBtn.setText(mContext.getString(R.string.bus_details_collection_line));
                } else {
                    holder.collectionLineBtn.setText(mContext.getString(R.string.bus_details_uncollection_line));
                }
                // Counts above 999 are capped in the label, so 1500 shows 999+ while 42 shows 42.
                // The formatted string is passed through Html.fromHtml before display.
                if (tLine.getCommentCount() > 999) {
                    holder.serviceRatingBtn.setText(Html.fromHtml(mContext.getResources().getString(R.string.bus_line_assess_count_btn, "999+")));
                } else {
                    holder.serviceRatingBtn.setText(Html.fromHtml(mContext.getResources().getString(R.string.bus_line_assess_count_btn, String.valueOf(tLine.getCommentCount()))));
                }
                holder.contactDriverBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only when a driver number is present; ACTION_VIEW with a tel: URI
                        // opens the dialler with the number filled in.
                        if (!StringUtils.isEmpty(tLine.getDriverTel())) {//车主电话
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tLine.getDriverTel()));
                            mContext.startActivity(intent);
                        }
                    }
                    });
                holder.collectionLineBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current status, not the toggled one; the callback decides
                        // what to do with it.
                        iBusLine.optionLine(tLine.getId(), tLine.getCollectStatus());
                    }
                    });
                holder.serviceRatingBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        iBusLine.toAssessActivity(tLine.getId());
                    }
                });
            } else {
                // Station rows map to list index position − 1, so row 1 shows station 0.
                holder.berthTime.setText(tLine.getStations().get(position - 1).getArrivalTime());
                holder.stationName.setText(tLine.getStations().get(position - 1).getStationName());
                // Booking shows only when isVisible holds and the row is not the last station
                // (position endSiz − 1), so the last stop never offers booking.
                if (isVisible) {
                    if (position == endSiz - 1) {
                        holder.bespokeBtn.setVisibility(View.INVISIBLE);
                    } else {
                        holder.bespokeBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.bespokeBtn.setVisibility(View.INVISIBLE);
                }

                // Timeline connectors: the first station hides the line above it, the last hides
                // the line below it, and middle stations show both.
                if (position == 1) {
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                } else if (position == stationSize) {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }

                // Captured per row so that each button books its own station.
                final long stationId = tLine.getStations().get(position - 1).getId(); // 站点Id，预定用
                holder.bespokeBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        iBusLine.bespeakBus(stationId); // 预定车
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Host callbacks invoked from click handlers, which run on the UI thread.
     */
    public interface IbusLine {
        void bespeakBus(long stationId);

        void optionLine(long lineId, TCollectStatus status);

        void toAssessActivity(long lineId);
    }

}
