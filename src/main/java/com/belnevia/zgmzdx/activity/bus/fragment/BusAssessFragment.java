/*
 * Shows the user's own line assessments in a pull-to-refresh list, fetched 15 at a time through
 * the async queryMyAssessing call. onCreateView finds the list, installs the refresh listener and
 * requests the first page. Pull-down reloads from offset 0. Pull-up asks for the next page,
 * starting at the adapter's row count, and only for assessments timed before the last one shown.
 * Each reply either replaces the adapter or appends to it, and both callbacks stop the refresh
 * spinner.
 */
package com.belnevia.zgmzdx.activity.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLineAssessingPage;
import com.belnevia.scc.api.open.bus.TLineAssessingQuery;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusAssessAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusAssessFragment extends AbsFragment{

	@Inject
	private OBusService.AsyncIface oBusService;

	PullToRefreshListView listview;
	
	BusAssessAdapter busAssessAdapter;
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		   super.onActivityCreated(savedInstanceState);   
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.bus_details_fragment_main, null);
		initView(view);
		setListener();
		getData(0,0);
		return view;
	}

	private void initView(View view) {
		listview=(PullToRefreshListView)view.findViewById(R.id.bus_details_fragment_listview);		
	}


	/**
	 * 初始化ListView的Data信息
	 */
	private void initData(TLineAssessingPage tLineAssessingPage,long offset){
		if (null!=tLineAssessingPage) {
			// Offset 0 builds a new adapter and drops earlier rows; a null page leaves the list as
			// it is.
			if(offset == 0){
				busAssessAdapter = new BusAssessAdapter(getActivity(),tLineAssessingPage.getItems());
				listview.setAdapter(busAssessAdapter);
			}else{
				busAssessAdapter.addMore(tLineAssessingPage.getItems());
				busAssessAdapter.notifyDataSetChanged();
			}
		}
	}

	private void setListener() {
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {


			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				getData(0,0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (busAssessAdapter == null) {
					getData(0,0);
				} else {
					// With 15 rows loaded, this sends offset 15 plus the last row's timestamp.
					getData(busAssessAdapter.getCount(),busAssessAdapter.getLastTimestamp());
				}
			}
		});		
	}
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	}
	
	private void getData(final long offset,final long time) {
		TLineAssessingQuery assessQuery = new TLineAssessingQuery();
		assessQuery.setLimit(15l);
		assessQuery.setOffset(offset);
		// A time of 0 means no cursor; otherwise only assessments whose time is LESS than it are
		// requested.
		if(time>0){
			TQueryNum tQueryNum = new TQueryNum();
			tQueryNum.setCompareType(TCompareType.LESS);
			tQueryNum.setValue(time);
			assessQuery.setAssessingTime(tQueryNum);
		}
		
		oBusService.queryMyAssessing(assessQuery,
				new AsyncMethodCallback<TLineAssessingPage>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						// getActivity() is null-checked here, as in onComplete.
						if (getActivity() != null) {
							ExceptionPolicy.processException(getActivity()
									.getApplicationContext(), e);
						}
						// Ends the spinner even on failure so the list can be pulled again.
						listview.onRefreshComplete();
					}

					@Override
					public void onComplete(TLineAssessingPage tBusLinePage) {
						initData(tBusLinePage,offset);
						// An empty later page means the list is exhausted. The first page never
						// shows the toast, and the toast is skipped once the fragment has left its
						// activity.
						if ((tBusLinePage == null||tBusLinePage.getItems() == null || tBusLinePage
								.getItems().size() == 0) && offset > 0 && getActivity()!=null) {
							ToastUtils.showToast(getActivity(),
									getString(R.string.common_no_more_data));
						}
						listview.onRefreshComplete();
					}
				});
	}	
	
}
