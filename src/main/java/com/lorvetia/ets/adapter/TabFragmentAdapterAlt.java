package com.lorvetia.ets.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Same behaviour as TabFragmentAdapter: pages are taken from the list in order.
 */
public class TabFragmentAdapterAlt extends android.support.v4.app.u {
	private ArrayList<Fragment> fragments;

	public TabFragmentAdapterAlt(android.support.v4.app.n fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
