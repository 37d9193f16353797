/*
 * Pages through reservations in a ViewPager, with one BusBespeakView per reservation that opens
 * that reservation's line details on tap. Page views are built lazily in instantiateItem, added to
 * the pager once, and cached both in a position map and in a view array. destroyItem leaves them
 * attached, so a page once built stays in the pager. Because getItemPosition always answers
 * POSITION_NONE, a data change makes the pager ask for every page again, and the cache hands back
 * the existing views.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.activity.bus.widget.BusBespeakView;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;

public class BusBespeakMainAdapter extends PagerAdapter
{

	private HashMap<Integer, View> imgViewMap = new HashMap<>();

	private List<TReservation> tReservationList;

	private Context context;
	/**
	 * Static, so it is shared by all instances; each new adapter replaces it with an array sized
	 * to its own list at construction.
	 */
	private static View[] arrView;

	public BusBespeakMainAdapter( Context context, List<TReservation> tReservationList )
	{

		this.context = context;
		this.tReservationList = tReservationList;
		if ( tReservationList != null )
		{
			arrView = new View[tReservationList.size()];
		}
		else
		{
			arrView = new View[0];
		}

	}

	@Override
	public void destroyItem( View v, int position, Object obj )
	{
	}

	@Override
	public void finishUpdate( View v )
	{
		// 这里可以destroyItem中的逻辑可以写在这里，不过建议写在destroyItem方法中，太复杂的操作不建议写在这里，因为当切换屏幕时此方法每次都会执行
	}

	@Override
	public int getCount()
	{
		return tReservationList != null ? tReservationList.size() : 0;
	}

	public int getItemPosition( Object object )
	{
		// 这里要返回POSITION_NONE，否则调用notifyDataChanged时，view不改变
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem( final View v, final int position )
	{
		try
		{
			// The map marks positions already built and added. For those, the stored view is
			// returned without being added to the pager again.
			if ( !imgViewMap.containsKey( position ) )
			{
				BusBespeakView imgView = new BusBespeakView( context );
				imgView.initData( tReservationList.get( position ) );
				imgView.setOnClickListener( new View.OnClickListener()
				{

					@Override
					public void onClick( View v )
					{

						// The weekday is worked out at tap time, and the lineId is also read from
						// the list at tap time rather than captured when the page is created.
						int weekIndex = new Date( System.currentTimeMillis() ).getDay();
						// 周日为0，按7处理
						if ( weekIndex <= 0 )
						{
							weekIndex = 7;
						}
						Intent intent = new Intent();
						intent.setClass( context, BusLineDetailsActivity.class );
						intent.putExtra( "lineId", tReservationList.get( position ).getLineId() );
						intent.putExtra( "weekIndex", weekIndex );
						context.startActivity( intent );
					}
				} );
				arrView[position] = imgView;
				
				((ViewPager) v).addView(arrView[position]);
				
				imgViewMap.put( position, arrView[position] );

			}
			
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();

		}
		// If building the page threw, the exception is only logged and whatever the array holds at
		// that slot is returned.
		return arrView[position];
	}

	@Override
	public boolean isViewFromObject( View v, Object obj )
	{
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return v == obj;
	}

	@Override
	public void restoreState( Parcelable arg0, ClassLoader arg1 )
	{

	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}

	@Override
	public void startUpdate( View v )
	{
		// 这里可以instantiateItem中的逻辑可以写在这里，不过建议写instantiateItem方法中，太复杂的操作不建议写在这里，因为当切换屏幕时此方法每次都会执行
	}
	
	
	

}
