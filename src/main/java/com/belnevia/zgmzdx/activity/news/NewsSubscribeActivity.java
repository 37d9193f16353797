/*
 * Lists every subscribe source in a grid and lets the user subscribe or unsubscribe one source or
 * all of them. onCreate fetches the sources through the async news service, and fillView builds a
 * NewsSubscribAddAdapter that posts the user's taps back to mHandler. The handler turns each
 * message into a subscribe call; only when the server confirms is the adapter updated and
 * NewsAggregationMainActivity.sourceChoose set to true. Every request shows the progress indicator
 * first, and both of its callbacks hide it.
 */
package com.belnevia.zgmzdx.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.belnevia.scc.api.internal.news.TSubscribeSource;
import com.belnevia.scc.api.internal.news.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.news.TSubscribeStatus;
import com.belnevia.scc.api.open.news.ONewsService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.news.adapter.NewsSubscribAddAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * @Title: NewsSubscribeActivity.java 
 * @Description: 新闻订阅
 */
public class NewsSubscribeActivity extends AbsActivity {

    @Inject
    private ONewsService.AsyncIface newsService;
    
    private GridView gridViewSubscribList;
    private NewsSubscribAddAdapter nsaAdapter;
    private Context mContext;

    /**
     * Message codes from the adapter: 0 subscribes and 1 unsubscribes the source in "sourceId",
     * both carrying the row "position" and its new "status"; 2 switches all sources. Other codes
     * are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);  
            switch(msg.what) {
            case 0:
                int position = msg.getData().getInt("position");
                int status = msg.getData().getInt("status");
                long sourceId = msg.getData().getLong("sourceId");
                optionsSourceById(sourceId, TSubscribeStatus.ON, position, status);
                break;
            case 1:
                int position2 = msg.getData().getInt("position");
                int status2 = msg.getData().getInt("status");
                long sourceId2 = msg.getData().getLong("sourceId");
                optionsSourceById(sourceId2, TSubscribeStatus.OFF, position2, status2);
                break;
            case 2:
                // When the flag says every source is subscribed, all are turned off; otherwise, or
                // when the extra is absent, all are turned on.
                boolean isSubscribeAll = msg.getData().getBoolean("isSubscribeAll", false);
                if (isSubscribeAll) {
                    subscribeAllSource(TSubscribeStatus.OFF);
                } else {
                    subscribeAllSource(TSubscribeStatus.ON);
                }
                break;
            }
        }
    };
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_subscribe_add_main);
        mContext = this;
        initView();
        getNewsSource();
   }
	
	private void initView() {
	    gridViewSubscribList = (GridView) findViewById(R.id.news_subscribe_add_gridview);
	}
	
	private void fillView(List<TSubscribeSource> subSourceList){	    		    	
	    // Each call replaces any previous adapter; it gets the handler so row taps come back here.
	    nsaAdapter = new NewsSubscribAddAdapter(mContext, subSourceList, mHandler);
	    gridViewSubscribList.setAdapter(nsaAdapter);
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
        return getString(R.string.news_subscribe_add_title);
    }
    
    @Override
    public void onGoAction() {
    	super.onGoAction();
        //返回主页
    	NewsAggregationMainActivity.dismissActivity = true;
        LauncherApplication.getInstance().toHome(this);
        finish();
    }
    
    @Override
    public void onBackAction() {
    	super.onBackAction();
    	finish();
    }
    
    //获取新闻source
    private void getNewsSource() {
        showProgress();
        TSubscribeSourceDataOptions options = new TSubscribeSourceDataOptions();
        options.setCrawlTemplate(true);
        
        newsService.getAllSource(options, new AsyncMethodCallback<List<TSubscribeSource>>() {
 
            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                ExceptionPolicy.processException(NewsSubscribeActivity.this.getApplicationContext(), exception);
                // On failure the grid has no adapter and stays empty; only the progress indicator
                // is cleared.
                hideProgress();
            }

            @Override
            public void onComplete(List<TSubscribeSource> subSourceList) {
                fillView(subSourceList);
                hideProgress();
            }

         });

    }
    
  //订阅或取消订阅单个新闻source
    private void optionsSourceById(long sourceId, TSubscribeStatus ts, final int index, final int status) {
        // index and status are kept for the callback: the row shows its new status only after the
        // server confirms, so a failed call leaves the grid unchanged.
        showProgress();
        newsService.subscribeOneSource(sourceId, ts, new AsyncMethodCallback<Void>() {

            @Override
            public void onComplete(Void arg0) {
                nsaAdapter.updateSourceStatus(index, status);
                nsaAdapter.notifyDataSetChanged();
                NewsAggregationMainActivity.sourceChoose = true;
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                ExceptionPolicy.processException(NewsSubscribeActivity.this.getApplicationContext(), exception);
                hideProgress();
            }

         });

    }
    
    private void subscribeAllSource(TSubscribeStatus t){
        showProgress();
        newsService.subscribeAllSource(t, new AsyncMethodCallback<Void>() {

            @Override
            public void onComplete(Void arg0) {
                // updateAllSourceStatus takes no argument, so after a successful switch the
                // adapter alone decides the new state of every row.
                nsaAdapter.updateAllSourceStatus();
                nsaAdapter.notifyDataSetChanged();
                NewsAggregationMainActivity.sourceChoose = true;
                hideProgress();
            }

            @Override
            public void onError(Exception exception) {
                LogUtil.getLogger().d(exception);
                ExceptionPolicy.processException(NewsSubscribeActivity.this.getApplicationContext(), exception);
                // A failed switch leaves every row as it was.
                hideProgress();
            }

         });
    }
    
    /**
     * 
     * @return 返回标题栏主题颜色
     */
    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(NewsSubscribeActivity.this);
    }
}
