/*
 * Shows the ratings for one bus line page by page, with their total count and a button to write a
 * new rating. The line id comes from the intent. Each getData call builds a query, and its
 * callback passes the page to fillView, which replaces the adapter on offset 0 and appends
 * otherwise. Later pages also ask only for ratings whose time is below the timestamp of the last
 * rating shown. onResume reloads from the start after a rating has been submitted.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLineAssessingPage;
import com.belnevia.scc.api.open.bus.TLineAssessingQuery;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.adapter.BusAssessAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class BusLineAssessActivity extends AbsActivity {
	private PullToRefreshListView listview;
	@Inject
	private OBusService.AsyncIface oBusService;
	private BusAssessAdapter busAssessAdapter;

	private TextView assessCount;
	private Button assessBtn;
	/**
	 * Read from the intent, 0 when absent; passed to the rating editor and used in every query.
	 */
	private long lineId = 0l;
	
	/**
	 * Static so another screen can set it; onResume clears it and reloads the first page.
	 */
	public static boolean assessSuccess = false;//评价是否成功，是，则重新刷新列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_assess_main);

		lineId = getIntent().getLongExtra("lineId",0l);
		initView();
		setListener();
		getData(0,0l);
	}

	private void initView() {
		listview = (PullToRefreshListView) findViewById(R.id.bus_assess_main_listview);
		assessBtn = (Button) findViewById(R.id.bus_line_to_assess);
		assessCount = (TextView) findViewById(R.id.bus_line_assess_count);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void fillView(TLineAssessingPage tLineAssessingPage,long offset) {
		if(tLineAssessingPage != null){
			// The total count is refreshed from every page received, not just the first.
			assessCount.setText(getString(R.string.bus_line_assess_count, String.valueOf(tLineAssessingPage.getTotal())));
			if(offset == 0){
				busAssessAdapter = new BusAssessAdapter(this, tLineAssessingPage.getItems(),false);
				listview.setAdapter(busAssessAdapter);
			}else {
				busAssessAdapter.addMore(tLineAssessingPage.getItems());
				busAssessAdapter.notifyDataSetChanged();
			}
		}
	}

	private void setListener() {
		assessBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BusLineAssessActivity.this,
						BusLineAssessEditActivity.class);
				// Passes the same line id so the editor rates this line.
				intent.putExtra("lineId",lineId);
				startActivity(intent);
			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						getData(0,0l);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						if(busAssessAdapter == null){
							getData(0,0l);
						}else{
							// Continues after the rows already shown and uses the last item's
							// timestamp as a cutoff: with 15 rows shown, the query asks for offset
							// 15 and only times before that timestamp.
							getData(busAssessAdapter.getCount(), busAssessAdapter.getLastTimestamp());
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
		return getString(R.string.bus_details_service_rating);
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
		// Sets the shared flag so the bus screens that check it finish on resume, then opens home.
		BusMainActivity.isToHome = true;
		LauncherApplication.getInstance();
		LauncherApplication.toHome(this);
		finish();
	}
	private void getData(long offset,long timestamp) {
		showProgress();
		TLineAssessingQuery assessQuery = new TLineAssessingQuery();
		// The time filter is added only for later pages; a first load (offset 0) ignores the
		// timestamp argument.
		if (offset > 0) {
			TQueryNum tQueryNum = new TQueryNum();
			tQueryNum.setCompareType(TCompareType.LESS);
			tQueryNum.setValue(timestamp);
			assessQuery.setAssessingTime(tQueryNum);//只查询评论时间比这个值小的内容
		}
		// Each page holds at most 15 ratings.
		assessQuery.setLimit(15l);// 限制数量
		assessQuery.setLineId(lineId);// 班车线路ID
		assessQuery.setOffset(offset);
		oBusService.queryLineAssessing(assessQuery,
				new AsyncMethodCallback<TLineAssessingPage>() {

					@Override
					public void onError(Exception exception) {
						exception.printStackTrace();
						hideProgress();
						ExceptionPolicy.processException(
								getApplicationContext(), exception);
						listview.onRefreshComplete();
					}

					@Override
					public void onComplete(TLineAssessingPage tLineAssessingPage) {
						fillView(tLineAssessingPage,offset);
						hideProgress();
						// The pull indicator is stopped after a successful reply as well as in
						// onError, so it ends after either outcome.
						listview.onRefreshComplete();
						if(tLineAssessingPage == null || tLineAssessingPage.getItems() == null || tLineAssessingPage.getItems().size() == 0){
							// An empty first page shows no toast; only an empty later page reports
							// that there is no more data.
							if(offset > 0){
								ToastUtils.showToast(BusLineAssessActivity.this, getString(R.string.common_no_more_data));
							}
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The go-home flag takes precedence: when it is set, the screen closes without reloading.
		if(BusMainActivity.isToHome){
			finish();
		}else if(assessSuccess){
			assessSuccess = false;
			getData(0,0);
		}
	}
}
