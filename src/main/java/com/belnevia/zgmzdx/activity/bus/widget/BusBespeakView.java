/*
 * A compound view that shows one bus reservation: line name, distance, bus number with driver,
 * reservation and boarding times, a star rating and a line icon fetched by Universal Image Loader.
 * Its layout is inflated in onFinishInflate. The one-argument constructor calls that method
 * directly, and XML inflation calls it once the tag is read. Callers bind a reservation with
 * initData, which redraws the views from it.
 */
package com.belnevia.zgmzdx.activity.bus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.sdk.config.Define;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.UrlConfig;

public class BusBespeakView extends RelativeLayout{
	private ImageView busLogo;
	private RatingBar busRating;
	private TextView busName;
	private TextView busState;
	private TextView busMsg;
	private TextView busRuntime;
	private DisplayImageOptions mOptions;
	private TReservation tReservation;
	public BusBespeakView(Context context) {
		super(context);
		// Code-created views never get the framework's onFinishInflate call, so the layout is
		// inflated here by hand.
		onFinishInflate();
	}

	public BusBespeakView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.bus_bespeak_view, this);
		initView();
	}
	private void initView() {
		busLogo = (ImageView) findViewById(R.id.bus_main_head_bus_logo);
		busRating = (RatingBar) findViewById(R.id.bus_main_head_bus_rating);
		busName = (TextView) findViewById(R.id.bus_main_head_bus_name);
		busState = (TextView) findViewById(R.id.bus_main_head_bus_state);
		busMsg = (TextView) findViewById(R.id.bus_main_head_bus_runtime);
		busRuntime = (TextView) findViewById(R.id.bus_main_head_bus_msg);
		// Copies the shared default options and shows the com_bg_img drawable both while loading
		// and when the icon URI is empty.
		mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).showImageOnLoading(R.drawable.com_bg_img)
				.showImageForEmptyUri(R.drawable.com_bg_img).build();
	}
	private void fillView() {
		// A null reservation leaves whatever the views showed before.
		if (tReservation!=null) {
			busName.setText(tReservation.getLineName());
			busState.setText(tReservation.getDistance());
			// Fills the bus_bus_msginfo format string with the bus number and driver name, in that
			// order.
			busMsg.setText(getResources().getString(R.string.bus_bus_msginfo, tReservation.getNo(),tReservation.getDriverName()));
			busRuntime.setText(getResources().getString(R.string.bus_by_bus_time, tReservation.getReservateTime(),tReservation.getGetonTime()));
			busRating.setRating(tReservation.getStar());
			ImageLoader.getInstance().displayImage(UrlConfig.getBusIcon(tReservation.getIconId()), busLogo,mOptions);
		}
	}
	
	/**
	 * Views are looked up in onFinishInflate, so this must be called only after inflation has
	 * finished.
	 */
	public void initData(TReservation mtReservation){
		tReservation=mtReservation;
		fillView();
	}
}
