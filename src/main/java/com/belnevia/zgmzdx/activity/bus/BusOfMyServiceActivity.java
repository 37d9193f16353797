/*
 * Hosts three fragment tabs in a ViewPager, each fragment paired with a label from the my_service
 * string array. fillView builds the label and fragment pairs and hands them to MyFragmentAdapter,
 * which keeps them in parallel lists. It then binds a TabPageIndicator to the pager. The home
 * action raises BusMainActivity.isToHome, so the bus screens that check it finish when they
 * resume.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.fragment.BusAssessFragment;
import com.belnevia.zgmzdx.activity.bus.fragment.BusCollectFragment;
import com.belnevia.zgmzdx.activity.bus.fragment.BusReservationFragment;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;

import java.util.ArrayList;
import java.util.List;

public class BusOfMyServiceActivity extends AbsFragmentActivity {

	// UI
	private ViewPager myServiceListPager;
	private TabPageIndicator myServiceListIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_of_my_service_main);

		initView();
		fillView();
	}

	private void initView() {
		myServiceListPager = (ViewPager) findViewById(R.id.bus_of_my_service_list_pager);
		myServiceListIndicator = (TabPageIndicator) findViewById(R.id.bus_of_my_service_list_indicator);
	}

	private void fillView() {
		// The array needs at least three entries; indexes 0 to 2 label the tabs in the order they
		// are added.
		String[] arr = getResources().getStringArray(R.array.my_service);
		List<FragmentEntity> lfe = new ArrayList<FragmentEntity>();
		FragmentEntity fe1 = new FragmentEntity();
		fe1.setFragmentLabel(arr[0]);
		fe1.setmFragment(new BusReservationFragment());
		lfe.add(fe1);
		FragmentEntity fe2 = new FragmentEntity();
		fe2.setFragmentLabel(arr[1]);
		fe2.setmFragment(new BusCollectFragment());
		lfe.add(fe2);
		FragmentEntity fe3 = new FragmentEntity();
		fe3.setFragmentLabel(arr[2]);
		fe3.setmFragment(new BusAssessFragment());
		lfe.add(fe3);
		MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(this, lfe);
		myServiceListPager.setAdapter(myFragmentAdapter);
		// The indicator reads page titles from the pager's adapter, so it is bound only after
		// setAdapter.
		myServiceListIndicator.setViewPager(myServiceListPager);
	}

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig
				.getThemeTitleId(BusOfMyServiceActivity.this);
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
		return getString(R.string.bus_of_my_service);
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
	public void onGoAction() {
		super.onGoAction();
		// Raised so BusMainActivity finishes on its next resume; the flag is not cleared here.
		BusMainActivity.isToHome = true;
		LauncherApplication.getInstance().toHome(BusOfMyServiceActivity.this);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is left set here and is cleared by BusMainActivity.
		if (BusMainActivity.isToHome) {
			finish();
		}
	}

	/**
	 * Keeps every fragment in a list built once, with labels in a parallel list at the same
	 * indexes.
	 */
	class MyFragmentAdapter extends FragmentStatePagerAdapter {
		private List<Fragment> listFragment = new ArrayList<Fragment>();
		private List<String> labels = new ArrayList<String>();
		private List<FragmentEntity> listFragmentEntity = new ArrayList<FragmentEntity>();

		public MyFragmentAdapter(FragmentActivity fm,
				List<FragmentEntity> mlistFragmentEntity) {
			super(fm.getSupportFragmentManager());
			// A null list leaves both lists empty, giving a count of zero.
			if (mlistFragmentEntity != null) {
				this.listFragmentEntity = mlistFragmentEntity;
				this.addFragment();
			}
		}

		@Override
		public Fragment getItem(int position) {
			return listFragment.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return labels.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed whenever
			// notifyDataSetChanged runs.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Does nothing, so this adapter does not remove pages that leave the pager's range.
			return;
		}

		@Override
		public int getCount() {
			return listFragment != null ? listFragment.size() : 0;
		}

		public void addFragment() {
			final int size = listFragmentEntity.size();
			for (int i = 0; i < size; i++) {
				addTab(listFragmentEntity.get(i).getmFragment());
				labels.add(listFragmentEntity.get(i).getFragmentLabel());
			}
		}

		/**
		 * Notifies on each addition, so during construction this fires once per tab.
		 */
		public void addTab(Fragment mFragment) {
			listFragment.add(mFragment);
			notifyDataSetChanged();
		}
	}

	class FragmentEntity {
		private Fragment mFragment;
		private String fragmentLabel;

		public Fragment getmFragment() {
			return mFragment;
		}

		public void setmFragment(Fragment mFragment) {
			this.mFragment = mFragment;
		}

		public String getFragmentLabel() {
			return fragmentLabel;
		}

		public void setFragmentLabel(String fragmentLabel) {
			this.fragmentLabel = fragmentLabel;
		}
	}
}
