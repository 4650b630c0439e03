/*
 * Shows three guide pages in a swipeable ViewPager. onCreate injects the pager, registers the
 * activity with the shared AppManager instance and then builds the pages. The order in which the
 * fragments are added to the list is the order they are swiped through.
 */
package com.lorvetia.ets.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.TabFragmentAdapterAlt;
import com.lorvetia.ets.app.AppManager;
import com.lorvetia.ets.ui.GuideFragment1;
import com.lorvetia.ets.ui.GuideFragment2;
import com.lorvetia.ets.ui.GuideFragment3;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity {
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private TabFragmentAdapterAlt pagerAdapter;
	private AppManager appManager;
	private GuideFragment1 pageOne;
	private GuideFragment2 pageTwo;
	private GuideFragment3 pageThree;

	private void initPages() {

		pageOne = new GuideFragment1();
		pageTwo = new GuideFragment2();
		pageThree = new GuideFragment3();
		fragments = new ArrayList<Fragment>();

		fragments.add(pageOne);
		fragments.add(pageTwo);
		fragments.add(pageThree);
		// The support fragment manager is needed because this is a FragmentActivity and the pages
		// are support-library fragments.
		pagerAdapter = new TabFragmentAdapterAlt(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Must run before initPages, which calls setAdapter on the injected pager.
		ViewUtils.inject(this);
		appManager=AppManager.getInstance();
		appManager.addActivity(this);
		initPages();
	}
}
