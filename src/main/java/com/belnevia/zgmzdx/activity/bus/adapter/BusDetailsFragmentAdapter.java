/*
 * Shows bus lines as a vertical timeline. Each row has the line icon, boarding time, plate number,
 * name, run-time entries joined into one text, travel period, start and end stations and a star
 * rating, with connector lines above and below. getCount refreshes endSize, the last index, which
 * getView uses to hide the connector above the first row and below the last. A row tap opens line
 * details, passing the weekday index given at construction, or the driver service screen when
 * built in driver mode; both receive the row's line id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusDriverServiceActivity;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

public class BusDetailsFragmentAdapter extends BaseAdapter
{
	/**
	 * Index of the last row, rewritten on each getCount call. getView relies on the list having
	 * called getCount since the data last changed.
	 */
	int endSize = 0;

	private List<TLine> lineItems;

	Context mContext;

	private DisplayImageOptions mOptions;

	/**
	 * Set only by the boolean constructor; the weekday constructor leaves it false.
	 */
	boolean isDriver = false;

	/**
	 * Only passed on in non-driver mode; the driver-mode constructor leaves it at 1.
	 */
	int weekIndex = 1;

	public BusDetailsFragmentAdapter( Context c, List<TLine> lineItems, int weekIndex )
	{
		mContext = c;
		this.lineItems = lineItems;
		this.weekIndex = weekIndex;
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom( Define.NORMAL_OPTIONS ).showImageOnLoading( R.drawable.com_bg_img )
				.showImageForEmptyUri( R.drawable.com_bg_img ).build();
	}

	public BusDetailsFragmentAdapter( Context c, List<TLine> lineItems, boolean isDriver )
	{
		mContext = c;
		this.isDriver = isDriver;
		this.lineItems = lineItems;
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom( Define.NORMAL_OPTIONS ).showImageOnLoading( R.drawable.com_bg_img )
				.showImageForEmptyUri( R.drawable.com_bg_img ).build();
	}

	@Override
	public int getCount()
	{
		int size = 0;
		if ( lineItems != null )
		{
			// For an empty list this becomes -1, so no position matches the last-row branch. A
			// null list leaves the previous value in place.
			endSize = lineItems.size() - 1;
			size = lineItems.size();
		}
		return size;
	}
	
	public long getLineId(int position){
		// The list must be non-null, and a position outside it throws.
		return lineItems.get( position ).getId();
	}

	@Override
	public Object getItem( int position )
	{
		return null;
	}

	@Override
	public long getItemId( int position )
	{
		return 0;
	}

	public void addMore( List<TLine> mLineItems )
	{
		// Null or empty input is skipped. The caller has to notify the adapter after adding.
		if ( mLineItems != null && mLineItems.size() > 0 )
		{
			for ( TLine tLine : mLineItems )
			{
				lineItems.add( tLine );
			}
		}

	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		if ( convertView == null )
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from( mContext ).inflate( R.layout.bus_details_fragment_item, null );
			// 上车时间点
			holder.berthTime = (TextView)convertView.findViewById( R.id.bus_details_fragment_berth_time );

			// 顶部一条线
			holder.topLine = (TextView)convertView.findViewById( R.id.bus_details_fragment_top_line );

			// 中间一条线
			holder.middle = (TextView)convertView.findViewById( R.id.bus_details_fragment_middle_line );

			// 底部一条线
			holder.bottomLine = (TextView)convertView.findViewById( R.id.bus_details_fragment_bottom_line );

			// 车牌号
			holder.licencePlate = (TextView)convertView.findViewById( R.id.bus_details_licence_plate );

			// 线路名称
			holder.lineName = (TextView)convertView.findViewById( R.id.bus_details_fragment_name );

			// 运行时间点tv1
			holder.runTime = (TextView)convertView.findViewById( R.id.bus_details_run_time );

			// 运行时间点tv2
			holder.runDetailTime = (TextView)convertView.findViewById( R.id.bus_details_run_details_time );

			// 始发站
			holder.originatingPlace = (TextView)convertView.findViewById( R.id.bus_details_originating );

			// 终点站
			holder.finishPlace = (TextView)convertView.findViewById( R.id.bus_details_finish );

			// 公交图标
			holder.logoImg = (ImageView)convertView.findViewById( R.id.bus_details_fragment_img );

			// 丹顶星星的不分
			holder.ragingBar = (RatingBar)convertView.findViewById( R.id.bus_details_fragment_rating );

			// 公交图标下面的layout
			holder.rightLayout = (RelativeLayout)convertView.findViewById( R.id.bus_details_fragment_right_layout );

			// 丹顶星星的布局
			holder.ratingLayout = (RelativeLayout)convertView.findViewById( R.id.bus_details_fragment_rating_layout );

			convertView.setTag( holder );
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		if ( lineItems.get( position ).getIconId() != null )
		{
			ImageLoader.getInstance().displayImage( UrlConfig.getBusIcon( lineItems.get( position ).getIconId() ), holder.logoImg, mOptions );
		}
		else
		{
			ImageLoader.getInstance().displayImage( UrlConfig.getBusIcon( -1 ), holder.logoImg, mOptions );
		}

		// Alpha runs from 0 to 255, so 30 leaves the rating background mostly transparent.
		holder.ratingLayout.getBackground().setAlpha( 30 );

		// 上车时间点
		holder.berthTime.setText( lineItems.get( position ).getTravelBeginTime() );

		// 车牌号
		holder.licencePlate.setText( lineItems.get( position ).getNo() );

		// 线路名称
		holder.lineName.setText( lineItems.get( position ).getLineName() );

		// 运行时间点tv1
		StringBuffer sb = new StringBuffer();

		// Entries are joined with "、" and no trailing separator, so entries a, b, c give "a、b、c".
		// A null or empty list gives an empty string, which still clears text left over from a
		// recycled row.
		if ( lineItems.get( position ).getRunTime() != null && lineItems.get( position ).getRunTime().size() > 0 )
		{
			int s = lineItems.get( position ).getRunTime().size();
			for ( int i = 0; i < s; i++ )
			{
				sb.append( lineItems.get( position ).getRunTime().get( i ) );
				if ( i < s - 1 )
				{
					sb.append( "、" );
				}
			}
		}

		holder.runTime.setText( sb.toString() );

		// 运行时间点tv2
		holder.runDetailTime.setText( mContext.getString( R.string.bus_line_run_time, lineItems.get( position ).getTravelBeginTime(), lineItems.get( position )
				.getTravelEndTime() ) );

		// 始发站
		holder.originatingPlace.setText( mContext.getString( R.string.bus_line_start_station, lineItems.get( position ).getBeginStationName() ) );

		// 终点站
		holder.finishPlace.setText( mContext.getString( R.string.bus_line_end_station, lineItems.get( position ).getEndStationName() ) );

		// 设置星星的多少
		holder.ragingBar.setRating( lineItems.get( position ).getStar() );

		// Every branch sets both connector lines, because recycled rows keep their earlier
		// visibility. With three rows endSize is 2: row 0 hides the top line, row 1 shows both,
		// and row 2 hides the bottom one.
		if ( position == 0 )
		{
			holder.topLine.setVisibility( View.INVISIBLE );
			// A single row is both first and last, so both connectors are hidden.
			if ( endSize == 0 )
			{
				holder.bottomLine.setVisibility( View.INVISIBLE );
			}
			else
			{
				holder.bottomLine.setVisibility( View.VISIBLE );
			}
		}
		else if ( position == endSize )
		{
			holder.bottomLine.setVisibility( View.INVISIBLE );
			holder.topLine.setVisibility( View.VISIBLE );
		}
		else
		{
			holder.bottomLine.setVisibility( View.VISIBLE );
			holder.topLine.setVisibility( View.VISIBLE );
		}
		
		// Captured on each bind, so the replaced listener of a recycled row opens the line it now
		// shows.
		final long lineId = lineItems.get( position ).getId();

		

		convertView.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				Intent intent = new Intent();
				// Driver mode sends only the lineId; the weekday index goes only to the line
				// details screen.
				if ( isDriver )
				{
					intent.setClass( mContext, BusDriverServiceActivity.class );
				}
				else
				{
					intent.setClass( mContext, BusLineDetailsActivity.class );
					intent.putExtra( "weekIndex", weekIndex );
				}

				intent.putExtra( "lineId", lineId );

				mContext.startActivity( intent );
			}
		} );

		return convertView;
	}

	class ViewHolder
	{
		// 上车时间点
		TextView berthTime;

		// 顶部一条线
		TextView topLine;

		// 中间一条线
		TextView middle;

		// 底部一条线
		TextView bottomLine;

		// 车牌号
		TextView licencePlate;

		// 线路名称
		TextView lineName;

		// 运行时间点tv1
		TextView runTime;

		// 运行时间点tv2
		TextView runDetailTime;

		// 始发站
		TextView originatingPlace;

		// 终点站
		TextView finishPlace;

		// 公交图标
		private ImageView logoImg;

		// 丹顶星星的不分
		RatingBar ragingBar;

		// 公交图标下面的layout
		RelativeLayout rightLayout;

		// 丹顶星星的布局
		RelativeLayout ratingLayout;
	}

}
