/*
 * Shows the whole yellow page list, queried with an empty key, in a pull-to-refresh list loaded
 * fifteen entries at a time. onCreateView only inflates the layout and finds the views;
 * onActivityCreated then sets the pull mode, registers the listeners and requests the first page,
 * so listview exists before it is used. Each response goes through fillView, where offset 0
 * replaces the DepartmentAdapter and other offsets append to it, and the adapter's count becomes
 * the offset of the next pull-up.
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
import com.belnevia.zgmzdx.activity.yellowpage.adapter.DepartmentAdapter;
import com.belnevia.zgmzdx.activity.yellowpage.widget.SideBar;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class YellowpageSearchNameFragment extends AbsFragment {

    @Inject
    private OYellowPageService.AsyncIface yellowService;

    private SideBar yellowbar;
    private PullToRefreshListView listview;

    private DepartmentAdapter departmentAdapter;

    @Override
    public int returnTitlteBackground() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View contextView = inflater.inflate(R.layout.yellowpage_members_main, container, false);

        listview = (PullToRefreshListView) contextView.findViewById(R.id.yellowpage_main_listview);
        yellowbar = (SideBar) contextView.findViewById(R.id.sidrbar);

        return contextView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listview.setMode(PullToRefreshBase.Mode.BOTH);

        setListener();

        getData("", 0, 15);
    }

    private void fillView(List<TYellowPage> departmentList, long offset) {
        // Null or empty results are ignored, so a reload that returns nothing keeps the rows
        // already shown instead of clearing them.
        if (departmentList != null && departmentList.size() > 0) {
            if (offset == 0) {
                departmentAdapter = new DepartmentAdapter(getActivity(), departmentList);
                listview.setAdapter(departmentAdapter);
            } else {
                departmentAdapter.addMore(departmentList);
                departmentAdapter.notifyDataSetChanged();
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
                if (null != departmentAdapter) {
                    // Requests the page after the rows already loaded, for example offset 15 after
                    // the first page; before any adapter exists it falls back to the first page.
                    getData("", departmentAdapter.getCount(), 15);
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

    private void getData(final String key, final long offset, final long limit) {
        showProgress();
        yellowService.queryYellowPage(key, offset, limit, new AsyncMethodCallback<TYellowPagePage>() {
            @Override
            public void onComplete(TYellowPagePage tYellowPagePage) {
                fillView(tYellowPagePage == null ? null : tYellowPagePage.getItems(), offset);
                hideProgress();
                listview.onRefreshComplete();

                // A non-empty page needs no message; an empty first page stays silent, while an
                // empty later page tells the user there is no more data.
                if (tYellowPagePage != null && tYellowPagePage.getItems() != null
                        && tYellowPagePage.getItems().size() > 0) {
                    return;
                }
                if (offset != 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.common_no_more_data));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                hideProgress();

                // Errors go to the shared exception policy with the host activity as context, and
                // the refresh indicator is reset afterwards so the list can be pulled again.
                ExceptionPolicy.processException(getActivity(), e);

                listview.onRefreshComplete();
            }
        });
    }
}
