/*
 * Keeps the tab buttons in step with the swipeable pager. When page 0, 1 or 2 is selected, it
 * checks the home, mission or timeline tab and passes that tab to the activity's own onClick
 * handler. Any other position is ignored.
 */
package com.lorvetia.ets.activity;

import android.support.v4.view.ViewPager;

/**
 * Home、Mission、Timeline
 * 响应滑动监听器
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(
            final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * 监听选中Activity画面变化
     */
    @Override
    public void onPageSelected(final int position) {
        switch (position) {
            //主页设置活动状态
            case 0:
                activity.homeTab.setChecked(true);
                activity.onClick(activity.homeTab);
                break;
            //发布框设置活动状态
            case 1:
                activity.missionTab.setChecked(true);
                activity.onClick(activity.missionTab);
                break;
            //Timeline设置活动状态
            case 2:
                activity.timelineTab.setChecked(true);
                activity.onClick(activity.timelineTab);
                break;
            default:
                break;
        }
    }
    /**
     * Scroll progress and scroll state changes are not used; only the final selected page matters
     * here.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
