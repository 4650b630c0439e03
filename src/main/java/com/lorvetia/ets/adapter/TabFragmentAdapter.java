/*
 * Serves pages from a fixed fragment list by index; the page count is the size of the list.
 */
package com.lorvetia.ets.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 
 * 类名称：TabFragmentAdapter 类描述：Tab的Fragment适配器，简单实现Fragment切换
 * 
 */
public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public TabFragmentAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for a page whose fragment is not already held by
		// the FragmentManager.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
