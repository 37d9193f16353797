/*
 * News home screen that fetches the index news and the subscribed sources through the injected
 * newsService, then builds one tab and NewsFragment per source in a ViewPager driven by a
 * TabPageIndicator. The first tab gets the already-fetched page items and the IDs that NewsConfig
 * marks as read; the other tabs get no items. An empty adapter is installed at creation so the
 * indicator is bound before data arrives, and each load replaces the adapter. A deep link with at
 * least two path segments also starts NewsDetailsActivity, and two static flags let onResume
 * reload or close the screen.
 */
package com.belnevia.zgmzdx.activity.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.open.news.IndexNews;
import com.belnevia.scc.api.open.news.ONewsService;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.NewsConfig;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NewsAggregationMainActivity extends AbsFragmentActivity {

	private Context mContext;
	private ViewPager newssubListPager;
	private TabPageIndicator newssubListIndicator;
	private MyFragmentAdapter mfa;
	private TextView newsTextNoSource;
	private RelativeLayout newsLayoutTitle;
	/**
	 * Tab width in pixels, read from a dimension resource and used by setValue to compute
	 * itemWidthCount.
	 */
	private int itemWidth = 0;
	private int itemWidthCount = 0;
	private boolean defaultLoading = false;
	/**
	 * Checked and cleared in onResume: when true, the next resume reloads the index.
	 */
	public static boolean sourceChoose = false;
	/**
	 * When true, the next onResume finishes this screen and clears both static flags.
	 */
	public static boolean dismissActivity = false;
	private boolean isGuest = false;
	@Inject
	private ONewsService.Iface newsService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 先处理跳转到新闻详情
		try {
			Uri uri = getIntent().getData();
			List<String> pathSeg = uri.getPathSegments();
			LogUtil.getLogger().d("pathSeg========" + (pathSeg == null));
			if (pathSeg != null && pathSeg.size() > 1) {
				LogUtil.getLogger().d("pathSeg========" + pathSeg.get(0));
				LogUtil.getLogger().d("pathSeg========" + pathSeg.get(1));
				Intent intent = new Intent();
				intent.setClass(this, com.belnevia.zgmzdx.activity.news.NewsDetailsActivity.class);
				intent.putExtra("newsId", Long.parseLong(pathSeg.get(1)));
				startActivity(intent);
				// finish() does not end this method, so the layout setup and news load below still
				// run for the closing screen.
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.news_subscribe_list);

		mContext = this;
		initView();
		// Installs an empty adapter so that the indicator has a pager before initNews delivers
		// data.
		fillView(null);
		initNews();
		setListener();
		// Resets the unread count for the news address; initNews later stores the page timestamp
		// under the same address.
		ServiceUtils.getInstance().clearUnreadCount(mContext, "scc://belnevia.com/news");

		String openUrl = this.getIntent().getStringExtra("openUrl");
		if (openUrl != null && openUrl.length() > 0) {
			LauncherModel.updateItemInDatabaseWithNotification(this, openUrl);
		}
	}

	private void initView() {
		newssubListPager = (ViewPager) findViewById(R.id.news_subscribe_list_pager);
		newssubListIndicator = (TabPageIndicator) findViewById(R.id.news_subscribe_list_indicator);
		newsTextNoSource = (TextView) findViewById(R.id.news_text_no_source);
		newsLayoutTitle = (RelativeLayout) findViewById(R.id.news_layout_title);
		itemWidth = (int) getResources().getDimension(R.dimen.subscribelist_item_width);
	}

	private void setValue(IndexNews indexNews, List<Long> hasReadList) {
		List<FragmentEntity> lfe = new ArrayList<FragmentEntity>();
		NewsFragment tf = null;
		FragmentEntity ft = null;

		int size = indexNews.getSubscribeSources().size();
		// Span of tabs beyond the first one and the visible indicator. With itemWidth 100, 5
		// sources and an indicator 300 wide, this gives 500 - 100 - 300 = 100. getWidth returns 0
		// before layout.
		itemWidthCount = itemWidth * size - itemWidth - newssubListIndicator.getWidth();

		for (int i = 0; i < size; i++) {
			// Read on every pass but used only when i == 0, where the page items and the read IDs
			// go to the first fragment.
			List<TNews> list = indexNews.getNewsPage() != null ? indexNews.getNewsPage().getItems() : null;
			if (i == 0) {
				tf = new NewsFragment(mContext, getImageLoader(), list, indexNews.getSubscribeSources().get(i)
						.getId(), hasReadList);
			} else {
				tf = new NewsFragment(mContext, getImageLoader(), null, indexNews.getSubscribeSources().get(i).getId());
			}

			ft = new FragmentEntity();
			ft.setmFragment(tf);
			ft.setFragmentLabel(indexNews.getSubscribeSources().get(i).getName());
			lfe.add(ft);
		}
		// Replaces the adapter even when size is 0, so tabs from an earlier load are dropped.
		fillView(lfe);

		// When there are no subscribed sources, the tab area is swapped for the no-source message.
		if (size == 0) {
			newsTextNoSource.setVisibility(View.VISIBLE);
			newsLayoutTitle.setVisibility(View.GONE);
			newssubListPager.setVisibility(View.GONE);
			newssubListIndicator.setVisibility(View.GONE);
		} else {
			newsLayoutTitle.setVisibility(View.VISIBLE);
			newssubListIndicator.setVisibility(View.VISIBLE);
			newssubListPager.setVisibility(View.VISIBLE);
			newsTextNoSource.setVisibility(View.GONE);
		}

	}

	private void fillView(List<FragmentEntity> lfe) {
		mfa = new MyFragmentAdapter(this, lfe);
		newssubListPager.setAdapter(mfa);
		newssubListIndicator.setViewPager(newssubListPager);
		// setCurrentItem is called only when tabs exist; notifyDataSetChanged then redraws the
		// labels from getPageTitle.
		if (mfa.getCount() > 0) {
			newssubListIndicator.setCurrentItem(0);
		}
		newssubListIndicator.notifyDataSetChanged();
	}

	private void setListener() {
		newssubListIndicator.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					checkItemPosition();
				}
				// Returning false leaves the touch to the indicator's own handling.
				return false;
			}
		});

		newssubListIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				checkItemPosition();
			}
		});
	}

	private void checkItemPosition() {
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
		return getResources().getString(R.string.news_subscribe_list_title);
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		// Visitors are sent to login with the application's listener instead of opening the
		// subscription screen.
		if (AuthHelper.getInstance(NewsAggregationMainActivity.this).isVisitor()) {
			AuthHelper.getInstance(NewsAggregationMainActivity.this).login(NewsAggregationMainActivity.this,
					((LauncherApplication) getApplicationZ()).getLoginListener());
		} else {
			doActivity(NewsSubscribeActivity.class);
		}
	}

	@Override
	public void onBackAction() {
		super.onBackAction();
		this.finish();
	}

	private void initNews() {
		showProgress();
		// call builds the result and onComplete consumes it, so both sides must use the same map
		// keys, "IndexNews" and "HasReadList". The showProgress call here is paired with
		// hideProgress on both the error path and the completion path.
		Exec.exe(new Task<Map<String, Object>>() {
			@Override
			public void onError(Exception ex) {
				super.onError(ex);
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), ex);
			}

			@Override
			public Map<String, Object> call() throws Exception {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				IndexNews indexNews = null;
				List<Long> hasReadList = new ArrayList<Long>();
				// If the news page is null, no read IDs are collected.
				indexNews = newsService.getIndexNews();
				if (indexNews.getNewsPage() != null) {
					List<TNews> list = indexNews.getNewsPage().getItems();
					for (TNews tNews : list) {
						if (NewsConfig.getInstance().checkIsRead(tNews.getId())) {
							Log.d("NewsAggregationMainActivity", "has read : " + tNews.getId());
							hasReadList.add(tNews.getId());
						}
					}
				}

				resultMap.put("HasReadList", hasReadList);
				resultMap.put("IndexNews", indexNews);
				return resultMap;
			}

			@Override
			public void onComplete(Map<String, Object> result) {
				IndexNews indexNews = (IndexNews) result.get("IndexNews");
				List<Long> hasReadList = (List<Long>) result.get("HasReadList");
				// setValue runs before the timestamp is read, so a missing news page still builds
				// the tabs and only skips storing the timestamp. hideProgress runs after the catch
				// in either case.
				try {
					setValue(indexNews, hasReadList);
					long timestamp = indexNews.getNewsPage().getTimestamp();
					LogUtil.getLogger().d("NewsAggregationMainActivity initNews timestamp:" + timestamp);
					ServiceUtils.getInstance().setUnreadCountTimetamp(mContext, "scc://belnevia.com/news", timestamp);
				} catch (Exception e) {
					e.printStackTrace();
				}
				hideProgress();
			}
		});
	}

	/**
	 * Pairs a tab's fragment with its label for MyFragmentAdapter.
	 */
	class FragmentEntity {
		private Fragment mFragment;
		private String fragmentLabel;

		public Fragment getmFragment() {
			return mFragment;
		}

		public void setmFragment(Fragment mFragment) {
			this.mFragment = mFragment;
		}

		public String getFragmentLabel() {
			return fragmentLabel;
		}

		public void setFragmentLabel(String fragmentLabel) {
			this.fragmentLabel = fragmentLabel;
		}
	}

	/**
	 * Holds fragments and labels in two lists that addFragment fills together, so index i of each
	 * list describes the same tab.
	 */
	class MyFragmentAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> listFragment = new ArrayList<Fragment>();
		private List<String> labels = new ArrayList<String>();
		private List<FragmentEntity> listFragmentEntity = new ArrayList<FragmentEntity>();

		public MyFragmentAdapter(FragmentActivity fm, List<FragmentEntity> mlistFragmentEntity) {
			super(fm.getSupportFragmentManager());

			// A null list leaves both lists empty, which gives an adapter with zero pages.
			if (mlistFragmentEntity != null) {
				listFragmentEntity = mlistFragmentEntity;
				addFragment();
			}
		}

		@Override
		public Fragment getItem(int arg0) {
			return listFragment.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return labels.get(position);
		}

		/**
		 * POSITION_NONE makes the pager drop and re-request every page on notifyDataSetChanged.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Without the super call, fragments are never removed from the FragmentManager when they
		 * scroll out of range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 不销毁页面
		}

		@Override
		public int getCount() {
			return listFragment != null ? listFragment.size() : 0;
		}

		public void addFragment() {
			FragmentEntity fragmentEntity = null;
			for (int i = 0, size = listFragmentEntity.size(); i < size; i++) {
				fragmentEntity = listFragmentEntity.get(i);
				addTab(fragmentEntity.getmFragment());
				labels.add(fragmentEntity.getFragmentLabel());
			}
		}

		public void addTab(Fragment mFragment) {
			listFragment.add(mFragment);
			// Called once per added tab, so a list of n entries notifies n times during
			// construction.
			notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A true dismissActivity closes the screen and resets both flags. The method keeps
		// running, but sourceChoose is already false, so no reload follows.
		if (dismissActivity) {
			dismissActivity = false;
			sourceChoose = false;
			finish();
		}

		if (AuthHelper.getInstance(this).isVisitor()) {
			isGuest = false;
		} else {
			defaultLoading = true;
		}
		// The index is reloaded once for each time the flag is set, because the flag is cleared
		// right after.
		if (sourceChoose) {
			initNews();
		}
		sourceChoose = false;
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}

}
