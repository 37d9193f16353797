/*
 * Lists the entries belonging to one yellow page organization, passed in the intent extra
 * TYELLOWPAGE, in a pull-to-refresh list fifteen at a time. returnTitleName reads that extra into
 * tYellowPage and uses its name as the title; getData then queries by its id, so it relies on
 * returnTitleName having run before the first request. Pull-down reloads from offset 0, pull-up
 * appends using the OragnizeAdapter's count as offset, and the last flag decides whether an empty
 * result may replace the list with a no-records message.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.adapter.OragnizeAdapter;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class YellowpageSearchOrganizeActivity extends AbsActivity {
    @Inject
    private OYellowPageService.AsyncIface yellowService;

    private PullToRefreshListView listview;
    private OragnizeAdapter oragnizeAdapter;
    /**
     * Assigned only in returnTitleName from the intent; getData reads its id for every request.
     */
    TYellowPage tYellowPage;
    private TextView oragnize_ts;
    /**
     * 0 until the first pull-up, then 1 for the rest of the activity's life; it stops fillView
     * from hiding the list once paging has started.
     */
    private int last = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yellowpage_oraganize_main);


        initView();

        listview.setMode(PullToRefreshBase.Mode.BOTH);

        setListener();
        // This first request relies on tYellowPage already being set by returnTitleName.
        getData("", 0, 15);
    }

    public void initView() {
        listview = (PullToRefreshListView) findViewById(R.id.yellowpage_main_listview);
        oragnize_ts = (TextView) findViewById(R.id.oragnize_ts);
    }

    private void fillView(List<TYellowPage> oragnizementList, long offset) {
        if (oragnizementList != null && oragnizementList.size() > 0) {
            if (offset == 0) {
                oragnizeAdapter = new OragnizeAdapter(this, oragnizementList);
                listview.setAdapter(oragnizeAdapter);
            } else {
                oragnizeAdapter.addMore(oragnizementList);
                oragnizeAdapter.notifyDataSetChanged();
            }
        } else {
            // With an empty or null result before any pull-up, the list is hidden and the message
            // view shown instead; after a pull-up (last is 1) the rows already shown stay visible.
            if (last != 1) {
                oragnize_ts.setVisibility(View.VISIBLE);
                oragnize_ts.setText("没有记录!");
                listview.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getData("", 0, 15);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (null != oragnizeAdapter) {
                    getData("", oragnizeAdapter.getCount(), 15);
                } else {
                    getData("", 0, 15);
                }
                // Set right after the request starts; the reply arrives later through the
                // callback, so fillView already sees 1 for this page. last is never reset, so a
                // later pull-down that returns nothing no longer hides the list either.
                last = 1;
            }
        });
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
        tYellowPage = (com.belnevia.scc.api.open.yellowpage.TYellowPage) getIntent()
                .getSerializableExtra("TYELLOWPAGE");
        return tYellowPage.getName();
    }

    @Override
    public int getTitleOperation() {
        return 3;
    }

    @Override
    public int returnTitlteBackground() {
        return 0;
    }

    private void getData(final String key, final long offset, final long limit) {
        showProgress();
        yellowService.queryYellowPageById(tYellowPage.getId(), offset, limit,
                new AsyncMethodCallback<TYellowPagePage>() {
                    @Override
                    public void onComplete(TYellowPagePage tYellowPagePage) {
                        fillView(tYellowPagePage == null ? null : tYellowPagePage.getItems(),
                                offset);
                        hideProgress();
                        listview.onRefreshComplete();

                        if (tYellowPagePage != null && tYellowPagePage.getItems() != null
                                && tYellowPagePage.getItems().size() > 0) {
                            return;
                        }
                        // Only an empty page at a non-zero offset shows the no-more-data toast.
                        if (offset != 0) {
                            ToastUtils
                                    .showToast(
                                            YellowpageSearchOrganizeActivity.this,
                                            getString(R.string.common_no_more_data));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        hideProgress();

                        ExceptionPolicy.processException(
                                YellowpageSearchOrganizeActivity.this, e);

                        listview.onRefreshComplete();
                    }
                });
    }
}
