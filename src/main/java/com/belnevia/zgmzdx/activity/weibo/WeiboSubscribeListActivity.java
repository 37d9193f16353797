/*
 * Shows Weibo posts from subscribed sources, newest first, 15 per page, in a pull-to-refresh list,
 * and shows a hint text instead when nothing comes back. getWeiboList builds the query and hands
 * the result to fillView, which either replaces or appends rows depending on isClean. The refresh
 * listener is only registered inside the query callbacks, so pull gestures take effect after the
 * first response. Two static flags let WeiboSubscribeAddActivity ask this screen, through
 * onResume, to reload or to close. The add screen opens only after a first load has finished, and
 * visitors are sent to login.
 */
package com.belnevia.zgmzdx.activity.weibo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.internal.weibo.TWboPost;
import com.belnevia.scc.api.internal.weibo.TWboPostDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboPostOrder;
import com.belnevia.scc.api.internal.weibo.TWboPostQuery;
import com.belnevia.scc.api.internal.weibo.TWboPostStatus;
import com.belnevia.scc.api.open.weibo.OWeiboService;
import com.belnevia.scc.api.open.weibo.WeiboIndex;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.weibo.adapter.WeiboSubscribeListAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class WeiboSubscribeListActivity extends AbsFragmentActivity {

	/**
	 * Set by the add screen's home action. onResume clears it and finishes this activity.
	 */
	public static boolean dismissActivity = false;

	/**
	 * Set after a subscription change succeeds. onResume clears it, drops the adapter and reloads
	 * from the first page.
	 */
	public static boolean sourceChoose = false;


	private Context mContext;
	private WeiboSubscribeListAdapter weibosubAdapter;
	private PullToRefreshListView weiboListView;
	private TWboPostDataOptions options;
	private TextView weiboNoSourceText;
	/**
	 * Becomes true after the first response, whether it succeeded or failed. Until then onGoAction
	 * does not open the add screen.
	 */
	private boolean loadDataComplete = false;

	@Inject
	private OWeiboService.AsyncIface weiboService;
	private List<TWboPostOrder> ltpo;

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weibo_subscribe_list);

		mContext = this;

		initView();

		// This first load runs before any refresh listener exists. The listener is registered in
		// the callbacks.
		getWeiboList(0, 0L, true);

	}

	private void initView() {
		weiboListView = (PullToRefreshListView) findViewById(R.id.weibo_subscribe_listview);
		weiboNoSourceText = (TextView) findViewById(R.id.weibo_text_no_source);
	}

	/**
	 * count is the subscription count from the response, and it only decides which empty-state
	 * hint is shown.
	 */
	private void fillView(List<TWboPost> weiboList,boolean isClean,long count) {
		if (null == weibosubAdapter) {
			weibosubAdapter = new WeiboSubscribeListAdapter(mContext,
					getImageLoader(), weiboList);
			LogUtil.getLogger().d("weibosubAdapter.getCount()====>" + weibosubAdapter.getCount() + "<---------------count=" + count + "<----");
			weiboListView.setAdapter(weibosubAdapter);
		} else {
			if(isClean){
				weibosubAdapter.replaceData(weiboList);
			}else{
				weibosubAdapter.addMore(weiboList);
			}
			weibosubAdapter.notifyDataSetChanged();
		}

		if(null != weibosubAdapter && 0 != weibosubAdapter.getCount()){
			weiboNoSourceText.setVisibility(View.GONE);
			weiboListView.setVisibility(View.VISIBLE);
		}else{
			// With no rows, a count of 0 shows the no-source hint and a positive count shows the
			// no-data hint. A negative count keeps the previous text.
			if(0 == count){
				weiboNoSourceText.setText(getString(R.string.weibo_no_subscribe_source_hint));
			}else if(count > 0){
				weiboNoSourceText.setText(getString(R.string.weibo_fragment_no_data_hint));
			}
			weiboNoSourceText.setVisibility(View.VISIBLE);
			weiboListView.setVisibility(View.GONE);
		}

		// A full page of 15 enables loading more, while a short page of, say, 9 disables it.
		if(null != weiboList && weiboList.size() >= 15L){
			weiboListView.setMore(true);
		}else{
			weiboListView.setMore(false);
		}
	}

	private void setListener() {
		weiboListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								getWeiboList(0, 0L, true);
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								if (null == weibosubAdapter) {
									getWeiboList(0, 0L, true);
								} else {
									// The current row count is sent as the offset, together with
									// the create time from the adapter's getLastTime at that
									// count, for example offset 15 after the first page.
									getWeiboList(weibosubAdapter.getCount(),
											weibosubAdapter.getLastTime(weibosubAdapter.getCount()), false);
								}

							}
						});
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}

	@Override
	public int returnActionView() {
		return R.layout.com_tit_bt_add;
	}

	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.app_weibo_name);
	}

	@Override
	public void onGoAction() {
		super.onGoAction();

		// Visitors are sent to login instead of the add screen.
		if(AuthHelper.getInstance(this).isVisitor()){
			AuthHelper.getInstance(this).login(this, ((LauncherApplication)getApplicationZ()).getLoginListener());

		}else if(loadDataComplete){
			doActivity(WeiboSubscribeAddActivity.class);
		}
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}


	private void getWeiboList(int offset,long queryTime,final boolean isClean) {
		LogUtil.getLogger().d("---offset--->" + offset + "<------");
		LogUtil.getLogger().d("----queryTime-->" + queryTime + "<------");
		TWboPostQuery tpq = new TWboPostQuery();

		tpq.setStatus(TWboPostStatus.UNBLOCK);

		TQueryNum tqn = new TQueryNum();

		// A queryTime of 0 asks for posts created after time 0, which together with the descending
		// order gives the newest posts. Any other value asks for posts created before that time.
		if(0 == queryTime){
			tqn.setCompareType(TCompareType.GREATER);

		}else{
			tqn.setCompareType(TCompareType.LESS);
		}
		tqn.setValue(queryTime);
		tpq.setTimeCreate(tqn);

		tpq.setOffset(offset);
		tpq.setLimit(15);

		ltpo =  new ArrayList<TWboPostOrder>();
		TWboPostOrder twp = TWboPostOrder.CREATE_TIME_DESC;
		ltpo.add(twp);

		tpq.setWboPostOrder(ltpo);

		showProgress();

		weiboService.queryWeiboPost(tpq, dataOptionsIntence(),
				new AsyncMethodCallback<WeiboIndex>() {
					@Override
					public void onError(Exception e) {
						ExceptionPolicy.processException(mContext, e);
						hideProgress();
						// This re-registers the refresh listener after every response, failed ones
						// included, so the list becomes pullable even if the first load fails.
						setListener();
						weiboListView.onRefreshComplete();
						loadDataComplete = true;
					}

					@Override
					public void onComplete(WeiboIndex weiboIndex) {



						fillView(replaceExpression(weiboIndex.getWeiboList(), weiboIndex.getEmotionList()), isClean, weiboIndex.getCountSubscription());
						setListener();
						weiboListView.onRefreshComplete();
						hideProgress();
						loadDataComplete = true;
					}
				}

		);
	}

	/**
	 * The options are built on the first call and reused by every later query.
	 */
	private TWboPostDataOptions dataOptionsIntence(){
		if(null == options){
			options = new TWboPostDataOptions();
			options.setAll(false);
			options.setBase(true);
			options.setDetail(true);
			options.setModifier(false);
		}
		return options;
	}

	protected void onResume() {
		super.onResume();

		// Setting the adapter to null makes fillView build a new adapter from the reloaded first
		// page.
		if(sourceChoose){
			sourceChoose = false;
			weibosubAdapter = null;

			getWeiboList(0, 0L, true);
		}

		if(dismissActivity){
			dismissActivity = false;
			finish();
		}
	}

	/**
	 * Returns weiboList as received; emotionList has no effect on the result.
	 */
	private List<TWboPost> replaceExpression(List<TWboPost> weiboList ,List<Map<String,String>> emotionList){
		return weiboList;
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}
}
