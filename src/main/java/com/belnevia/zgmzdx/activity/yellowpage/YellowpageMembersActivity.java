/*
 * Lists yellow-page members in a pull-to-refresh list and opens YellowpageMemberDetailsActivity
 * for the tapped entry, passing it under the "TYELLOWPAGE" extra that the details screen reads.
 * The title bar hooks match the other yellow-page screens.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.yellowpage.adapter.MembersAdapter;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

public class YellowpageMembersActivity extends AbsActivity {

	private RelativeLayout titleLayout;
	private PullToRefreshListView listview;

	MembersAdapter membersAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yellowpage_members_main);
		// initView has to run before setListener, which attaches the click listener to the list
		// found there.
		initView();
		setListener();
		getData();
	}

	private void initView() {
		listview = (PullToRefreshListView)findViewById(R.id.yellowpage_main_listview);
		titleLayout.setVisibility(View.GONE);
	}

	private void setListener() {
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(YellowpageMembersActivity.this, YellowpageMemberDetailsActivity.class);
				// The click position is shifted down by one before the adapter lookup, so tapping
				// position 2 passes entry 1.
				intent.putExtra("TYELLOWPAGE", membersAdapter.getYellowPage(arg2-1));
				startActivity(intent);
			}
		});
	}

	@Override
	public int returnTitlteBackground(){
		return ThemeSettingConfig.getThemeTitleId(this);
	}


	@Override
	public void onBackAction() {
		super.onBackAction();
		this.finish();
	}

	@Override
	public int returnBackView(){
		return R.layout.titlebar_back;
	}

	@Override
	public CharSequence returnTitleName() {
		return this.getString(R.string.yellowpage_main_title);
	}

	@Override
	public int getTitleOperation(){
		return 3;
	}

	private void getData() {
		showProgress();
	}

}
