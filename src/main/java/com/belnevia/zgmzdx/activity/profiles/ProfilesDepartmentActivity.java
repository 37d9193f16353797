/*
 * Shows the school's department list and lets the user filter it by name. onCreate binds the views
 * and listeners, then getData asks the profiles service for the departments asynchronously. Its
 * onComplete stores the reply in departmentList and builds the adapter. Each text change calls
 * searchDepartment, which copies matching entries from departmentList into a new list and swaps
 * that list into the adapter, so departmentList itself is never filtered. Tapping a row opens
 * ProfilesWebviewActivity with that department's id.
 */
package com.belnevia.zgmzdx.activity.profiles;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.scc.api.internal.standard.TDepartment;
import com.belnevia.scc.api.open.profiles.OProfilesService;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.profiles.adapter.DepartmentAdapter;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * 学院院系
 */

public class ProfilesDepartmentActivity extends AbsActivity {
	private EditText searchDepartEdit;
	private Button searchDepartBtn;

	private PullToRefreshListView listview;
	private DepartmentAdapter departmentAdapter;
	/**
	 * Static flag checked in onResume: when true, the next resume clears it and finishes this
	 * screen. It is shared by every instance of the class.
	 */
	public static boolean isToHome = false;
	@Inject
	private OProfilesService.AsyncIface oProfilesService;
	/**
	 * Holds the full list from the last successful query and is null until onComplete runs;
	 * searchDepartment treats null as an empty list.
	 */
	List<TDepartment> departmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profiles_department_main);
		initView();
		setListener();
		getData();
	}

	private void initView() {
		searchDepartEdit = (EditText) findViewById(R.id.public_search_edit);
		searchDepartBtn = (Button) findViewById(R.id.public_search_btn);
		listview = (PullToRefreshListView) findViewById(R.id.profiles_depart_listview);
		// Pull-to-refresh gestures are turned off, so the list is filled only through getData and
		// searchDepartment.
		listview.setMode(PullToRefreshBase.Mode.DISABLED);

		searchDepartEdit.setHint(getString(R.string.profiles_search_depart_hint));
	}

	private void setData() {
		departmentAdapter = new DepartmentAdapter(this, departmentList);
		listview.setAdapter(departmentAdapter);
	}

	private void setListener() {
		searchDepartBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringUtils.isEmpty(searchDepartEdit.getText().toString())) {
					ToastUtils.showToast(ProfilesDepartmentActivity.this,
							getString(R.string.profiles_search_depart_hint), Gravity.BOTTOM, 0);
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				intent.setClass(ProfilesDepartmentActivity.this, ProfilesWebviewActivity.class);
				intent.putExtra("isDepartment", true);
				// Subtracts one from the clicked position before the adapter lookup, so position 1
				// reads the department at adapter index 0.
				intent.putExtra("departmentId", departmentAdapter.getDepartmentId(arg2 - 1));
				intent.putExtra("title", getString(R.string.profiles_department_title));
				startActivity(intent);
			}
		});

		searchDepartEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke. A blank or whitespace-only box shows the hint and
				// restores the full list once it is loaded. Any other text re-filters the list.
				if (StringUtils.isEmpty(searchDepartEdit.getText().toString().trim())) {
					ToastUtils.showToast(ProfilesDepartmentActivity.this,
							getString(R.string.profiles_search_depart_hint), Gravity.BOTTOM, 0);
					if (departmentList != null) {
						searchDepartment("");
					}
				} else {
					// The untrimmed text is used as the key, so leading or trailing spaces must
					// also appear in a name for it to match.
					searchDepartment(searchDepartEdit.getText().toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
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
	public int returnActionView() {
		return R.layout.titlebar_home;
	}

	@Override
	public void onGoAction() {
		super.onGoAction();
		// Sets the main screen's static flag so ProfilesMainActivity finishes on its next resume,
		// then goes home and closes this screen.
		ProfilesMainActivity.isToHome = true;
		LauncherApplication.getInstance();
		LauncherApplication.toHome(this);
		finish();
	}

	@Override
	public CharSequence returnTitleName() {
		return getString(R.string.profiles_department_title);
	}

	@Override
	public int getTitleOperation() {
		return 7;
	}

	private void getData() {
		showProgress();
		// The callback replaces departmentList and builds a new adapter over it, which discards
		// any filtered view applied before the reply arrived.
		oProfilesService.queryDepartments(new AsyncMethodCallback<List<TDepartment>>() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				// The progress indicator is hidden before the shared policy handles the exception.
				// departmentList stays null, so later searches produce an empty list.
				hideProgress();
				ExceptionPolicy.processException(
						ProfilesDepartmentActivity.this.getApplicationContext(), e);
			}

			@Override
			public void onComplete(List<TDepartment> mDepartmentList) {
				departmentList = mDepartmentList;
				setData();
				hideProgress();
			}
		});
	}

	/**
	 * Builds a fresh list and leaves departmentList unchanged. A non-empty key keeps names that
	 * contain it as a case-sensitive substring, e.g. key "Art" matches "Fine Arts" but not "art".
	 * An empty key copies every entry, and with no data loaded the result is empty.
	 */
	private void searchDepartment(String key) {
		List<TDepartment> mt = new ArrayList<TDepartment>();
		if (!StringUtils.isEmpty(key) && departmentList != null && departmentList.size() > 0) {
			for (TDepartment tDepartment : departmentList) {
				if (tDepartment.getName().indexOf(key) != -1) {
					mt.add(tDepartment);
				}
			}
		} else if (departmentList != null && departmentList.size() > 0) {
			for (TDepartment tDepartment : departmentList) {
				mt.add(tDepartment);
			}
		}

		if (mt != null) {
			// If a search runs before getData finishes, the adapter is created here; otherwise the
			// existing adapter receives the new rows and is notified.
			if (departmentAdapter == null) {
				departmentAdapter = new DepartmentAdapter(this, mt);
				listview.setAdapter(departmentAdapter);
			} else {
				departmentAdapter.replaceData(mt);
				departmentAdapter.notifyDataSetChanged();
			}

			// An empty result, including a search made before anything has loaded, shows the
			// no-results toast.
			if (departmentAdapter.getCount() == 0) {
				ToastUtils.showToast(this, getString(R.string.profiles_no_search_data),
						Gravity.BOTTOM, 0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isToHome) {
			isToHome = false;
			finish();
		}
	}
}
