/*
 * Shows online, undeleted Weibo users in a pull-to-refresh list, 20 per page, and lets the user
 * subscribe to or unsubscribe from each one. Pages come from queryWeiboUser: a pull-down rebuilds
 * the list from offset 0, and a pull-up appends rows using the current row count as the offset.
 * Row actions come from the adapter as Messages to mHandler, which calls updateSubscribeUser. When
 * an update succeeds, the row is updated and the static flags on WeiboSubscribeListActivity are
 * set, so that screen reloads or closes when it resumes.
 */
package com.belnevia.zgmzdx.activity.weibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.internal.weibo.TSubscriptionStatus;
import com.belnevia.scc.api.internal.weibo.TWboUser;
import com.belnevia.scc.api.internal.weibo.TWboUserDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboUserFlagDel;
import com.belnevia.scc.api.internal.weibo.TWboUserQuery;
import com.belnevia.scc.api.internal.weibo.TWboUserStatus;
import com.belnevia.scc.api.open.weibo.OWeiboService;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.weibo.adapter.WeiboSubscribeAddAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class WeiboSubscribeAddActivity extends AbsFragmentActivity {

	private Context mContext;
	private WeiboSubscribeAddAdapter weiboSubAdapter;
	private PullToRefreshListView weiboSubListView;

	/**
	 * Both the paged user query and the subscription update go through this service, and both
	 * report back asynchronously through Thrift callbacks.
	 */
	@Inject
	private OWeiboService.AsyncIface weiboService;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weibo_subscribe_add_list);

		mContext = this;

		initView();



		setListener();

		getAllSource(0);
	}

	private void initView() {
		weiboSubListView = (PullToRefreshListView) findViewById(R.id.weibo_subscribe_add_listview);
	}

	private void setListener() {
		weiboSubListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								// Clearing the adapter makes the next fillView build a new adapter
								// and set it on the list, so a pull-down replaces the rows instead
								// of appending to them.
								weiboSubAdapter = null;
								getAllSource(0);
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<ListView> refreshView) {
								// The offset is the number of rows already shown: after two pages
								// of 20 the next query starts at 40. With no adapter yet, loading
								// starts again from 0.
								if (null == weiboSubAdapter) {
									getAllSource(0);
								} else {
									getAllSource(weiboSubAdapter.getCount());
								}

							}
						});
	}



	/**
	 * The adapter is given this handler in fillView and posts row actions to it. A message with
	 * what 0 subscribes and what 1 unsubscribes, and its data bundle holds the row position, the
	 * new status and the user id.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int position;
			int status;
			long userId;
			switch (msg.what) {
			case 0:
				position = msg.getData().getInt("position");
				status = msg.getData().getInt("status");
				userId = msg.getData().getLong("userId");
				// The status int from the bundle is narrowed to short because that is the type the
				// service call takes.
				optionsSourceById(userId, TSubscriptionStatus.YES, position,
						(short) status);
				break;
			case 1:
				position = msg.getData().getInt("position");
				status = msg.getData().getInt("status");
				userId = msg.getData().getLong("userId");
				optionsSourceById(userId, TSubscriptionStatus.NO, position,
						(short) status);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The first successful response creates the adapter and sets it on the list. Later responses
	 * append to that adapter, which keeps pull-up paging cumulative.
	 */
	private void fillView(List<TWboUser> weiboUserList) {
		if (null == weiboSubAdapter) {
			weiboSubAdapter = new WeiboSubscribeAddAdapter(mContext,
					getImageLoader(), weiboUserList, mHandler);
			weiboSubListView.setAdapter(weiboSubAdapter);
		} else {
			weiboSubAdapter.addMore(weiboUserList);
			weiboSubAdapter.notifyDataSetChanged();
		}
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
	public int returnBackView() {
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.weibo_subscribe_add_title);
	}

	@Override
	public void onGoAction() {
		super.onGoAction();

		WeiboSubscribeListActivity.dismissActivity = true;
		LauncherApplication.getInstance().toHome(this);

		finish();
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}



	/**
	 * The query asks for at most 20 users from offset, limited to undeleted and online users, with
	 * base and subscription data. Both callbacks hide the progress indicator and end the
	 * pull-to-refresh animation, so a failed request does not leave the list stuck refreshing.
	 */
	private void getAllSource(int offset) {
		TWboUserQuery oUserQuery = new TWboUserQuery();
		oUserQuery.setLimit(20);
		oUserQuery.setOffset(offset);
		oUserQuery.setFlagDel(TWboUserFlagDel.UNDEL);
		oUserQuery.setStatus(TWboUserStatus.ONLINE);

		TWboUserDataOptions options = new TWboUserDataOptions();
		options.setBase(true);
		options.setSubscription(true);

		showProgress();

		weiboService.queryWeiboUser(oUserQuery, options,
				new AsyncMethodCallback<List<TWboUser>>() {
					@Override
					public void onError(Exception e) {
						LogUtil.getLogger().d(e);
						weiboSubListView.onRefreshComplete();
						hideProgress();
						ExceptionPolicy.processException(mContext, e);
					}

					@Override
					public void onComplete(List<TWboUser> weiboUserList) {
						fillView(weiboUserList);
						hideProgress();
						weiboSubListView.onRefreshComplete();
					}
				}

		);
	}

	private void optionsSourceById(final long userId, final TSubscriptionStatus ts, final int index,
								   final short status) {
		LogUtil.getLogger().d("----userId------>" + userId + "<--------");
		LogUtil.getLogger().d("------ts---->" + ts + "<--------");
		LogUtil.getLogger().d("-----index----->" + index + "<--------");
		LogUtil.getLogger().d("------status---->" + status + "<--------");

		// The adapter is captured before the async call so the callback can tell whether a
		// pull-down replaced it while the request was in flight.
		final WeiboSubscribeAddAdapter adapter = weiboSubAdapter;

		showProgress();

		weiboService.updateSubscribeUser(userId, status, new AsyncMethodCallback<Void>() {
			@Override
			public void onComplete(Void arg0) {

				// If the adapter was replaced, index refers to a list that is no longer shown, so
				// the row update is skipped. The subscription flag is still set below.
				if (null != adapter && adapter == weiboSubAdapter) {
					weiboSubAdapter.updateSourceStatus(index, status);
					weiboSubAdapter.notifyDataSetChanged();
				}

				// This flag makes WeiboSubscribeListActivity drop its adapter and reload from the
				// start in its next onResume.
				WeiboSubscribeListActivity.sourceChoose = true;

				hideProgress();

				WeiboSubscribeListActivity.sourceChoose = true;
			}

			@Override
			public void onError(Exception e) {
				LogUtil.getLogger().d(e);
				hideProgress();
				ExceptionPolicy.processException(mContext, e);
			}
		});
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}
}
