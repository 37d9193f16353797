/*
 * Shows the user's bus reservations in a pull-to-refresh list, loaded from the async bus service
 * in pages of 15. onCreateView sets up the list and listener, then requests offset 0 right away.
 * Pull-down reloads from offset 0 and pull-up asks for the page starting at the adapter's current
 * count. initData replaces the adapter for offset 0 and appends for any later offset.
 */
package com.belnevia.zgmzdx.activity.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.scc.api.open.bus.TReservationPage;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusReservationAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusReservationFragment extends AbsFragment{
	
	PullToRefreshListView listview;
	BusReservationAdapter busReservationAdapter;
	@Inject
	private OBusService.AsyncIface oBusService;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.bus_details_fragment_main, null);
		initView(view);
		setListener();
		// Runs after initView and setListener, because the callback writes into listview.
		getData(0l);
		return view;
	}

	@Override
	public int returnTitlteBackground() {
		
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	}

	private void initView(View view) {
		listview = (PullToRefreshListView) view.findViewById(R.id.bus_details_fragment_listview);
	}

	private void initData(List<TReservation> tReservationList,long offset) {
		// A null item list leaves the adapter as it is but still ends the pull animation.
		if (tReservationList != null) {
			if(offset==0){
				busReservationAdapter = new BusReservationAdapter(getActivity(), tReservationList);
				listview.setAdapter(busReservationAdapter);
			}else{
				busReservationAdapter.addMore(tReservationList);
				busReservationAdapter.notifyDataSetChanged();
			}
		}
		listview.onRefreshComplete();
	}

	private void setListener() {
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				getData(0l);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// If no page has loaded yet, pull-up falls back to offset 0; otherwise, with 30
				// rows shown, the next request starts at 30.
				if(busReservationAdapter!=null){
					getData(busReservationAdapter.getCount());
				}else{
					getData(0l);
				}
			}
		});
	}

	private void getData(final long offset) {
		// Takes offset and limit directly as arguments rather than as a query object.
		oBusService.queryReservations(offset, 15l, new AsyncMethodCallback<TReservationPage>(){

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// getActivity() is null when the fragment is detached, so the error is then only
				// printed; the handler gets the application context rather than the activity.
				if (BusReservationFragment.this.getActivity() != null) {
					ExceptionPolicy.processException(BusReservationFragment.this.getActivity().getApplicationContext(), e);
				}
				listview.onRefreshComplete();
			}

			@Override
			public void onComplete(TReservationPage tReservationPage) {
				initData(tReservationPage.getItems(),offset);
				// An empty or missing page shows a no-more-data toast only for offsets above 0 and
				// only while attached.
				if (tReservationPage==null||tReservationPage.getItems()==null||tReservationPage.getItems().size()==0) {
					if (offset>0&&getActivity()!=null) {
						ToastUtils.showToast(BusReservationFragment.this.getActivity(),
								getString(R.string.common_no_more_data));
					}
				}
			}
		});
		
	}

}
