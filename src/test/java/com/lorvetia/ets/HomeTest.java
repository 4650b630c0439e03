/*
 * Robolectric tests of the main screen in a logged-in session against the test server. Tab clicks
 * and pager swipes must keep the title and radio buttons in step, the menu must open, and a quick
 * second back press must finish every open screen. The notice and message tests check content,
 * order, dialogs, the web screen and read marks. Stopping, restarting or emptying the server
 * checks the failure toasts and the refused session. Helpers wait for lists to fill, click rows,
 * make drags and back presses, and read the latest dialog.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.activity.MenuActivity;
import com.lorvetia.ets.activity.NoticeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, and the home tab's notices and messages, against the server replacement. */
public class HomeTest extends ServerTest {

	/**
	 * Runs MainActivity through its lifecycle to a shown screen with the given login intent.
	 */
	private static MainActivity openMain(Intent next) {
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** The list once its rows are shown. */
	private static ListView shownList(Activity main, int id) throws Exception {
		final ListView list = (ListView) main.findViewById(id);
		// Ready means an adapter is set and one child view exists per item, so callers can index
		// rows directly.
		Support.waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
		return list;
	}

	private static void click(ListView list, int position) {
		// Passes the row's view, position and id as a real tap would, so the list's item listener
		// gets the same arguments.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private static boolean marked(ListView list, int position) {
		// In the message test a visible mark means unread, and reading the row hides it.
		return list.getChildAt(position).findViewById(R.id.iv_hasread).getVisibility() == View.VISIBLE;
	}

	/** The shown dialog's title and text, then its button pressed. */
	private static String readAndClose() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Title and content joined by '|' let one assertion check both; the commit button must
		// then dismiss the dialog.
		String shown = ((TextView) dialog.findViewById(R.id.tv_title)).getText() + "|"
				+ ((TextView) dialog.findViewById(R.id.tv_content)).getText();
		dialog.findViewById(R.id.commit).performClick();
		assertFalse(dialog.isShowing());
		return shown;
	}

	/** A finger drag across the view, from fromX to toX at mid height. */
	private static void drag(View view, float fromX, float toX) {
		// All events share one down time, with moves 20 ms apart and the up at 220 ms, so the
		// pager sees a steady ten-step swipe at mid height.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private static void pressBack(Activity activity) {
		// Down then up, as a real key press arrives, so handlers acting on either edge see it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void tabsAndSwipesMoveTogetherTheMenuOpensAndADoubleBackClosesEveryScreen() throws Exception {
		MainActivity main = Support.loginToMain();
		TextView title = (TextView) main.findViewById(R.id.main_title);
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("首    页", title.getText().toString());

		main.findViewById(R.id.tab_timeline).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("时光轴", title.getText().toString());
		main.findViewById(R.id.tab_mission).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("E助手", title.getText().toString());

		// A swipe from 10% to 90% of the width pages back from the mission page to home and must
		// also check the home radio button.
		drag(pager, pager.getWidth() * 0.1f, pager.getWidth() * 0.9f);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("首    页", title.getText().toString());
		assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
		// The reverse swipe pages forward again, so swipes work both ways.
		drag(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("E助手", title.getText().toString());
		assertTrue(((RadioButton) main.findViewById(R.id.tab_mission)).isChecked());

		main.findViewById(R.id.rl_menu).performClick();
		Intent menuIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();

		// The first press arms the exit and shows the hint.
		pressBack(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2100); // the window is timed on the wall clock
		int toasts = ShadowToast.shownToastCount();
		// The window has passed, so this press only arms it again: one more toast, and no screen
		// closes.
		pressBack(main);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing() || menu.isFinishing());
		// Within the window this press finishes the menu screen as well as main, so every open
		// screen closes, not just the one pressed.
		pressBack(main);
		assertTrue(main.isFinishing());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void noticesShowNewestFiveAndOpenInADialogOrTheWebScreen() throws Exception {
		MainActivity main = Support.loginToMain();
		ListView notices = shownList(main, R.id.lv_notice);
		// The five notices come newest first, each row giving its kind, title and date.
		assertEquals(Arrays.asList("公告:", "清明节放假安排", "2015-03-30", "通知:", "家长会通知", "2015-03-27",
				"新闻:", "数学竞赛获奖名单公布", "2015-03-26", "公告:", "系统维护公告", "2015-03-21",
				"通知:", "期中考试安排", "2015-03-16"), Support.texts(notices));

		// This notice opens in a dialog and starts no screen.
		click(notices, 1);
		assertEquals("家长会通知|本学期家长会定于4月2日下午3点在各班教室召开。", readAndClose());
		assertNull(shadowOf(main).getNextStartedActivity());

		click(notices, 2);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), web.getComponent().getClassName());
		// The web screen's url is the ets.server base plus notice/5.
		String url = System.getProperty("ets.server") + "notice/5";
		assertEquals(url, web.getStringExtra("url"));
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, web).setup().get();
		assertEquals("数学竞赛获奖名单公布", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
		WebView webView = (WebView) notice.findViewById(R.id.webview);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		// A link followed in the page: the engine (absent here, so its history is kept by hand) asks
		// the screen's client, which loads it in the same view.
		shadowOf(webView).pushEntryToHistory(url);
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url + "#more"));
		// The client loads the followed link in the same view instead of leaving the screen.
		assertEquals(url + "#more", shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).pushEntryToHistory(url + "#more");
		// With two history entries, the first back goes back in the page and keeps the screen; the
		// second has no history left and finishes it.
		pressBack(notice);
		assertEquals(url, webView.getUrl());
		assertFalse(notice.isFinishing());
		pressBack(notice);
		assertTrue(notice.isFinishing());
	}

	@Test
	public void messagesShowHighestIdFirstAndReadingAnUnreadOneMarksItOnTheServer() throws Exception {
		Intent next = Support.login("teacher01", "123456");
		MainActivity main = openMain(next);
		ListView messages = shownList(main, R.id.lv_message);
		// Messages come with the highest id first; the two newest carry the unread mark.
		assertEquals(Arrays.asList("期中考试成绩已录入", "2015-03-22", "作业完成情况提醒", "2015-03-15", "欢迎使用ETS",
				"2015-03-01"), Support.texts(messages));
		assertTrue(marked(messages, 0) && marked(messages, 1) && !marked(messages, 2));

		// Reading an already-read message changes no mark; reading the unread one at row 1 hides
		// its mark.
		click(messages, 2);
		assertEquals("欢迎使用ETS|张老师您好，欢迎使用ETS教学系统。", readAndClose());
		click(messages, 1);
		assertEquals("作业完成情况提醒|初一(2)班还没有同学完成《一元一次方程练习》。", readAndClose());
		assertFalse(marked(messages, 1));
		assertTrue(marked(messages, 0));

		// A fresh MainActivity reloads from the server with the same login, so row 1 staying
		// unmarked shows that the read was stored there.
		ListView again = shownList(openMain(next), R.id.lv_message);
		assertTrue(marked(again, 0) && !marked(again, 1) && !marked(again, 2));
	}

	@Test
	public void failuresAndARefusedSessionShowTheirToastsAndLeaveTheListsEmpty() throws Exception {
		Intent next = Support.login("teacher01", "123456");
		// The login runs first, then the server stops, so both list loads fail.
		server.stop();
		MainActivity main = openMain(next);
		Support.waitFor(() -> ShadowToast.showedToast("获取公告失败!") && ShadowToast.showedToast("获取消息失败!"));
		assertNull(((ListView) main.findViewById(R.id.lv_notice)).getAdapter());
		assertNull(((ListView) main.findViewById(R.id.lv_message)).getAdapter());

		// A restarted server has forgotten the session: notices need none, messages are refused.
		server = Support.startServer();
		MainActivity again = openMain(next);
		// Notices load without a session, five rows, while messages are refused.
		assertEquals(5, shownList(again, R.id.lv_notice).getChildCount());
		Support.waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录！"));
		assertNull(((ListView) again.findViewById(R.id.lv_message)).getAdapter());
	}

	@Test
	public void emptyListsShowTheirToasts() throws Exception {
		// The restarted server holds an empty notices array and an empty messages object.
		server = Support.restartServer(server, data -> {
			data.add("notices", new JsonArray());
			data.add("messages", new JsonObject());
		});
		MainActivity main = Support.loginToMain();
		// The empty-notices toast ends in a full-width ！, unlike the half-width ! when the server
		// is down, so the two cases show apart.
		Support.waitFor(() -> ShadowToast.showedToast("获取公告失败！") && ShadowToast.showedToast("暂无消息信息!"));
		assertNull(((ListView) main.findViewById(R.id.lv_notice)).getAdapter());
		assertNull(((ListView) main.findViewById(R.id.lv_message)).getAdapter());
	}
}
