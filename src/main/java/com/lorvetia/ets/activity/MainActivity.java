/*
 * Main screen with three tab pages in a ViewPager: home, mission and timeline fragments. Tab
 * buttons set the title and switch pages here, swipes go to MainPageChangeListener, and the menu
 * area gets MainToMenuClickListener. The activity registers itself with AppManager, whose exitApp
 * is called on a second back press within two seconds.
 */
package com.lorvetia.ets.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.TabFragmentAdapter;
import com.lorvetia.ets.app.AppManager;
import com.lorvetia.ets.ui.HomeFragment;
import com.lorvetia.ets.ui.MissionFragment;
import com.lorvetia.ets.ui.QueryHomeworkFragment;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	// tab的fragment
	private HomeFragment homeFragment;
	private MissionFragment missionFragment;
	private QueryHomeworkFragment timelineFragment;

	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long lastBackTime = 0;// 双击返回键退出程序使用
	private AppManager appManager;

	@ViewInject(R.id.main_title)
	private TextView titleView; // 标题栏

	@ViewInject(R.id.tab_home)
	RadioButton homeTab;
	@ViewInject(R.id.tab_mission)
	RadioButton missionTab;
	@ViewInject(R.id.tab_timeline)
	RadioButton timelineTab;

	@ViewInject(R.id.viewpager_main)
	private ViewPager viewPager;

	@ViewInject(R.id.rl_menu)
	private RelativeLayout menuLayout;

	private TabFragmentAdapter pagerAdapter; // viewpager的适配器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this); // 在onContent后注入视图

		appManager = AppManager.getInstance();
		appManager.addActivity(this);

		// Runs after injection because it uses the injected titleView and viewPager.
		initFragments();
		bindListeners();

	}

	/*** 初始化Fragment ****/
	private void initFragments() {
		titleView.setText("首    页");
		// List order fixes the page indexes: home 0, mission 1, timeline 2, matching the
		// setCurrentItem calls in onClick.
		ArrayList<Fragment> fragmentsArray = new ArrayList<Fragment>();
		homeFragment = new HomeFragment();
		missionFragment = new MissionFragment();
		timelineFragment = new QueryHomeworkFragment();

		fragmentsArray.add(homeFragment);
		fragmentsArray.add(missionFragment);
		fragmentsArray.add(timelineFragment);

		pagerAdapter = new TabFragmentAdapter(this.getSupportFragmentManager(), fragmentsArray);
		// With the page limit of 2 set next, all three pages stay in memory whichever one is
		// shown.
		viewPager.setAdapter(pagerAdapter);
		// Fragment最多缓存页数,默认缓存一页
		viewPager.setOffscreenPageLimit(2);
	}

	private void bindListeners() {
		homeTab.setOnClickListener(this);
		missionTab.setOnClickListener(this);
		timelineTab.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		menuLayout.setOnClickListener(new MainToMenuClickListener(this));

	}

	/**
	 * 接管返回键，双击返回键退出程序
	 */
	@Override
	public void onBackPressed() {
		// 判断当前的时间距离上次双击的时间是否大于2秒
		if (System.currentTimeMillis() - lastBackTime > 2000) {
			// The first press, or one more than 2000 ms after the last toast, only warns and
			// resets the window; for example, presses at 10,000 and 11,500 ms exit, while presses
			// at 10,000 and 12,500 warn twice.
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();// 记录这一次按返回键的时间
		} else {
			appManager.exitApp(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.tab_home:
			titleView.setText("首    页");
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_mission:
			titleView.setText("E助手");
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_timeline:
			titleView.setText("时光轴");
			viewPager.setCurrentItem(2);
			break;
		}
	}

}
