/*
 * Shows one reservation's details, fetched by the id in the "reservationId" intent extra, and lets
 * the user call its driver. onCreate looks up the views, wires the call button, then starts the
 * async getReservation call. The success callback fills the views and keeps the reservation for
 * the call button. The home action and onResume take part in the same isToHome chain as the other
 * bus screens.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusReservationDetailsActivity extends AbsActivity {
	// UI
	private TextView lineName;
	private TextView runTime;
	private TextView runDetailTime;
	private TextView runBusMsg;
	private TextView leftSeat;
	private ImageView logoImg;
	private RatingBar ragingBar;
	private Button callDriverBtn;
	private TextView reservationStatus;

	// 数据
	TReservation tReservation;
	/**
	 * 0 when the launching intent has no "reservationId" extra, and that 0 is then sent to the
	 * service as it is.
	 */
	private long reservationId = 0L;

	// 变量
	private DisplayImageOptions mOptions;

	@Inject
	private OBusService.AsyncIface oBusService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_reservation_details_main);
		reservationId = getIntent().getLongExtra("reservationId", 0L);
		initView();
		setListener();
		getData();
	}

	private void initView() {
		lineName = (TextView) findViewById(R.id.bus_line_details_name);
		runTime = (TextView) findViewById(R.id.bus_line_details_run_time);
		runDetailTime = (TextView) findViewById(R.id.bus_line_details_run_timestamp);
		runBusMsg = (TextView) findViewById(R.id.bus_line_bus_details_msg);
		leftSeat = (TextView) findViewById(R.id.bus_line_details_left_seat);
		logoImg = (ImageView) findViewById(R.id.bus_line_details_img);
		ragingBar = (RatingBar) findViewById(R.id.bus_line_details_rating);
		callDriverBtn = (Button) findViewById(R.id.bus_line_details_call_driver);
		reservationStatus = (TextView) findViewById(R.id.bus_reservation_details_status);
		callDriverBtn.setVisibility(View.VISIBLE);
		// Copies the shared normal options and shows com_bg_img both while an image loads and when
		// the URI is empty.
		mOptions = DisplayImageOptions
				.createSimpleBuild()
				.cloneFrom(Define.NORMAL_OPTIONS)
				.showImageOnLoading(R.drawable.com_bg_img)
				.showImageForEmptyUri(R.drawable.com_bg_img).build();
	}

	private void fillView(TReservation tReservation) {
		// A null result leaves the views empty and tReservation unset, which also keeps the call
		// button inactive.
		if (tReservation != null) {
			this.tReservation = tReservation;
			lineName.setText(tReservation.getLineName());
			runTime.setText(tReservation.getLineName());
			runTime.setText(tReservation.getReservateTime());
			runDetailTime.setText(tReservation.getGetonTime());
			// The second format argument is an empty string, so only the station name fills the
			// template.
			runBusMsg.setText(getString(R.string.bus_by_bus_station,
					tReservation.getStationName(), ""));
			leftSeat.setText(getString(R.string.bus_bus_msginfo,
					tReservation.getNo(), tReservation.getDriverName()));
			// intValue drops any fractional part, so a star value of 4.6 is shown as 4.
			ragingBar.setRating(tReservation.getStar().intValue());
			reservationStatus.setText("已预约");
			ImageLoader.getInstance().displayImage(
					UrlConfig.getBusIcon(tReservation.getIconId().longValue()), logoImg,
					mOptions);
		}
	}

	private void setListener() {
		callDriverBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing until a reservation has loaded with a non-empty driver phone
				// number.
				if (tReservation != null
						&& !StringUtils.isEmpty(tReservation.getDriverTel())) {
					// ACTION_VIEW with a tel: URI opens the dialer with the number filled in
					// rather than placing the call.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("tel:" + tReservation.getDriverTel()));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig
				.getThemeTitleId(BusReservationDetailsActivity.this);
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.bus_bespoke_details_title);
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}

	@Override
	public int returnActionView() {
		return R.layout.titlebar_home;
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		// Raised so BusMainActivity finishes on its next resume, along with any bus screen that
		// checks the flag.
		BusMainActivity.isToHome = true;
		LauncherApplication.getInstance().toHome(
				BusReservationDetailsActivity.this);
		finish();
	}

	private void getData() {
		showProgress();
		// Progress stays visible until one of the two callbacks hides it.
		oBusService.getReservation(reservationId,
				new AsyncMethodCallback<TReservation>() {

					@Override
					public void onComplete(TReservation tReservation) {
						fillView(tReservation);
						hideProgress();
					}

					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						hideProgress();
						ExceptionPolicy.processException(getApplicationContext(),
								e);
					}

				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is left set for BusMainActivity to clear.
		if (BusMainActivity.isToHome) {
			finish();
		}
	}
}
