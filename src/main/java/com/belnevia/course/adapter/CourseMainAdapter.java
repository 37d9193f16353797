/*
 * Feeds the timetable pager from a list of FragmentEntity pages; each position takes its fragment
 * and its tab label from the same entry.
 */
package com.belnevia.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belnevia.course.entity.FragmentEntity;

import java.util.List;

/**
 * Pager adapter of the seven weekday pages of the timetable.
 */
public class CourseMainAdapter extends FragmentStatePagerAdapter {

	private List<FragmentEntity> listFragmentEntity;

	public CourseMainAdapter(FragmentActivity activity, List<FragmentEntity> listFragmentEntity) {
		super(activity.getSupportFragmentManager());
		this.listFragmentEntity = listFragmentEntity;
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment stored in the entity is handed out as is, so every entry must already hold
		// one.
		return listFragmentEntity.get(position).getmFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listFragmentEntity.get(position).getFragmentLabel();
	}

	/**
	 * Empty body: not calling super keeps the fragment manager from removing pages that scroll
	 * away.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不销毁碎片
	}

	@Override
	public int getCount() {
		return listFragmentEntity != null ? listFragmentEntity.size() : 0;
	}
}
