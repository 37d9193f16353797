/*
 * Shows the yellow-page screen as two ViewPager tabs, search by name and search by organisation,
 * with a TabPageIndicator bound to the pager. AbsFragmentActivity hooks supply the title bar
 * layouts, the title and the theme background, and the action button opens
 * YellowpageSearchActivity.
 */
package com.belnevia.zgmzdx.activity.yellowpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

public class YellowpageMainActivity extends AbsFragmentActivity {

	private TabPageIndicator yellowsubListIndicator;
	private ViewPager yellowsubListPager;

	/**
	 * The array length sets the page count and the entries serve as tab labels, so adding a tab
	 * means adding a title here and a case in getItem.
	 */
	private static final String[] TITLE = new String[]{"按名称查询","按组织查询"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yellowpage_main);
		// Must run before the adapter is set, because the pager and indicator fields stay null
		// until it has run.
		initView();
		FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		yellowsubListPager.setAdapter(adapter);
		// The indicator is bound after the pager has its adapter, since it reads the page titles
		// and count from that adapter.
		yellowsubListIndicator.setViewPager(yellowsubListPager);
	}

	private void initView() {
		yellowsubListPager = (ViewPager) this.findViewById(R.id.yellowpage_subscribe_list_pager);
		yellowsubListIndicator = (TabPageIndicator)this.findViewById(R.id.yellowpage_subscribe_list_indicator);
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
		return 7;
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter{

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Position 0 gives the name search; every other position gives the organisation
			// search, and with getCount at 2 that is only position 1.
			if (position==0){
				fragment = new YellowpageSearchNameFragment();
			}else {
				fragment = new YellowpageSearchOrganizeFragment();
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array even for a position past the last title.
			return TITLE[position % TITLE.length];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}
	}

	@Override
	public int returnActionView(){
		return R.layout.titlebar_search;
	}

	@Override
	public void onGoAction() {
		Intent intent = new Intent();
		intent.setClass(this, YellowpageSearchActivity.class);
		startActivity(intent);
	}
}
