/*
 * Lays out one TLine as a vertical list. Position 0 is a header with the line's name, run times,
 * travel window, vehicle and driver, free seats, rating and company icon. Positions 1 through
 * stationSize hold one row per station, and the last position is a fixed footer. getView inflates
 * a new view on every call and never reuses convertView, because the three kinds of position use
 * different layouts and the holder is never stored as a tag. Station rows draw a connecting line
 * above and below each stop, trimmed at the first and last station, and their booking button is
 * always hidden.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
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
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.UrlConfig;

public class DriverBusLineAdapter extends BaseAdapter {
	Context mContext;
	TLine tLine;
	IbusLine iBusLine;
	int endSiz = 0;
	 int stationSize = 0;
	boolean isVisible =false;
	/**
	 * tLine and its station list must be non-null, since their size is read here. With 3 stations,
	 * stationSize is 3 and endSiz, the footer position, is 4.
	 */
	public DriverBusLineAdapter(Context c, TLine tLine,IbusLine ibusLine,int weekIndex) {
		this.mContext = c;
		this.tLine = tLine;
		this.stationSize = tLine.getStations().size();
		endSiz = stationSize + 1;
		iBusLine = ibusLine;
		if(weekIndex>0)
			isVisible=true;
	}
	
	private DisplayImageOptions mOptions = DisplayImageOptions.createSimpleBuild()
			.cloneFrom(Define.NORMAL_OPTIONS)
			.showImageOnLoading(R.drawable.com_bg_img)
			.showImageForEmptyUri(R.drawable.com_bg_img)
			.build();

	@Override
	public int getCount() {
		// Header plus stations plus footer, so 3 stations give 5 rows.
		return stationSize + 2;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder per call that only serves to fill this one view.
		ViewHolder holder = new ViewHolder();
		if (position == 0) {
			convertView = (View) LayoutInflater.from(mContext).inflate(
					R.layout.bus_line_head_view, null);
			// 线路名称
			holder.lineName = (TextView) convertView
					.findViewById(R.id.bus_line_details_name);
			// 发车时间
			holder.runTime = (TextView) convertView
					.findViewById(R.id.bus_line_details_run_time);
			// 时间戳
			holder.runDetailTime = (TextView) convertView
					.findViewById(R.id.bus_line_details_run_timestamp);
			// 车辆及司机信息
			holder.runBusMsg = (TextView) convertView
					.findViewById(R.id.bus_line_bus_details_msg);
			// 剩余车票
			holder.leftSeat = (TextView) convertView
					.findViewById(R.id.bus_line_details_left_seat);
			// 包车公司图标
			holder.logoImg = (ImageView) convertView
					.findViewById(R.id.bus_line_details_img);
			// 星级评价
			holder.ragingBar = (RatingBar) convertView
					.findViewById(R.id.bus_line_details_rating);
		} else if (position == endSiz) {
			// Footer at position stationSize + 1 takes no data, so no holder fields are set and it
			// is returned as inflated.
			convertView = (View) LayoutInflater.from(mContext).inflate(
					R.layout.bus_driver_line_foot_view, null);
		} else {
			// Station row: position p shows station p - 1, so position 1 is the first station.
			convertView = (View) LayoutInflater.from(mContext).inflate(
					R.layout.bus_line_details_view, null);
			// 站点时间
			holder.berthTime = (TextView) convertView
					.findViewById(R.id.bus_line_details_berth_time);
			// 站点名称
			holder.stationName = (TextView) convertView
					.findViewById(R.id.bus_line_details_name);
			//上竖线
			holder.topLine = (TextView) convertView
					.findViewById(R.id.bus_line_details_top_line);

			//中间站点
			holder.middle = (TextView)convertView.findViewById(R.id.bus_line_details_middle_line);
			//下竖线
			holder.bottomLine = (TextView) convertView
					.findViewById(R.id.bus_line_details_bottom_line);
			
			holder.bespokeBtn = (Button) convertView.findViewById(R.id.bus_line_details_bespoke);
		}

		if (position == 0) {

			// 线路名称
			holder.lineName.setText(tLine.getLineName());
			holder.runTime.setText(tLine.getLineName());
			StringBuffer sb = new StringBuffer();
			if (tLine.getRunTime() != null) {
				// Joins the run times with "、", so a list of a, b, c reads "a、b、c"; a null list
				// leaves the text empty.
				int endsize = tLine.getRunTime().size() - 1;
				int size = tLine.getRunTime().size();
				for (int i = 0; i < size; i++) {
					sb.append(tLine.getRunTime().get(i));
					if (i < endsize) {
						sb.append("、");
					}
				}
			}
			//包车公司LOGO
			if(null != tLine.getIconId()) {
				ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(tLine.getIconId()),
						holder.logoImg, mOptions);
			}else {
				// A null icon id falls back to the URL built for id -1.
				ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(-1),
						holder.logoImg, mOptions);
			}
			// 运行时间
			holder.runTime.setText(sb.toString());
			// 时间戳
			holder.runDetailTime.setText(mContext.getString(R.string.bus_line_run_time, tLine.getTravelBeginTime(),
					tLine.getTravelEndTime())); 
			// 车牌号及司机
			holder.runBusMsg.setText(mContext.getString(R.string.bus_bus_msginfo, tLine.getNo(), tLine.getDriverName()));
			// 剩余车票
			holder.leftSeat.setText(mContext.getString(R.string.bus_line_left_seat, String.valueOf(tLine.getSeats())));
			// 星级评分
			holder.ragingBar.setRating(tLine.getStar());
		} else if (position != endSiz) {
			// 站点时间
			holder.berthTime.setText(tLine.getStations().get(position - 1).getArrivalTime());
			// 站点名称
			holder.stationName.setText(tLine.getStations().get(position - 1).getStationName());
			holder.bespokeBtn.setVisibility(View.INVISIBLE);
			// Position 1 hides the line above the first stop, and position stationSize hides the
			// line below the last. With only one station, position 1 takes the first branch, so
			// its lower line stays visible.
			if(position == 1){
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}else if(position == stationSize){
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.INVISIBLE);
			}else{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}


	class ViewHolder {
		// 线路名称
		private TextView lineName;

		private TextView runTime;

		private TextView runDetailTime;

		private TextView runBusMsg;

		private TextView leftSeat;

		private ImageView logoImg;

		private RatingBar ragingBar;

		private TextView berthTime;

		private TextView stationName;

		private TextView topLine;

		private TextView bottomLine;

		private TextView middle;
		
		private Button bespokeBtn;

	}

	/**
	 * Type of the callback kept in iBusLine; it declares no methods, so the adapter calls nothing
	 * on it.
	 */
	public interface IbusLine{
	}
}
