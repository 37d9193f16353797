package com.belnevia.course.entity;

import android.support.v4.app.Fragment;

/**
 * One page of the timetable pager: the fragment and its tab label.
 */
public class FragmentEntity {
	/**
	 * Kept as created; CourseMainAdapter hands this same instance to the pager.
	 */
	private Fragment mFragment;
	/**
	 * Shown as the pager's tab title.
	 */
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
