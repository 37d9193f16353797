/*
 * Lists the bus lines the user has collected in a pull-to-refresh list, fetched 15 at a time
 * through queryCollectLine by offset only. onCreateView finds the list, sets the click and refresh
 * listeners and asks for offset 0. Pull-down reloads from 0, and pull-up asks from the adapter's
 * current row count. Each reply either replaces the adapter or appends to it. Tapping a row opens
 * BusLineDetailsActivity for that line's id.
 */
package com.belnevia.zgmzdx.activity.bus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TCollectPage;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.activity.bus.adapter.BusLineCollectAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusCollectFragment extends AbsFragment {

	@Inject
	private OBusService.AsyncIface oBusService;

	PullToRefreshListView listview;

	BusLineCollectAdapter collectAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.bus_details_fragment_main, null);
		initView(view);
		setListener();
		getData(0);
		return view;
	}

	private void initView(View view) {
		listview = (PullToRefreshListView) view
				.findViewById(R.id.bus_details_fragment_listview);
	}

	/**
	 * 初始化ListView的Data信息
	 */
	private void initData(TCollectPage tCollectPage, long offset) {
		if (null != tCollectPage) {
			// Offset 0 swaps in a new adapter, while later pages are appended and redrawn; a null
			// page changes nothing.
			if (offset == 0) {
				collectAdapter = new BusLineCollectAdapter(getActivity(),
						tCollectPage.getItems());
				listview.setAdapter(collectAdapter);
			} else {
				collectAdapter.addMore(tCollectPage.getItems());
				collectAdapter.notifyDataSetChanged();
			}
		}
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), BusLineDetailsActivity.class);
				// Positions reported by the pull-to-refresh list include its header row, so the
				// data index is one less: the first collected line arrives as position 1.
				intent.putExtra("lineId",
						collectAdapter.getLineId(arg2 - 1));
				startActivity(intent);
			}
		});

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				getData(0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (collectAdapter != null) {
					// Row count doubles as the next offset, so 30 loaded rows request from 30.
					getData(collectAdapter.getCount());
				} else {
					getData(0);
				}
			}
		});
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	}

	/**
	 * Both callbacks capture offset so the reply knows whether it is a first page or an append.
	 */
	private void getData(final long offset) {
		oBusService.queryCollectLine(
				offset, 15l, new AsyncMethodCallback<TCollectPage>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						// getActivity() is null-checked here, as in onComplete.
						if (getActivity() != null) {
							ExceptionPolicy.processException(getActivity()
									.getApplicationContext(), e);
						}
						// Stops the spinner on failure too, so a new pull is possible.
						listview.onRefreshComplete();
					}
 
					@Override
					public void onComplete(TCollectPage tCollectPage) {
						initData(tCollectPage, offset);
						// Only a later empty page shows "no more data"; an empty first page just
						// leaves an empty list.
						if ((tCollectPage == null
								|| tCollectPage.getItems() == null
								|| tCollectPage.getItems().size() == 0)
								&& offset > 0 && getActivity() != null) {
							ToastUtils.showToast(getActivity(),
									getString(R.string.common_no_more_data));
						}
						listview.onRefreshComplete();
					}
				});
	}
}
