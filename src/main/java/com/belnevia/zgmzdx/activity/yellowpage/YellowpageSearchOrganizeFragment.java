/*
 * Loads a yellow page organization list into a pull-to-refresh list, fifteen entries per request,
 * always querying the service by the fixed id 0 rather than by key. onCreateView inflates and
 * looks up the views, and onActivityCreated configures the pull mode, registers the listeners and
 * fetches the first page. fillView builds a fresh OragnizeAdapter for offset 0 and appends for any
 * other offset, and pull-up uses the adapter's count as the next offset.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.adapter.OragnizeAdapter;
import com.belnevia.zgmzdx.activity.yellowpage.widget.SideBar;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class YellowpageSearchOrganizeFragment extends AbsFragment {

    @Inject
    private OYellowPageService.AsyncIface yellowService;

    private SideBar yellowbar;
    private PullToRefreshListView listview;

    private OragnizeAdapter oragnizeAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView;
        contextView = inflater.inflate(R.layout.yellowpage_oraganize_main, container, false);

        listview = (PullToRefreshListView) contextView.findViewById(R.id.yellowpage_main_listview);
        yellowbar = (SideBar) contextView.findViewById(R.id.sidrbar);

        return contextView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both directions are enabled: pulling down reloads from the start, pulling up fetches the
        // next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        setListener();

        getData("", 0, 15);
    }

    private void fillView(List<TYellowPage> oragnizementList, long offset) {
        // Null or empty results change nothing, so the current rows and adapter remain after an
        // empty reload.
        if (oragnizementList != null && oragnizementList.size() > 0) {
            if (offset == 0) {
                oragnizeAdapter = new OragnizeAdapter(getActivity(), oragnizementList);
                listview.setAdapter(oragnizeAdapter);
            } else {
                oragnizeAdapter.addMore(oragnizementList);
                oragnizeAdapter.notifyDataSetChanged();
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
                    // With 30 rows loaded, pull-up requests offset 30 and limit 15; without an
                    // adapter it starts again from 0.
                    getData("", oragnizeAdapter.getCount(), 15);
                } else {
                    getData("", 0, 15);
                }
            }
        });
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_back;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.yellowpage_main_title);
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
        // The id is fixed at 0; only offset and limit vary between the initial load, pull-down and
        // pull-up.
        yellowService.queryYellowPageById(0l, offset, limit, new AsyncMethodCallback<TYellowPagePage>() {
            @Override
            public void onComplete(TYellowPagePage tYellowPagePage) {
                fillView(tYellowPagePage == null ? null : tYellowPagePage.getItems(), offset);
                hideProgress();
                // The indicator is cleared on success and in onError alike, so each pull ends its
                // refreshing state.
                listview.onRefreshComplete();

                if (tYellowPagePage != null && tYellowPagePage.getItems() != null
                        && tYellowPagePage.getItems().size() > 0) {
                    return;
                }
                // An empty first page shows nothing; an empty later page shows the no-more-data
                // toast.
                if (offset != 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.common_no_more_data));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();

                // Failures are handed to the shared exception policy with the host activity as
                // context.
                ExceptionPolicy.processException(getActivity(), e);

                listview.onRefreshComplete();
            }
        });
    }
}
