/*
 * Shows a paged list of bookable buses from the bus service, with a button that dials the phone
 * number returned with the list. onCreate wires the views and listeners, then requests the first
 * page. Each request's callback feeds fillView, which builds a fresh adapter for offset 0 and
 * appends to the existing one otherwise. The last page received is kept in tCarPage so the call
 * button can read its number later. Pull-down reloads from the start, and pull-up continues from
 * the number of rows already shown.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TCarPage;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.NetWorkUtil;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusBespeakAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusBespeakActivity extends AbsActivity {
	private Button callBespeakBusBtn;
	PullToRefreshListView listview;
	
	@Inject
	private OBusService.AsyncIface oBusservice;

	BusBespeakAdapter busBespeakAdapter;
	/**
	 * Last non-null page received; the call button reads its phone number, so this stays null
	 * until a first page arrives.
	 */
	private TCarPage tCarPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_bespeak_main);
		
		initView();
		setListener();
		getData(0);
	}

	
	private void initView(){
		callBespeakBusBtn=(Button) findViewById(R.id.bus_bespeak_call_btn);
		listview=(PullToRefreshListView) findViewById(R.id.bus_bespeak_main_listview);
		// BOTH enables pull-down to reload and pull-up to load the next page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	private void fillView(TCarPage tCarPage, long offset) {
		if(tCarPage != null) {
			this.tCarPage = tCarPage;
			callBespeakBusBtn.setVisibility(View.VISIBLE);
			callBespeakBusBtn.setText(getString(R.string.bus_bespoke_bus, tCarPage.getTel()));
			// Offset 0 means a fresh load, so the adapter is replaced rather than appended to,
			// dropping rows from earlier pages.
			if(offset == 0) {
				busBespeakAdapter = new BusBespeakAdapter(this, tCarPage.getItems());
				listview.setAdapter(busBespeakAdapter);
			}else {
				busBespeakAdapter.addMore(tCarPage.getItems());
				busBespeakAdapter.notifyDataSetChanged();
			}
		}else {
			// A null page hides the call button; the previously stored page is left in place.
			callBespeakBusBtn.setVisibility(View.INVISIBLE);
		}
		// Reached on both branches, so the pull indicator stops even when no page arrived.
		listview.onRefreshComplete();
	}

	private void setListener() {
		callBespeakBusBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Dialing only happens once a page with a non-empty number has arrived; otherwise
				// the click does nothing.
				if(tCarPage != null && !StringUtils.isEmpty(tCarPage.getTel())) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+tCarPage.getTel()));
					startActivity(intent);
				}
			}
		});
		
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if(NetWorkUtil.isNetworkConnected(BusBespeakActivity.this)) {
					getData(0);
				}else {
					ToastUtils.showToast(BusBespeakActivity.this, getString(R.string.common_no_network));
					listview.onRefreshComplete();
				}
			}

			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if(NetWorkUtil.isNetworkConnected(BusBespeakActivity.this)) {
					if(busBespeakAdapter != null) {
						// The row count is the next offset: after two full pages of 15 rows, the
						// request asks for offset 30.
						getData(busBespeakAdapter.getCount());
					}else {
						getData(0);
					}
				}else {
					ToastUtils.showToast(BusBespeakActivity.this, getString(R.string.common_no_network));
					listview.onRefreshComplete();
				}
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
		return getString(R.string.bus_rental_service);
	}
	
	@Override
	public int getTitleOperation() {
		return 3;
	}
	
	private void getData(final long offset) {
		// Requests at most 15 cars starting at offset; the callback captures the offset so
		// fillView knows whether to replace or append.
		oBusservice.queryCars(offset, 15L, new AsyncMethodCallback<TCarPage>() {

			public void onError(Exception exception) {
				exception.printStackTrace();
				hideProgress();
				callBespeakBusBtn.setVisibility(View.INVISIBLE);
				ExceptionPolicy.processException(getApplicationContext(), exception);
				listview.onRefreshComplete();
			}

			public void onComplete(TCarPage tCarPage) {
				fillView(tCarPage, offset);
				hideProgress();
				// A null or empty result shows the no-more-data toast whatever the offset.
				if(tCarPage == null || tCarPage.getItems().size() == 0) {
					if(offset == 0) {
						ToastUtils.showToast(BusBespeakActivity.this, getString(R.string.common_no_more_data));
					}else {
						ToastUtils.showToast(BusBespeakActivity.this, getString(R.string.common_no_more_data));
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When another screen has set the shared go-home flag, this screen closes itself on
		// returning to the foreground.
		if(BusMainActivity.isToHome) {
			finish();
		}
	}

}
