/*
 * Displays one bus line's details for a driver while reporting the device's position for that line
 * in the background. The line id arrives as an intent extra. onCreate first starts the shared map
 * manager and a location client, then loads the line once and shows it in a list that cannot be
 * refreshed. Each location fix accepted by MyLocationListener is sent through reportDrivingRecord
 * with the same line id. onDestroy stops the client so that reporting ends with the screen.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TBusDataOptions;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.DriverBusLineAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusDriverServiceActivity extends AbsActivity {
	PullToRefreshListView listview;
	
	/**
	 * Stays 0 if the launching intent carries no lineId extra; both the line query and the
	 * position reports use this value.
	 */
	private long lineId = 0l;
	
	@Inject
	private OBusService.AsyncIface oBusService;
	private DriverBusLineAdapter busMainAdapter;
	
	//百度定位
	LocationClient mLocClient;
	public MyLocationListener myListener = new MyLocationListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so location updates are started before the base activity
		// and layout are set up.
		initMap();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_line_details_main);
		
		lineId = getIntent().getLongExtra("lineId", 0l);
		initView();
		getData();
	}
	
	private void initView(){
		listview=(PullToRefreshListView) findViewById(R.id.bus_line_details_listview);		
		// Pull gestures are disabled because the line is loaded only once, in onCreate.
		listview.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	private void fillView(TLine tLine) {		
		busMainAdapter=new DriverBusLineAdapter(this, tLine, null,-1);
		listview.setAdapter(busMainAdapter);
	}
	
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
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
		return getString(R.string.bus_bus_rental_service);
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
		// Sets the flag on the driver line list screen so it can close itself when it resumes,
		// then opens home and finishes this screen.
		BusDriverServiceMainActivity.isToHome = true; 
		LauncherApplication.getInstance();
		LauncherApplication.toHome(this);
		finish();
	}
	
	private void getData() {
		showProgress();
		TBusDataOptions bOptions = new TBusDataOptions();
		bOptions.setAll(true);
		bOptions.setBase(false);
		oBusService.getLine(lineId, bOptions, new AsyncMethodCallback<TLine>() {

			@Override
			public void onComplete(TLine tLine) {
				fillView(tLine);
				hideProgress();
			}

			@Override
			public void onError(Exception exception) {
				exception.printStackTrace();
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), exception);				
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen when the go-home flag on BusMainActivity is set.
		if(BusMainActivity.isToHome) {
			finish();
		}
	}
	
	// 初始化百度地图
	private void initMap() {
		LauncherApplication app = LauncherApplication.getInstance();
		// The map manager lives on the application object and is created and initialised only
		// once; later calls reuse it and just start it again.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationZ());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager
					.init(new LauncherApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Scan span is in milliseconds: 60 * 1000 = 60000, so a fix, and with it a position
		// report, comes about once a minute.
		option.setScanSpan(60 * 1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
	}
	
	
	/**
	 * 上传当前地理位置
	 * @param latitude 纬度
	 * @param longitude 经度
	 * **/
	private void reportDrivingRecord(double latitude,double longitude){
		LogUtil.getLogger().d("上传当前地理位置--=location.getLatitude()="
				+ latitude + "-location.getLongitude()="
				+ longitude );
		// The service takes longitude before latitude, the reverse of this method's parameters;
		// failures are only logged, so a missed report is not retried.
		oBusService.reportDrivingRecord(lineId, longitude, latitude, new AsyncMethodCallback<Void>() {
			
			@Override
			public void onError(Exception exception) {
				LogUtil.getLogger().d("上传当前地理位置失败");				
			}
			
			@Override
			public void onComplete(Void result) {
				LogUtil.getLogger().d("上传当前地理位置成功");			
			}
		});
	}
	
	/**
	 * 地理位置接收监听--百度
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 定位成功/失败会回调该方法
			if (location == null) {
				return;
			}
			int locType = location.getLocType();
			// Only GPS, network, offline and cached fixes are reported; any other location type is
			// dropped without a report.
			if (locType != BDLocation.TypeGpsLocation
					&& locType != BDLocation.TypeNetWorkLocation
					&& locType != BDLocation.TypeOffLineLocation
					&& locType != BDLocation.TypeCacheLocation) {
				return;
			}
			LogUtil.getLogger().d("获取当前地图位置成功--=location.getLatitude()="
					+ location.getLatitude() + "-location.getLongitude()="
					+ location.getLongitude());
			// 上传当前地理位置
			reportDrivingRecord(location.getLatitude(), location.getLongitude());
		}
		
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			// 获取POI信息监听事件
		}
	}
	
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null) {
			// Stopping the client ends the periodic fixes, so no reports are sent after the screen
			// is gone.
			mLocClient.stop();
		}
		super.onDestroy();
	}

}
