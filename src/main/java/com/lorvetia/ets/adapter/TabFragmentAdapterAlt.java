/*
 * Hands a pager the fragments of a supplied list, one page per entry in list order, with the count
 * tracking the list size.
 */
package com.lorvetia.ets.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class TabFragmentAdapterAlt extends android.support.v4.app.FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public TabFragmentAdapterAlt(android.support.v4.app.FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
