/*
 * Lists the ONLINE announcements of one category (noticeId) in a pull-to-refresh list. A list
 * handed to the constructor is shown at once with the given read ids; otherwise the first page is
 * fetched. Pulling down reloads the newest page and replaces the adapter data. Pulling up asks for
 * items older than the last row and appends them. Each fetch runs the blocking service call and
 * the read checks inside an Exec Task; its completion fills the list, stores the page timestamp
 * through ServiceUtils, and ends the refresh and progress.
 */
package com.belnevia.zgmzdx.activity.notice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TAnnouncementDataOptions;
import com.belnevia.scc.api.internal.announcement.TAnnouncementOrder;
import com.belnevia.scc.api.internal.announcement.TAnnouncementPage;
import com.belnevia.scc.api.internal.announcement.TAnnouncementQuery;
import com.belnevia.scc.api.internal.announcement.TAnnouncementStatus;
import com.belnevia.scc.api.open.announcement.OAnnouncementService;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.notice.adapter.NoticeFragmentItemAdapter;
import com.belnevia.zgmzdx.config.AnnouncementConfig;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * 公告订阅来源
 */
public class NoticeFragment extends AbsFragment {

	private PullToRefreshListView pullToRefreshListView;
	private NoticeFragmentItemAdapter fragmentItemAdapter;
	private long noticeId;
	private String noticeTitle;
	@Inject
	private OAnnouncementService.Iface noticeService;
	private TextView textNoDataHint;
	private ImageLoader imageLoader;
	/**
	 * Left null by the no-argument constructor, which makes onActivityCreated fetch instead.
	 */
	private List<TAnnouncement> announcementList;
	/**
	 * Set only by the six-argument constructor; otherwise null reaches the adapter on the first
	 * fill.
	 */
	private List<Long> hasReadList;

	public NoticeFragment() {
	}

	public NoticeFragment(Context c, ImageLoader imageLoader, long id,
			String title,List<TAnnouncement> announcementList) {
		this.imageLoader = imageLoader;
		this.noticeId = id;
		this.noticeTitle = title;
		this.announcementList = announcementList;
	}
	
	public NoticeFragment(Context c, ImageLoader imageLoader, long id,
			String title, List<TAnnouncement> announcementList,
			List<Long> hasReadList) {
		super();
		this.imageLoader = imageLoader;
		this.noticeId = id;
		this.noticeTitle = title;
		this.announcementList = announcementList;
		this.hasReadList = hasReadList;
	}

	/**
	 * Runs after onCreateView, so pullToRefreshListView and textNoDataHint exist before fillView
	 * and setListener use them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (announcementList != null) {
			fillView(announcementList, false, hasReadList);
		} else {
			getNoticeById(0, 0, false);
		}

		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.notice_subscribe_item_main, null);
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.notice_subscribe_item_listview);
		textNoDataHint = (TextView) view
				.findViewById(R.id.notice_text_fragment_no_source);

		return view;
	}

	private void fillView(List<TAnnouncement> announcementList,
			boolean isClean, List<Long> hasRead) {
		LogUtil.getLogger().d("----noticeId------" + noticeId);
		LogUtil.getLogger().d("-----noticeTitle-----" + noticeTitle);
		if (announcementList == null) {
			LogUtil.getLogger().d("-----announcementList==null-----");
		} else {
			LogUtil.getLogger().d(
					"-----announcementList.size()-----"
							+ announcementList.size());
			int size = announcementList.size();
			for (int i = 0; i < size; i++) {
				LogUtil.getLogger().d(
						announcementList.get(i).getBaseInfo().getTitle());
				LogUtil.getLogger().d(
						announcementList.get(i).getAdminTime().getCreateTime());
			}

		}

		// The first call creates the adapter, and hasRead reaches the adapter only here. Later
		// calls either replace the data (isClean) or append a non-empty page; an empty appended
		// page changes nothing.
		if (fragmentItemAdapter == null) {
			fragmentItemAdapter = new NoticeFragmentItemAdapter(getActivity(),
					announcementList, hasRead);
			pullToRefreshListView.setAdapter(fragmentItemAdapter);
		} else if (isClean) {
			fragmentItemAdapter.replaceData(announcementList);
			fragmentItemAdapter.notifyDataSetChanged();
		} else {
			if (announcementList != null && announcementList.size() > 0) {
				fragmentItemAdapter.addMore(announcementList);
				fragmentItemAdapter.notifyDataSetChanged();
			}
		}

		// For example, a first fetch that returns no items leaves the count at 0 and shows the
		// hint.
		if (fragmentItemAdapter.getCount() == 0) {
			textNoDataHint.setVisibility(View.VISIBLE);
		} else {
			textNoDataHint.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// An offset and timestamp of 0 give a GREATER-than-0 online-time filter,
						// which is the newest page; isClean replaces what is shown.
						getNoticeById(0, 0, true);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (fragmentItemAdapter == null) {
							// With no adapter yet, this is the same request as the first load.
							getNoticeById(0, 0, false);
						} else {
							LogUtil.getLogger().d(
									fragmentItemAdapter.getCount());
							LogUtil.getLogger().d(
									fragmentItemAdapter.getItemTime(fragmentItemAdapter.getCount() - 1));
							// The current count is sent only as a flag that is not zero, so the
							// query compares with LESS. The online time of the last item sets the
							// cursor, and older items are fetched.
							getNoticeById(fragmentItemAdapter.getCount(),
									fragmentItemAdapter.getItemTime(fragmentItemAdapter
											.getCount() -     1), false);
						}
					}
				});
	}

	/**
	 * 根据公告分类ID获取公告列表
	 */
	private void getNoticeById(final int offeset, long timestamp,
			final boolean isClean) {
		final TAnnouncementQuery taq = new TAnnouncementQuery();
		Set<Long> catIds = new HashSet<Long>();
		catIds.add(noticeId);
		taq.setCatIds(catIds);

		List<TAnnouncementOrder> orders = new ArrayList<TAnnouncementOrder>();
		orders.add(TAnnouncementOrder.DEFAULT);
		taq.setOrders(orders);
		taq.setStatus(TAnnouncementStatus.ONLINE);
		// Paging relies on the online-time filter instead: the server offset is always 0, and each
		// page holds at most 15 items.
		taq.setOffset(0);
		taq.setLimit(15);
		taq.setTitle("");
		List<TQueryNum> onlineTimes = new ArrayList<TQueryNum>();
		TQueryNum tqn = new TQueryNum();
		// Zero means first page or refresh and compares GREATER; any other value compares LESS.
		// With 15 rows whose last online time is T, the next query asks for up to 15 items older
		// than T.
		if (offeset == 0) {
			tqn.setCompareType(TCompareType.GREATER);
		} else {
			tqn.setCompareType(TCompareType.LESS);
		}
		tqn.setValue(timestamp);
		onlineTimes.add(tqn);
		taq.setOnlineTimes(onlineTimes);

		// Attachments are not requested here, unlike the detail screen.
		final TAnnouncementDataOptions option = new TAnnouncementDataOptions();
		option.setAll(false);
		option.setBase(true);
		option.setTime(true);
		option.setDetail(true);

		showProgress();

		// call() does the blocking Iface query and the read checks; onComplete or onError then
		// receives the outcome.
		Exec.exe(new Task<Map<String, Object>>() {
			@Override
			public Map<String, Object> call() throws Exception {
				Map<String, Object> resultMap = new HashMap<String, Object>();

				TAnnouncementPage tAnnouncementPage = noticeService
						.queryAnnouncements(taq, option);

				List<Long> hasReadList = new ArrayList<Long>();

				List<TAnnouncement> list = tAnnouncementPage.getItems();
				for (TAnnouncement tAnnouncement : list) {
					// Each id that AnnouncementConfig reports as read is collected and later
					// passed to fillView with the page.
					if (AnnouncementConfig.getInstance().checkIsRead(
							tAnnouncement.getId())) {
						Log.d("NoticeFragment",
								"has read : " + tAnnouncement.getId());
						hasReadList.add(tAnnouncement.getId());
					}
				}

				// These string keys must match the lookups in onComplete, which casts the values
				// back.
				resultMap.put("TAnnouncementPage", tAnnouncementPage);
				resultMap.put("HasReadList", hasReadList);
				return resultMap;
			}

			@Override
			public void onComplete(Map<String, Object> result) {
				TAnnouncementPage tAnnouncementPage = (TAnnouncementPage) result
						.get("TAnnouncementPage");
				List<Long> hasReadList = (List<Long>) result.get("HasReadList");

				fillView(tAnnouncementPage.getItems(), isClean, hasReadList);

				// The page's server timestamp is saved under this fixed scc URI through
				// ServiceUtils.
				ServiceUtils.getInstance().setUnreadCountTimetamp(
						getActivity(), "scc://belnevia.com/annc",
						tAnnouncementPage.getTimestamp());
				// Both callbacks call onRefreshComplete, so the pull indicator stops whether the
				// fetch succeeds or fails.
				pullToRefreshListView.onRefreshComplete();
				hideProgress();
			}

			@Override
			public void onError(Exception ex) {
				Log.d("NoticeFragment", "getNewsById error = " + ex.getMessage());
				ex.printStackTrace();
				ExceptionPolicy.processException(getActivity(), ex);
				pullToRefreshListView.onRefreshComplete();
				hideProgress();
			}
		});
	}
	
	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	}

}
