/*
 * Lists cars for booking, one row per car, showing its icon, model, a number-and-brand line and
 * the seat count. Rows use the same holder pattern of inflating once and reusing tagged views.
 * addMore grows the list passed to the constructor in place. Rows have no click handling here.
 */
package com.belnevia.zgmzdx.activity.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.TCar;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;

public class BusBespeakAdapter extends BaseAdapter
{

	Context mContext;
	private DisplayImageOptions mOptions;
	private List<TCar> carList;

	public BusBespeakAdapter( Context c, List<TCar> carList )
	{
		mContext = c;
		this.carList = carList;
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom( Define.NORMAL_OPTIONS ).showImageOnLoading( R.drawable.com_bg_img )
				.showImageForEmptyUri( R.drawable.com_bg_img ).build();
	}

	@Override
	public int getCount()
	{
		// A null list shows as empty.
		return carList != null ? carList.size() : 0;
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

	public void addMore( List<TCar> carList )
	{
		// Null or empty input changes nothing. Otherwise the items go into the constructor's list,
		// which must be non-null, and the caller must call notifyDataSetChanged.
		if ( carList != null && carList.size() > 0 )
		{
			for ( TCar tCar : carList )
			{
				this.carList.add( tCar );
			}
		}
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;

		// Only a fresh row is inflated and has its views looked up; a recycled row gets its holder
		// back from the tag.
		if ( convertView == null )
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from( mContext ).inflate( R.layout.bus_bespeak_item_view, null );

			// 公交公司logo
			holder.busLogoImg = (ImageView)convertView.findViewById( R.id.bus_bespeak_img );

			// 公交名称
			holder.busNameText = (TextView)convertView.findViewById( R.id.bus_bespeak_name );

			// 公交车牌等
			holder.busMsgText = (TextView)convertView.findViewById( R.id.bus_bespeak_msg );

			// 剩余乘车
			holder.busLeftText = (TextView)convertView.findViewById( R.id.bus_bespeak_left_seat );

			convertView.setTag( holder );
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		// 设置公交图片
		if ( carList.get( position ).getIconId() != null )
		{
			ImageLoader.getInstance().displayImage( UrlConfig.getBusIcon( carList.get( position ).getIconId() ), holder.busLogoImg, mOptions );
		}
		else
		{
			// A missing icon id falls back to the URL for -1, so a recycled image view is always
			// given a new image.
			ImageLoader.getInstance().displayImage( UrlConfig.getBusIcon( -1 ), holder.busLogoImg, mOptions );
		}

		// 设置公交的名字
		holder.busNameText.setText( carList.get( position ).getModel() );

		// 设置公交的车牌号
		holder.busMsgText.setText( mContext.getString( R.string.bus_bus_msginfo, carList.get( position ).getNo(), carList.get( position ).getBrand() ) );
		// The seat count is converted with String.valueOf and handed as text to the
		// bus_bespeak_load_count format.
		holder.busLeftText.setText( mContext.getString( R.string.bus_bespeak_load_count, String.valueOf( carList.get( position ).getSeats() ) ) );

		return convertView;
	}

	class ViewHolder
	{

		// 公交公司logo
		private ImageView busLogoImg;

		// 名称
		private TextView busNameText;

		// 公交车牌等
		private TextView busMsgText;

		// 剩余位置
		private TextView busLeftText;
	}

}
