/*
 * Shows a pull-to-refresh list of bus lines for one direction id and search key, loaded from the
 * async bus service in pages of 15. The first page comes from the list given to the constructor
 * or, if there is none, from a request at offset 0. Pull-down reloads from offset 0 and pull-up
 * asks for the page starting at the adapter's current count. Each page goes through fillView,
 * which builds a new adapter for offset 0 and appends otherwise. Tapping a row opens the line
 * details screen for that line. The host activity must be a BusDetailsActivity, because getData
 * casts it to read its lat and lon.
 */
package com.belnevia.zgmzdx.activity.bus.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TLineOrder;
import com.belnevia.scc.api.open.bus.TLinePage;
import com.belnevia.scc.api.open.bus.TLineQuery;
import com.belnevia.scc.api.open.bus.TLineRunTime;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.BusDetailsActivity;
import com.belnevia.zgmzdx.activity.bus.BusLineDetailsActivity;
import com.belnevia.zgmzdx.activity.bus.adapter.BusDetailsFragmentAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusDetailsFragment extends AbsFragment{
	
	
	PullToRefreshListView listview;
	BusDetailsFragmentAdapter detailsAdapter;
	/**
	 * Passed to the adapter as is; it stays 1 unless the five-argument constructor sets it.
	 */
	int weekIndex = 1;
	private long id;
	private List<TLine> lineItems;
	@Inject
	private OBusService.AsyncIface oBusService;
	private String key;
	private TLineRunTime lineRunTime;

	/**
	 * Android recreates fragments through the no-argument constructor, so a recreated instance
	 * loses these values and falls back to id 0, a null key and a fresh fetch.
	 */
	@SuppressLint("ValidFragment")
	public BusDetailsFragment(TLineRunTime lineRunTime,List<TLine> lineItems,long id, String key,int weekIndex) {
		super();
		this.lineRunTime = lineRunTime;
		this.id = id;
		this.key = key;
		this.lineItems=lineItems;
		this.weekIndex=weekIndex;
	}

	public BusDetailsFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the container's layout params are not applied to the
		// root view.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.bus_details_fragment_main, null);
		initView(view);
		setListener();
		return view;
	}

	@Override
	public int returnTitlteBackground() {
		
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	}

	private void initView(View view) {
		listview = (PullToRefreshListView) view.findViewById(R.id.bus_details_fragment_listview);
		
		// A list handed in by the caller is shown as page zero, which skips the first network
		// request.
		if(lineItems!=null){
			fillView(0, lineItems);
		}else{
			getData(0);
		}
	}

	private void fillView(long offset, List<TLine> mLineItems) {
		// Offset 0 always replaces the adapter, so a pull-down refresh drops every page loaded
		// earlier instead of merging with it.
		if (offset == 0) {
			detailsAdapter = new BusDetailsFragmentAdapter(getActivity(), mLineItems, weekIndex);
			listview.setAdapter(detailsAdapter);
		} else {
			detailsAdapter.addMore(mLineItems);
			detailsAdapter.notifyDataSetChanged();
		}
		
		// Ends the pull animation whether the page replaced the list or was appended.
		listview.onRefreshComplete();
	}

	private void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), BusLineDetailsActivity.class);
				// the pull-to-refresh list counts its header as the first position
				intent.putExtra("lineId", detailsAdapter.getLineId(position-1));
				// Uses the run-time value, not the weekIndex field, and leaves the extra out when
				// no run time was given.
				if (lineRunTime != null) {
					intent.putExtra("weekIndex",lineRunTime.getValue());
				}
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
				// With no adapter yet, pull-up loads the first page instead; with 15 rows shown
				// the next request starts at offset 15.
				if(detailsAdapter==null){
					getData(0);
				}else{
					getData(detailsAdapter.getCount());
				}
			}
		});
	}

	private void getData(final long offset) {
		TLineQuery lineQuery = new TLineQuery();
		lineQuery.setDirectionId(id);
		lineQuery.setKeyword(key);
		lineQuery.setOffset(offset);
		lineQuery.setLimit(15l);
		lineQuery.setRunTime(lineRunTime);
		// Throws ClassCastException if the fragment is attached to any other activity.
		lineQuery.setLatitude(((BusDetailsActivity) getActivity()).lat);
		lineQuery.setLongtitude(((BusDetailsActivity) getActivity()).lon);
		// A static sortType of 1 sorts by time, newest first; any other value sorts by distance,
		// nearest first.
		if(BusDetailsActivity.sortType==1){
			lineQuery.setOrder(TLineOrder.TIME_DESC);
		}else{
			lineQuery.setOrder(TLineOrder.DISTANCE_ASC);
		}
		
		oBusService.queryLines(lineQuery, new AsyncMethodCallback<TLinePage>() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				hideProgress();
				ExceptionPolicy.processException(getActivity(), e);
				listview.onRefreshComplete();
			}

			@Override
			public void onComplete(TLinePage tLinePage) {
				fillView(offset, tLinePage.getItems());
				hideProgress();
				listview.onRefreshComplete();
				// An empty page is reported only for later pages, so an empty first result just
				// shows an empty list.
				if (offset>0&&tLinePage.getItems().size()==0) {
					ToastUtils.showToast(BusDetailsFragment.this.getActivity(),
							getString(R.string.common_no_more_data));
				}
			}
		});
	}
	
}
