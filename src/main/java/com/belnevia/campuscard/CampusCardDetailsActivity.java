/*
 * Shows one month of campus-card transactions in a list that pages on pull-up. onCreate reads YEAR
 * and MONTH from the intent and loads page 1. Each pull-up fetches the next page and appends it,
 * while picking a month in the time dialog resets to page 1 and rebuilds the adapter. Every reply
 * from the month service goes through fillView, which creates or extends the adapter and compares
 * pageNo with totalPage to decide whether more pages remain. year, month and pageNo are the state
 * each request reads.
 */
package com.belnevia.campuscard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.campuscard.adapter.CampusCardDetailsAdapter;
import com.belnevia.campuscard.dialog.CampusCardTimeDialog;
import com.belnevia.campuscard.entity.CampusCardMonthEntity;
import com.belnevia.campuscard.util.BroadcastUtils;
import com.belnevia.campuscard.util.ExceptionUtils;
import com.belnevia.campuscard.util.ICallback;
import com.belnevia.campuscard.view.TitleBar;
import com.belnevia.widget.utils.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class CampusCardDetailsActivity extends CampusCardBaseActivity implements TitleBar.OnActionChangedListener {
    private ImageView backImg;
    private PullToRefreshListView detailsListview;
    private CampusCardDetailsAdapter campusCardDetailsAdapter = null;
    private TitleBar mTitleBar = null;
    /**
     * Last time picked in the dialog, 0 until the first pick. While it is 0 the dialog opens at
     * the current clock time instead.
     */
    private long alarmTime = 0;
    private int year = 1970;
    private int month = 1;
    /**
     * Next page to request. fillView advances it after every page that is not the last one.
     */
    private int pageNo = 1;
    private ImageView goImg = null;

    @Override // com.belnevia.campuscard.CampusCardBaseActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView calls this class's initTitleBar override, so mTitleBar is set before the
        // listener is registered below.
        setContentView(R.layout.campus_card_details_main);
        initView();
        setClick();
        // With no entity this only calls setMore(false), so the list reports no further pages
        // until the first reply arrives.
        fillView(null, true);
        this.mTitleBar.setOnActionChangedListener(this);
        // A missing extra gives 0 for year or month, and that 0 is sent to the service as it is.
        this.year = getIntent().getIntExtra("YEAR", 0);
        this.month = getIntent().getIntExtra("MONTH", 0);
        this.pageNo = 1;
        getData(true);
    }

    private void initView() {
        this.backImg = (ImageView) findViewById(R.id.campus_card_details_action_back);
        this.goImg = (ImageView) findViewById(R.id.campus_card_details_action_go);
        this.detailsListview = (PullToRefreshListView) findViewById(R.id.campus_card_details_listview);
        // Only a pull from the end triggers a refresh, and that is how later pages load; the
        // pull-down handler below is empty.
        this.detailsListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void setClick() {
        this.backImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CampusCardDetailsActivity.this.finish();
            }
        });
        this.goImg.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                BroadcastUtils.sendBroadcast(CampusCardDetailsActivity.this.getApplicationContext(), "BELNEVIA_TOHOME");
            }
        });
        this.detailsListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            }

            @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                CampusCardDetailsActivity.this.getData(false);
            }
        });
    }

    /**
     * With isClear true, a new adapter is built from the month's items, totals, year and month,
     * then attached to the list. With isClear false, items are appended to the existing adapter,
     * which must already exist from an earlier clearing call. For example, a reply at pageNo 2 of
     * totalPage 5 sets pageNo to 3 and enables more, while page 5 of 5 leaves pageNo at 5 and
     * disables it. A null entity only disables more.
     */
    private void fillView(CampusCardMonthEntity entity, boolean isClear) {
        if (entity != null) {
            if (isClear) {
                this.campusCardDetailsAdapter = new CampusCardDetailsAdapter(this, new CampusCardDetailsAdapter.ISelectedTime() {
                    @Override // com.belnevia.campuscard.adapter.CampusCardDetailsAdapter.ISelectedTime
                    public void selectedTime() {
                        CampusCardDetailsActivity.this.showTimeDialog();
                    }
                }, entity.getItemList(), entity.getAmountIn(), entity.getAmountOut(), entity.getYear(), entity.getMonth());
                this.detailsListview.setAdapter(this.campusCardDetailsAdapter);
            } else {
                this.campusCardDetailsAdapter.addMore(entity.getItemList());
                this.campusCardDetailsAdapter.notifyDataSetChanged();
            }
            this.pageNo = entity.getPageNo();
            if (entity.getPageNo() < entity.getTotalPage()) {
                this.detailsListview.setMore(true);
                this.pageNo++;
                return;
            }
            this.detailsListview.setMore(false);
            return;
        }
        this.detailsListview.setMore(false);
    }

    private void showTimeDialog() {
        long timelong = System.currentTimeMillis();
        Log.d("campusCard", new DateTime(timelong).toString("yyyy-MM-dd HH:mm"));
        CampusCardTimeDialog dialogViewer = new CampusCardTimeDialog.Builder(this).setTime(this.alarmTime != 0 ? this.alarmTime : timelong).setIsAfterNow(true).setOnSelectTimeListener(new CampusCardTimeDialog.OnSelectTimeListener() {
            @Override // com.belnevia.campuscard.dialog.CampusCardTimeDialog.OnSelectTimeListener
            public void onSelect(DateTime dateTime, long millisecond, String formatStr) {
                CampusCardDetailsActivity.this.alarmTime = millisecond;
                Log.d("campusCard", "formatStr:" + formatStr);
                Log.d("campusCard", new DateTime(dateTime.getMillis()).toString("yyyy-MM-dd HH:mm"));
                Log.d("campusCard", new DateTime(millisecond).toString("yyyy-MM-dd HH:mm"));
                // The picked month first updates the adapter's header. Paging is then reset and
                // data reloaded with isClear true, so the new month's first page replaces the old
                // list.
                CampusCardDetailsActivity.this.campusCardDetailsAdapter.changeTime(dateTime.getYear(), dateTime.getMonthOfYear());
                CampusCardDetailsActivity.this.campusCardDetailsAdapter.notifyDataSetChanged();
                CampusCardDetailsActivity.this.year = dateTime.getYear();
                CampusCardDetailsActivity.this.month = dateTime.getMonthOfYear();
                CampusCardDetailsActivity.this.pageNo = 1;
                CampusCardDetailsActivity.this.getData(true);
            }
        }).build();
        dialogViewer.show();
    }

    @Override // com.belnevia.campuscard.view.TitleBar.OnActionChangedListener
    public void onLeftActionChanged() {
    }

    @Override // com.belnevia.campuscard.view.TitleBar.OnActionChangedListener
    public void onRightActionChanged() {
    }

    /**
     * Keeps the bar so onCreate can register the listener, and gives it a fixed mode, title and
     * visibility.
     */
    @Override // com.belnevia.campuscard.CampusCardBaseActivity
    protected void initTitleBar(TitleBar titleBar) {
        this.mTitleBar = titleBar;
        titleBar.setMode(3);
        this.mTitleBar.setTitleName("name");
        this.mTitleBar.setVisibility(8);
    }

    /**
     * Each request sends the current year, month and pageNo. On success the reply is parsed with
     * resloveData and passed to fillView with the caller's isClear. Both paths hide the progress
     * dialog and end the list's refresh state, and failures go to ExceptionUtils with the state as
     * a string.
     */
    private void getData(final boolean isClear) {
        ProgressUtils.showProgress(this, R.string.campus_card_data_loading);
        // A first-page request turns paging back on before the reply arrives, because fillView may
        // have turned it off at the last page of the previous month.
        if (this.pageNo == 1) {
            this.detailsListview.setMore(true);
        }
        Map<String, Object> pararms = new HashMap<>();
        pararms.put("year", this.year);
        pararms.put("month", this.month);
        pararms.put("pageNo", this.pageNo);
        post("/oEcardService?_m=getEcardMonth", new ICallback() {
            @Override // com.belnevia.campuscard.util.ICallback
            public void onSuccess(String url, String data, Object... objs) {
                Log.d("campusCard", "url:" + url);
                Log.d("campusCard", "data:" + data);
                Log.d("campusCard", "objs:" + objs.toString());
                CampusCardDetailsActivity.this.fillView(CampusCardMonthEntity.resloveData(data), isClear);
                ProgressUtils.hideProgress();
                CampusCardDetailsActivity.this.detailsListview.onRefreshComplete();
            }

            @Override // com.belnevia.campuscard.util.ICallback
            public void onFailed(String url, int state, String msg, Object... objs) {
                Log.d("campusCard", "url:" + url);
                Log.d("campusCard", "state:" + state);
                Log.d("campusCard", "msg:" + msg);
                Log.d("campusCard", "objs:" + objs.toString());
                CampusCardDetailsActivity.this.detailsListview.onRefreshComplete();
                ProgressUtils.hideProgress();
                ExceptionUtils.processException(CampusCardDetailsActivity.this, String.valueOf(state), msg);
            }
        }, pararms);
    }
}
