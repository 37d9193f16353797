/*
 * Fills a list with line assessments. Each row shows the commenter's avatar, nickname, relative
 * comment time, line name, a bus number and driver line, the comment text and the star score. Rows
 * use the holder pattern: the layout is inflated once and its looked-up views are reused through
 * the view tag. addMore appends a further page to the same list given to the constructor, and
 * getLastTimestamp reads the time of its last entry. When clicks are enabled, tapping a row opens
 * line details for that row's line, passing today's weekday as an index from 1 to 7.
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
import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.utils.TimestampUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.sql.Date;
import java.util.List;

public class BusAssessAdapter extends BaseAdapter
{

	private DisplayImageOptions mOptions;

	/**
	 * Set once per instance; when false, rows get no click listener and cannot open line details.
	 */
	boolean isClick = true;
	List<TLineAssessing> assessList;

	Context mContext;

	public BusAssessAdapter( Context c, List<TLineAssessing> assessList )
	{
		mContext = c;
		this.assessList = assessList;
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom( Define.CIRCULAR_OPTIONS ).showImageOnLoading( R.drawable.com_bg_img )
				.showImageForEmptyUri( R.drawable.com_bg_img ).build();
	}
	
	
	/**
	 * Same as the two-argument constructor but lets the caller turn row clicks off; the other
	 * constructor leaves them on.
	 */
	public BusAssessAdapter( Context c, List<TLineAssessing> assessList , boolean isClick)
	{
		mContext = c;
		this.isClick = isClick;
		this.assessList = assessList;
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom( Define.CIRCULAR_OPTIONS ).showImageOnLoading( R.drawable.com_bg_img )
				.showImageForEmptyUri( R.drawable.com_bg_img ).build();
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty rather than failing.
		return assessList != null ? assessList.size() : 0;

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

	/**
	 * 加载更多
	 */
	public void addMore( List<TLineAssessing> mAssessList )
	{
		// A null or empty page is ignored. Otherwise the items are appended to the constructor's
		// list, which must be non-null. The caller has to notify the adapter itself, because
		// nothing here does.
		if ( mAssessList != null && mAssessList.size()>0 )
		{
			for(TLineAssessing tLineAssessing: mAssessList){
				assessList.add( tLineAssessing );
			}
		}

	}

	/**
	 * 获取最后一个留言的时间戳(记得不能要当前时间)
	 */
	public long getLastTimestamp()
	{
		// Stays 0 when the list is empty or null, since the bad index or null access throws inside
		// the try and is only logged.
		long longValue = 0;
		try
		{
			longValue = assessList.get( assessList.size() - 1 ).getCommentTime();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return longValue;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once and stored in the tag.
		if ( convertView == null )
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from( mContext ).inflate( R.layout.bus_rating_item_view, null );
			// 留言人的头像
			holder.busLogo = (ImageView)convertView.findViewById( R.id.bus_rating_name_img );

			// 留言人的名字
			holder.assessNameText = (TextView)convertView.findViewById( R.id.bus_rating_name_txt );

			// 留言时间
			holder.assessTimeText = (TextView)convertView.findViewById( R.id.bus_rating_time_txt );

			// 线路的名字
			holder.assessBusLineText = (TextView)convertView.findViewById( R.id.bus_rating_line_name_text );

			// 公交车的车牌号
			holder.assessBusMsgText = (TextView)convertView.findViewById( R.id.bus_rating_bus_msg_text );

			// 评论的内容
			holder.assessContentText = (TextView)convertView.findViewById( R.id.bus_rating_content_text );

			// 星星的数量
			holder.assessRating = (RatingBar)convertView.findViewById( R.id.bus_rating_rating_bar );

			convertView.setTag( holder );
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		holder.assessNameText.setText( assessList.get( position ).getUser().getNickname() );
		holder.assessTimeText.setText( TimestampUtils.compareTime( assessList.get( position ).getCommentTime() ) );
		holder.assessBusLineText.setText( assessList.get( position ).getLine().getLineName() );
		holder.assessBusMsgText.setText( mContext.getString( R.string.bus_bus_msginfo, assessList.get( position ).getLine().getNo(), assessList.get( position )
				.getLine().getDriverName() ) );
		holder.assessContentText.setText( assessList.get( position ).getComment() );
		holder.assessRating.setRating( assessList.get( position ).getScore() );
		
		// Without an avatar id the URL is built from -1, so the image view is still overwritten
		// rather than left showing a recycled row's picture.
		if(assessList.get( position ).getUser().getAvatar() != null){
			ImageLoader.getInstance().displayImage( UrlConfig.getUserAvatarUrl( assessList.get( position ).getUser().getAvatar() ), holder.busLogo, mOptions);
		}else{
			ImageLoader.getInstance().displayImage( UrlConfig.getUserAvatarUrl( -1 ), holder.busLogo, mOptions);
		}
		
		int  weekIndex = new Date( System.currentTimeMillis() ).getDay();
		
		
		if(isClick){
			final long lineId = assessList.get( position ).getLine().getId();
			// The listener is replaced on every bind, so a recycled row always carries the lineId
			// of the item it currently shows.
			convertView.setOnClickListener( new View.OnClickListener()
			{

				@Override
				public void onClick( View v )
				{
					if(isClick){
						// getDay runs from 0 on Sunday to 6 on Saturday, and the remap below gives
						// Monday 1 through Sunday 7. For example, 0 becomes 7 and Wednesday's 3
						// stays 3.
						int  currentIndex = new Date( System.currentTimeMillis() ).getDay();
						// 周日为0，按7处理
						if(currentIndex <= 0){
							currentIndex = 7;
						}
						Intent intent = new Intent();
						intent.setClass( mContext, BusLineDetailsActivity.class );
						intent.putExtra( "lineId", lineId );
						intent.putExtra( "weekIndex", currentIndex );
						mContext.startActivity( intent );
					}
				}
			} );
		}	
		
		return convertView;
	}

	class ViewHolder
	{
		// 留言人的头像
		private ImageView busLogo;
		// 留言人的名字
		private TextView assessNameText;
		// 留言时间
		private TextView assessTimeText;
		// 公交的线路
		private TextView assessBusLineText;
		// 公交的车牌号等
		private TextView assessBusMsgText;
		// 评论的文字
		private TextView assessContentText;
		// 公交的星星
		private RatingBar assessRating;
	}

}
