/*
 * Drives the splash and guide screens under Robolectric and checks which screen each start opens.
 * startSplash builds the splash, moves the main looper's clock on by a second so its delayed step
 * runs, and returns the intent the splash started. The first test calls it twice and expects two
 * different targets, so the outcome depends on what the first start leaves behind.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lorvetia.ets.activity.GuideActivity;
import com.lorvetia.ets.activity.LoadingActivity;
import com.lorvetia.ets.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent startSplash() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// One second of fake time covers the splash's delay, since the splash must be finishing
		// afterwards; idleFor runs every task posted within that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuideAndALaterStartGoesToLogin() {
		assertEquals(GuideActivity.class.getName(), startSplash().getComponent().getClassName());
		// The second call builds a new splash, and it opens login only because the first start
		// already ran, so these two calls must stay in this order.
		assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
		splash.get().onBackPressed();
		// The splash is torn down before the clock moves on, so a delayed start posted at creation
		// would run after destroy; the null below asserts that nothing is opened.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void guideSwipesItsThreePagesAndItsFinishButtonOpensLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		// Runs any work that the page changes posted to the main looper before the finish button
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.bt_finishguide).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
