/*
 * Covers posting homework: the third mission tab lists the teacher's homework in a grid, tapping
 * one opens PostHomeworkOfClassesActivity with the classes of that homework's grades, and tapping
 * a class asks before posting. The helpers read state back through the views: names from the grid
 * adapter's AndroidTkTz items, markers and class rows from the iv_haspost visibility of laid-out
 * cells. Opening a homework needs main, because the class screen is built from the intent the main
 * activity records as started, and openPostTab sets that field. The main looper is idled before
 * children are read, so pending layout and posted work have run.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.activity.PostHomeworkOfClassesActivity;
import com.lorvetia.ets.webservice.model.AndroidTkTz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posting homework to classes: the mission screen's third tab and its class screen. */
public class PostHomeworkTest extends ServerTest {

	/**
	 * The activity that starts the class screen; set by openPostTab, including in the failed-load
	 * test.
	 */
	private MainActivity main;

	/** Logs in as the teacher and opens the third mission tab; returns its fragment's view. */
	private View openPostTab() throws Exception {
		return openPostTab(Support.loginToMain());
	}

	private View openPostTab(MainActivity activity) {
		main = activity;
		main.findViewById(R.id.tab_mission).performClick();
		// Idles the main looper so the tab click's fragment change has run before the next click
		// and the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.rb3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the third tab's click, the frame's current fragment is the post tab.
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
		return shown.getView();
	}

	private static GridView grid(View root) {
		return (GridView) root.findViewById(R.id.gridview);
	}

	/** The names in the homework grid, in the order shown. */
	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		// Reads the adapter rather than the child views, so every item is listed in order even if
		// not all are laid out.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((AndroidTkTz) grid.getAdapter().getItem(i)).getTz_mc());
		}
		return names;
	}

	/** Whether each homework cell shows its posted marker. */
	private static List<Boolean> markers(GridView grid) {
		shadowOf(Looper.getMainLooper()).idle();
		List<Boolean> shown = new ArrayList<Boolean>();
		// Reads laid-out cells only, so index i matches adapter position i while the grid starts
		// at its first item.
		for (int i = 0; i < grid.getChildCount(); i++) {
			shown.add(grid.getChildAt(i).findViewById(R.id.iv_haspost).getVisibility() == View.VISIBLE);
		}
		return shown;
	}

	private static void tap(GridView grid, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// Children are indexed from the first visible position: position 3 with the first visible
		// at 1 is child 2.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
	}

	/** Taps the named homework and opens the class screen it starts, waiting for its load. */
	private PostHomeworkOfClassesActivity openHomework(View tab, String name) throws Exception {
		// Finds the position by name, so the test does not depend on where sorting puts the
		// homework.
		tap(grid(tab), names(grid(tab)).indexOf(name));
		PostHomeworkOfClassesActivity classes = Robolectric
				.buildActivity(PostHomeworkOfClassesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The loading view hides once the class request completes, whether or not classes were
		// found.
		Support.waitFor(() -> classes.findViewById(R.id.loading).getVisibility() == View.GONE);
		shadowOf(Looper.getMainLooper()).idle();
		return classes;
	}

	/** Each class row's texts, with "posted" added where its marker shows. */
	private static List<List<String>> rows(PostHomeworkOfClassesActivity classes) {
		GridView grid = (GridView) classes.findViewById(R.id.gridview);
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			List<String> row = Support.texts(grid.getChildAt(i));
			// Adds "posted" to the row's texts, so one list comparison checks names, school, year
			// and marker together.
			if (grid.getChildAt(i).findViewById(R.id.iv_haspost).getVisibility() == View.VISIBLE) {
				row.add("posted");
			}
			rows.add(row);
		}
		return rows;
	}

	/** Taps a class; returns the dialog that asks. */
	private static Dialog tapClass(PostHomeworkOfClassesActivity classes, int position) {
		tap((GridView) classes.findViewById(R.id.gridview), position);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void teacherPostsHomeworkToAClassAndTheReloadedGridShowsItPosted() throws Exception {
		View tab = openPostTab();
		// The grid fills after the request, so this waits for all five items.
		Support.waitFor(() -> grid(tab).getAdapter().getCount() == 5);
		// Sorted by the posted flag: those not yet posted anywhere come first, without the marker.
		assertEquals(List.of("全等三角形判定", "二次函数综合训练", "期中复习综合练习", "一元一次方程练习", "有理数混合运算"),
				names(grid(tab)));
		// By cell, only the last two show the marker.
		assertEquals(List.of(false, false, false, true, true), markers(grid(tab)));

		PostHomeworkOfClassesActivity classes = openHomework(tab, "全等三角形判定");
		assertEquals("全等三角形判定", ((TextView) classes.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(List.of(List.of("初二(1)班", "实验中学初中部", "2013")), rows(classes));
		Dialog ask = tapClass(classes, 0);
		// The question names the homework being posted.
		assertEquals("确定把全等三角形判定发布到该班级?", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
		ask.findViewById(R.id.submit).performClick();
		Support.waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));

		// A header pull reloads the grid from the server, which now reports the homework as
		// posted.
		Lists.pull(tab, true);
		// Once reloaded, it sorts after the unposted ones, to index 4.
		Support.waitFor(() -> names(grid(tab)).indexOf("全等三角形判定") == 4);
		assertEquals(List.of(false, false, true, true, true), markers(grid(tab)));
		assertEquals(List.of(List.of("初二(1)班", "实验中学初中部", "2013", "posted")),
				rows(openHomework(tab, "全等三角形判定")));
	}

	@Test
	public void classesAreThoseOfTheHomeworksGradesSortedByNameWithTheOnesPostedMarked() throws Exception {
		View tab = openPostTab();
		Support.waitFor(() -> grid(tab).getAdapter().getCount() == 5);
		// Posted to 初二(1)班 only, among the three classes of its two grades.
		assertEquals(List.of(List.of("初一(1)班", "实验中学初中部", "2014"), List.of("初一(2)班", "实验中学初中部", "2014"),
				List.of("初二(1)班", "实验中学初中部", "2013", "posted")), rows(openHomework(tab, "有理数混合运算")));
		// Its grades are listed 初二 first; the classes still come sorted by name.
		assertEquals(List.of(List.of("初一(1)班", "实验中学初中部", "2014"), List.of("初一(2)班", "实验中学初中部", "2014"),
				List.of("初二(1)班", "实验中学初中部", "2013")), rows(openHomework(tab, "期中复习综合练习")));
		// For 初三 the teacher has no class, also when its id is the end of 初二's (1008).
		server = Support.restartServer(server, data -> data.getAsJsonArray("homework").get(3).getAsJsonObject()
				.addProperty("njidstr", "8"));
		// The restarted server knows no session, so the test logs in again before reloading.
		Support.login("teacher01", "123456");
		Lists.pullAndLoad(tab, true);
		PostHomeworkOfClassesActivity none = openHomework(tab, "二次函数综合训练");
		// No class fits, so the class grid is empty and the screen says so.
		assertEquals(List.of(), rows(none));
		assertTrue(Support.texts(none).contains("没有适合该作业的班级！"));
	}

	@Test
	public void cancelPostsNothingARefusalShowsTheServersMessageAndNoAnswerShowsFailure() throws Exception {
		View tab = openPostTab();
		Support.waitFor(() -> grid(tab).getAdapter().getCount() == 5);
		PostHomeworkOfClassesActivity classes = openHomework(tab, "一元一次方程练习");
		Dialog ask = tapClass(classes, 0);
		// Cancelling closes the question and opens no other dialog, so the latest dialog is still
		// the question.
		ask.findViewById(R.id.cancel).performClick();
		assertFalse(ask.isShowing());
		assertEquals(ask, ShadowDialog.getLatestDialog());

		tapClass(classes, 0).findViewById(R.id.submit).performClick();
		// A refused post shows the server's message in a dialog with a commit button; the wait
		// ends once that dialog is the latest.
		Support.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.commit) != null);
		Dialog message = ShadowDialog.getLatestDialog();
		assertEquals(List.of("提示", "该作业已发布到初一(1)班，不能重复发布！", "确定"), Support.texts(message.getWindow().getDecorView()));
		message.findViewById(R.id.commit).performClick();
		assertFalse(message.isShowing());

		server.stop();
		server = null;
		// Without a server the post fails with a toast.
		tapClass(classes, 1).findViewById(R.id.submit).performClick();
		Support.waitFor(() -> "发布失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aFailedGridLoadOffersAReloadThatFillsTheGrid() throws Exception {
		main = Support.loginToMain();
		// Stopping the server before the tab opens makes the grid's first load fail; the field is
		// reassigned below, so @After stops only the new server.
		server.stop();
		View tab = openPostTab(main);
		Support.waitFor(() -> tab.findViewById(R.id.error).getVisibility() == View.VISIBLE);
		assertEquals(List.of("获取数据失败！", "点击重新加载"), Support.texts(tab.findViewById(R.id.error)));
		// A header pull while the server is still down closes its bar and leaves the same error.
		Lists.pullAndFail(tab, true, "获取数据失败！", "点击重新加载");

		server = Support.startServer();
		// The new server needs a new login before the error panel's click reloads.
		Support.login("teacher01", "123456");
		tab.findViewById(R.id.error).performClick();
		Support.waitFor(() -> grid(tab).getAdapter().getCount() == 5);
		assertEquals(View.GONE, tab.findViewById(R.id.error).getVisibility());
	}
}
