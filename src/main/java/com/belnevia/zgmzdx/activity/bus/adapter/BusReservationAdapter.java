/*
 * Turns a list of TReservation records into rows of a list view, one bus_reservation_item_view per
 * reservation. getView inflates a row only when no recycled view is offered, keeps the row's child
 * views in a ViewHolder stored as the view's tag, then fills them from the reservation at that
 * position and loads the company icon through ImageLoader. Tapping a row starts
 * BusReservationDetailsActivity with the reservation id. addMore appends a later page into the
 * same list the constructor received, and the caller must then call notifyDataSetChanged.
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
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusReservationDetailsActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

/**
 * 车票预约
 */
public class BusReservationAdapter extends BaseAdapter {

	Context mContext;

	/**
	 * Held by reference, not copied, so addMore also grows the caller's list.
	 */
	List<TReservation> tReservationList;

	public BusReservationAdapter(Context c,List<TReservation> tReservationList) {
		this.mContext = c;
		this.tReservationList = tReservationList;
	}

	/**
	 * Copies the shared default image options and shows com_bg_img both while the icon loads and
	 * when its URI is empty.
	 */
	private DisplayImageOptions mOptions = DisplayImageOptions.createSimpleBuild()
			.cloneFrom(Define.NORMAL_OPTIONS)
			.showImageOnLoading(R.drawable.com_bg_img)
			.showImageForEmptyUri(R.drawable.com_bg_img)
			.build();
	
	@Override
	public int getCount() {
		// A null list shows zero rows instead of failing.
		return tReservationList!=null?tReservationList.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Rows are not exposed here; each row's click listener carries the reservation id it
		// needs.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Null or empty input is ignored, and nothing is redrawn until the caller notifies the
	 * adapter.
	 */
	public void addMore(List<TReservation> tReservationList){
		if(tReservationList!=null && tReservationList.size() > 0){
			for(TReservation tReservation:tReservationList){
				this.tReservationList.add(tReservation);
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = (View) LayoutInflater.from(mContext).inflate(
					R.layout.bus_reservation_item_view, null);
			// 线路名称
			holder.lineName = (TextView) convertView
					.findViewById(R.id.bus_line_details_name);
			// 发车时间
			holder.runTime = (TextView) convertView
					.findViewById(R.id.bus_line_details_run_time);
			// 时间戳
			holder.runDetailTime = (TextView) convertView
					.findViewById(R.id.bus_line_details_run_timestamp);
			// 发车车站
			holder.runBusStation = (TextView) convertView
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
			// Stores the holder so a recycled row skips the findViewById lookups on later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//包车公司LOGO
		ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(tReservationList.get(position).getIconId()),
				holder.logoImg, mOptions);
		
		//预约线路名称
		holder.lineName.setText(tReservationList.get(position).getLineName());
		
		// 运行时间
		holder.runTime.setText(mContext.getString(R.string.bus_by_bus_time,tReservationList.get(position).getReservateTime(),""));
		
		// 时间戳
		holder.runDetailTime.setText(tReservationList.get(position).getGetonTime()); 
		
		// 发车车站
		holder.runBusStation.setText(mContext.getString(R.string.bus_by_bus_station, tReservationList.get(position).getStationName(),""));

		//剩余车票
		holder.leftSeat.setVisibility(View.INVISIBLE);
		
		// 星级评分
		holder.ragingBar.setRating(tReservationList.get(position).getStar());

		// Read into a final local so the listener below can use it; the listener is set again on
		// every bind, so a recycled row opens the reservation it now shows, not the one it was
		// first made for.
		final long reservationId = tReservationList.get(position).getId();
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, BusReservationDetailsActivity.class);
				intent.putExtra("reservationId", reservationId);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * One per inflated row, reached through the row's tag.
	 */
	class ViewHolder {
		// 线路名称
		private TextView lineName;

		private TextView runTime;

		private TextView runDetailTime;

		private TextView runBusStation;

		private TextView leftSeat;

		private ImageView logoImg;

		private RatingBar ragingBar;

	}

}
