/*
 * Shows a pull-to-refresh list of news for one subscribe source, 15 items per request. A fragment
 * built with a preloaded list displays it at once; without one it fetches the first page in
 * onActivityCreated. Pulling down refetches from the start and replaces the rows, while pulling up
 * asks for items after the adapter's last time and appends them. Each fetch runs as an Exec task:
 * call() makes the synchronous service request and checks which ids are already read, and
 * onComplete passes both to fillView, stores the page timestamp for the unread count and ends the
 * refresh animation.
 */
package com.belnevia.zgmzdx.activity.news;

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
import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.internal.news.TNewsDataOptions;
import com.belnevia.scc.api.internal.news.TNewsPage;
import com.belnevia.scc.api.open.news.OActionType;
import com.belnevia.scc.api.open.news.ONewsService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.news.adapter.NewsFragmentItemAdapter;
import com.belnevia.zgmzdx.config.NewsConfig;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * @Title: NewsFragment.java 
 * @Description: 新闻fragment界面
 */

public class NewsFragment extends AbsFragment {

	@Inject
	private ONewsService.Iface newsService;
	
	private PullToRefreshListView pullToRefreshListView;

	private NewsFragmentItemAdapter nfiAdapter;
	private TextView textNoDataHint; 
	private ImageLoader mImageLoader;
	private List<TNews> list;
	private long sourceId;
	/**
	 * Ids of items already read; the four-argument constructor leaves it null.
	 */
	private List<Long> hasReadList;

	public NewsFragment() {
	}

    public NewsFragment(Context c, ImageLoader imageLoader, List<TNews> list, long sourceId, List<Long> hasReadList) {
        mImageLoader = imageLoader;
        this.list = list;
        this.sourceId = sourceId;
        this.hasReadList = hasReadList;
    }
	
	public NewsFragment(Context c, ImageLoader imageLoader, List<TNews> list, long sourceId) {
		mImageLoader = imageLoader;
		this.list = list;
		this.sourceId = sourceId;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A list given to the constructor is shown as is, with no request; only a fragment without
		// one, such as one made by the no-argument constructor, loads its first page.
		if(list != null) {
			fillView(list, false, hasReadList);
		} else {
			getNewsById(OActionType.REFRESH, 0, true);
		}
		setListener();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment_main,null);
		pullToRefreshListView = (PullToRefreshListView)view.findViewById(R.id.news_subscribe_fragment_listview);
		textNoDataHint = (TextView) view.findViewById(R.id.news_text_fragment_no_source);
		return view;
	}
	
	private void fillView(List<TNews> list, boolean isClean, List<Long> hasReadList){	    		    	
	    // The first call creates the adapter from whatever list arrives, even an empty one. Later,
	    // a non-empty list replaces the rows on refresh or is appended on load-more; an empty
	    // refresh rebuilds the adapter so the list is cleared, while an empty load-more leaves the
	    // rows as they are. The read ids reach the adapter only when it is created here.
	    if (nfiAdapter == null) {
	    	nfiAdapter = new NewsFragmentItemAdapter(getActivity(), getImageLoader(), list, hasReadList);
	    	pullToRefreshListView.setAdapter(nfiAdapter);
	    } else if (list != null && list.size() > 0) {
	    	if (isClean) {
	    		nfiAdapter.replaceData(list);	    		
	    	} else {
	    		nfiAdapter.addMore(list);
	    	}
	    	nfiAdapter.notifyDataSetChanged();
	    } else {
	    	if (isClean) {
	    		nfiAdapter = new NewsFragmentItemAdapter(getActivity(), getImageLoader(), list, hasReadList);
	    		pullToRefreshListView.setAdapter(nfiAdapter);
	    	}
	    }
	    // The no-data hint follows the adapter's row count after every change, e.g. an empty
	    // refresh shows it.
	    if(nfiAdapter.getCount() == 0){
	        textNoDataHint.setVisibility(View.VISIBLE);
	    } else {
	        textNoDataHint.setVisibility(View.GONE);
	    }
	}
	
	private void setListener(){
	    pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getNewsById(OActionType.REFRESH, 0, true);

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// With no adapter yet there is no last time to continue from, so 0 is sent.
				if(nfiAdapter == null) {
					getNewsById(OActionType.MORE, 0, false);
				} else {
					getNewsById(OActionType.MORE, nfiAdapter.getLastTime(), false);
				}
				
			}
		});
	}
	
	//获取新闻列表
	private void getNewsById(final OActionType oActionType, final long timestamp, final boolean isClean) {
		final TNewsDataOptions options = new TNewsDataOptions();
		options.setBasicInfo(true);
		options.setStat(true);
		options.setAdminInfo(true);

		Exec.exe(new Task<Map<String,Object>>() {

			@Override
			public Map<String,Object> call() throws Exception {
				Map<String,Object> resultMap = new HashMap<String,Object>();
				
				// 15 is the page size; timestamp is 0 for a refresh or the adapter's last time for
				// load-more.
				TNewsPage tNewsPage = newsService.getNewss(oActionType, sourceId, timestamp, 15, options);			
				List<Long> hasReadList = new ArrayList<Long>();
				List<TNews> list = tNewsPage.getItems();
				for (TNews tNews : list) {
		            if(NewsConfig.getInstance().checkIsRead(tNews.getId())) {
		                Log.d("NewsFragment", "has read : " + tNews.getId()); 
		                hasReadList.add(tNews.getId());
		            }
				}
				
				// These keys must match the ones read back in onComplete.
				resultMap.put("TNewsPage", tNewsPage);
				resultMap.put("HasReadList", hasReadList);

				return resultMap;
			}

			@Override
			public void onComplete(Map<String,Object> result) {
                TNewsPage tNewsPage = (TNewsPage)result.get("TNewsPage");
                List<Long> hasReadList = (List<Long>)result.get("HasReadList");
				
				
				long timestamp = tNewsPage.getTimestamp();		
				LogUtil.getLogger().d("NewsFragment initNews timestamp:" + timestamp);
				fillView(tNewsPage.getItems(), isClean, hasReadList);
				// The page timestamp, not an item time, is stored for the news unread count.
				ServiceUtils.getInstance().setUnreadCountTimetamp(getActivity(), "scc://belnevia.com/news", timestamp);		
				pullToRefreshListView.onRefreshComplete();	
			}

			@Override
			public void onError(Exception ex) {
			    Log.d("NewsFragment", "getNewsById error = " + ex.getMessage());
			    ex.printStackTrace();
			    ExceptionPolicy.processException(NewsFragment.this.getActivity(), ex);
			    // The refresh animation is ended on failure too, so the list does not stay in its
			    // loading state.
			    pullToRefreshListView.onRefreshComplete();
			}

		 });

	}
	
	/**
     * 
     * @return 返回标题栏fragment主题颜色
     */
    @Override
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(getActivity());
	} 
	
}
