/*
 * Pages through a list of prebuilt views, adding a view to the pager when its page is created and
 * removing it when the page is destroyed.
 */
package com.lorvetia.ets.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * 类名称：ViewListPagerAdapter 类描述：ViewPager逐页切换适配器
 * 
 */
public class ViewListPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 下面两个方法必须重写 作用时显示每页的数据
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is returned as the page key, which isViewFromObject matches by identity;
		// a view that already has a parent would make addView throw.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
