/*
 * Builds the home screen: a banner pager half as high as the screen is wide, plus two
 * ScrollListViews for notices and user messages. onCreateView injects the annotated views, then
 * calls setup. setup sizes the banner, creates the handler once, fills the banner and starts
 * HomeLoadTask, which starts the notice and message loads. Those tasks and their listeners reach
 * back into this fragment through its package-level members, such as noticeList, messageList,
 * screenWidth and the sort helpers.
 */
package com.lorvetia.ets.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.ViewListPagerAdapter;
import com.lorvetia.ets.view.ScrollListView;
import com.lorvetia.ets.webservice.model.xtgg;
import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.ArrayList;
import java.util.Collections;

public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.rl_image)
	private RelativeLayout imageContainer;
	@ViewInject(R.id.viewpage)
	private ViewPager viewPager;

	/*
	 * Banner
	 */
	private ViewListPagerAdapter bannerAdapter;
	private ArrayList<View> bannerViews;
	private ArrayList<ImageView> indicators;
	private BitmapUtils imageLoader;

	/**
	 * Index of the selected banner page, kept up to date by onPageSelected.
	 */
	private int currentPage = 0;
	private int scrollPosition = 0;

	private Handler handler;
	private Runnable autoScrollTask;

	/*
	 * others
	 */
	int screenWidth = 0;

	/**
	 * Gives the pager a list-backed adapter and makes this fragment its page listener. It then
	 * adds a single full-size banner image from a local drawable and notifies the adapter after
	 * the add, so the pager shows it.
	 */
	private void initBanner() {
		bannerViews = new ArrayList<View>();
		indicators = new ArrayList<ImageView>();
		bannerAdapter = new ViewListPagerAdapter(bannerViews);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnPageChangeListener(this);

		imageLoader = new BitmapUtils(getActivity());
		BitmapDisplayConfig displayOptions = new BitmapDisplayConfig();
		displayOptions.setBitmapConfig(Bitmap.Config.RGB_565);

		ImageView view = new ImageView(getActivity());
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(R.drawable.head1);

		bannerViews.add(view);
		bannerAdapter.notifyDataSetChanged();

	}

	private void loadData() {
		new HomeLoadTask(this).execute();

	}

	final void loadNotices(){
		new NoticeLoadTask(this).execute();
	}
	@ViewInject(R.id.lv_notice)
	ScrollListView noticeList;

	@ViewInject(R.id.lv_message)
	ScrollListView messageList;

	@SuppressLint("InflateParams")
	final void loadUserMessages() {
		new MessageLoadTask(this).execute();
	}

	void markMessageRead(String messageId) {
		new ParamRequestTask(this, messageId).execute();
	}

	void sortMessages(ArrayList<yhmsg> msg, int mode) {
		Collections.sort(msg, new MessageIdComparator(this, mode));
	}

	/**
	 * The comparator gets this fragment and the mode; NoticeLoadTask sorts with mode 2 before it
	 * builds the notice adapter.
	 */
	void sortNotices(ArrayList<xtgg> notices, int mode) {
		Collections.sort(notices, new NoticeTimeComparator(this, mode));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		ViewUtils.inject(this, view);
		setup();
		return view;
	}

	@SuppressLint("HandlerLeak")
	public void setup() {

		// Width in pixels: 720 gives a banner 360 high and a notice dialog 576 wide.
		screenWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// The cast requires imageContainer's parent to be a LinearLayout, and the new height is
		// written into the container's own params object.
		LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
		rl.height = screenWidth / 2;

		// Created only once, so calling setup again keeps the same handler.
		if (handler == null) {
			handler = new HomeHandler(this);
		}

		initBanner();
		loadData();

		noticeList.setFocusable(false);
		messageList.setFocusable(false);
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes queued posts of autoScrollTask, so none of them runs after the fragment is
		// destroyed.
		handler.removeCallbacks(autoScrollTask);
	}

}
