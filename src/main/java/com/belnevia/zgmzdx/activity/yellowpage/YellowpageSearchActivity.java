/*
 * Lets the user search the yellow page by keyword and shows the results in a pull-to-refresh list,
 * fifteen entries per request. The search button, pull-down and pull-up all go through getData,
 * which calls the injected async service and passes the returned page to fillView. An offset of 0
 * builds a new DepartmentAdapter and replaces the list; any other offset appends to the existing
 * adapter, whose item count becomes the next offset. searchKey holds the last keyword that
 * returned successfully, so refresh and paging repeat that search rather than whatever is in the
 * edit box.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.adapter.DepartmentAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class YellowpageSearchActivity extends AbsActivity {

  @Inject
  private OYellowPageService.AsyncIface yellowService;

  private EditText searchDepartEdit;
  private Button searchDepartBtn;
  private PullToRefreshListView listview;

  private DepartmentAdapter departmentAdapter;

  /**
   * Starts empty, so a pull before any successful search queries with an empty key; getData
   * updates it only in onComplete.
   */
  private String searchKey = "";

  /**
   * Fetched at the end of onCreate; it is used only inside the button click, which cannot fire
   * before then.
   */
  private InputMethodManager imm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.yellowpage_main_search);

    initView();

    setListener();

    imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  private void initView() {
    searchDepartEdit = (EditText) findViewById(R.id.public_search_edit);
    searchDepartBtn = (Button) findViewById(R.id.public_search_btn);
    listview = (PullToRefreshListView) findViewById(R.id.yellowpage_main_listview);
    // BOTH enables pull-down (reload from offset 0) and pull-up (next page), both handled in
    // setListener.
    listview.setMode(PullToRefreshBase.Mode.BOTH);

    searchDepartEdit.setHint(getString(R.string.yellowpage_main_search_hint));
  }

  /**
   * A null list leaves the view untouched, but an empty list at offset 0 still replaces the
   * adapter and clears earlier results. The else branch needs departmentAdapter to exist, which
   * holds because a non-zero offset comes only from a pull-up after an adapter was built.
   */
  private void fillView(List<TYellowPage> departmentList, long offset) {
    if (departmentList == null) {
      return;
    }
    if (offset == 0) {
      departmentAdapter = new DepartmentAdapter(this, departmentList);
      listview.setAdapter(departmentAdapter);
    } else {
      departmentAdapter.addMore(departmentList);
      departmentAdapter.notifyDataSetChanged();
    }
  }

  private void setListener() {
    searchDepartBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Blank or whitespace-only input shows the hint as a toast and sends no request; otherwise
        // the keyboard is hidden and the untrimmed text is searched from offset 0.
        if (StringUtils.isEmpty(searchDepartEdit.getText().toString().trim())) {
          ToastUtils.showToast(YellowpageSearchActivity.this, YellowpageSearchActivity.this.getString(R.string.yellowpage_main_search_hint), Gravity.BOTTOM, 0);
        } else {
          imm.hideSoftInputFromWindow(searchDepartEdit.getWindowToken(), 0);
          getData(searchDepartEdit.getText().toString(), 0, 15);
        }
      }
    });

    listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData(searchKey, 0, 15);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (null != departmentAdapter) {
          // Uses the number of rows already shown as the offset: with 15 rows loaded, the next
          // request asks for rows 15 to 29.
          getData(searchKey, departmentAdapter.getCount(), 15);
        } else {
          getData(searchKey, 0, 15);
        }
      }
    });
  }

  @Override
  public int returnTitlteBackground() {
    return ThemeSettingConfig.getThemeTitleId(this);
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
        // The key is stored only on success, so a failed search leaves paging on the previous
        // keyword.
        searchKey = key;
        fillView(tYellowPagePage == null ? null : tYellowPagePage.getItems(), offset);
        hideProgress();
        listview.onRefreshComplete();

        // An empty first page reports no matching data, and an empty later page reports no more
        // data.
        if (tYellowPagePage == null || tYellowPagePage.getItems() == null
            || tYellowPagePage.getItems().size() == 0) {
          if (offset == 0) {
            ToastUtils.showToast(YellowpageSearchActivity.this, getString(R.string.common_no_matching_data_found));
          } else {
            ToastUtils.showToast(YellowpageSearchActivity.this, getString(R.string.common_no_more_data));
          }
        }
      }

      @Override
      public void onError(Exception e) {
        e.printStackTrace();
        hideProgress();

        ExceptionPolicy.processException(getApplicationContext(), e);

        // Called on failure as well, so the pull indicator stops and the list can be pulled again.
        listview.onRefreshComplete();
      }
    });
  }
}
