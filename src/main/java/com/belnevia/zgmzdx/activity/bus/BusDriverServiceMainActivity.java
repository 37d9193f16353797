/*
 * Lists the bus lines assigned to the current driver and opens the driver service screen for a
 * tapped line. onCreate clears the go-home flag, loads the lines once and sets the click listener.
 * The loaded list becomes the adapter that the click handler reads line ids from. The static
 * isToHome flag lets a later screen ask this one to close.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TBusDataOptions;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusDetailsFragmentAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusDriverServiceMainActivity extends AbsActivity {
	PullToRefreshListView listview;
	
	@Inject
	private OBusService.AsyncIface oBusService;
	
	BusDetailsFragmentAdapter detailsAdapter;
	/**
	 * Shared across screens: BusDriverServiceActivity sets it before going home, and onResume
	 * consumes it.
	 */
	public static boolean isToHome = false;//是否回到首页
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before anything else, so a value left from an earlier visit cannot close the new
		// screen on its first resume.
		isToHome = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_driver_service_main);
		
		initView();
		getData();
		setListener();
	}
	
	private void initView(){
		listview=(PullToRefreshListView) findViewById(R.id.bus_details_fragment_listview);
	}
	
	private void fillView(List<TLine> tLineList) {
		// A null or empty list sets no adapter and shows a "no duty information today" toast
		// instead.
		if(tLineList != null && tLineList.size() > 0){
			detailsAdapter = new BusDetailsFragmentAdapter(BusDriverServiceMainActivity.this, tLineList,true);
			listview.setAdapter(detailsAdapter);
		}else{
			ToastUtils.showToast(this, "今日无当班信息");
		}
	}
	
	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				intent.setClass(BusDriverServiceMainActivity.this, BusDriverServiceActivity.class);
				// The click position is reduced by one before the adapter lookup, so the row at
				// position 1 maps to the first line.
				intent.putExtra("lineId", detailsAdapter.getLineId(position-1));
				startActivity(intent);
			}
		});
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
		return 3;
	}
	
	private void getData() {
		showProgress();		
		TBusDataOptions bOptions = new TBusDataOptions();
		bOptions.setAll(true);
		bOptions.setBase(false);
		oBusService.queryDriverLines(new AsyncMethodCallback<List<TLine>>() {

			@Override
			public void onComplete(List<TLine> tLineList) {
				fillView(tLineList);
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
		if(isToHome) {
			// Reset before finishing so that the flag does not also close a later instance of this
			// screen.
			isToHome = false;
			finish();
		}
	}

}
