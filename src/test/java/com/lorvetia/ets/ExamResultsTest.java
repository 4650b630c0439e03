package com.lorvetia.ets;

import static com.lorvetia.ets.Lists.fails;
import static com.lorvetia.ets.Lists.root;
import static com.lorvetia.ets.Lists.rows;
import static com.lorvetia.ets.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvetia.ets.activity.CheckExamDetailActivity;
import com.lorvetia.ets.activity.CheckExamOfClassesActivity;
import com.lorvetia.ets.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Exam results: the exams posted to the teacher's grades, their classes, one class's students. */
public class ExamResultsTest extends ServerTest {

	/**
	 * Set by examList. Taps on exam rows start from this screen.
	 */
	private MainActivity main;

	/** The exam list, the second tab of the mission page. */
	private View examList(Intent intent) throws Exception {
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		main.findViewById(R.id.tab_mission).performClick();
		main.findViewById(R.id.rb2).performClick();
		ViewGroup frame = (ViewGroup) main.findViewById(R.id.frame);
		// The frame holds the homework page at 0, and the exam page, added after the rb2 click, at
		// 1. The test waits until it exists.
		Support.waitFor(() -> frame.getChildCount() == 2);
		return frame.getChildAt(1);
	}

	@Test
	public void teacherGoesFromExamsToClassesToStudents() throws Exception {
		View exams = examList(Support.login("teacher01", "123456"));
		ListView list = rows(exams, 20);
		assertEquals(Arrays.asList("初二数学三月月考", "8", "116.5", "发布人:教务处  2015-03-25",
				"初一数学期中考试", "6", "98.7", "发布人:教务处  2015-03-20"), Support.texts(list).subList(0, 8));

		// Row 1 is 初一数学期中考试, which the class screen then shows as its title.
		CheckExamOfClassesActivity classes = tap(main, exams, 1, CheckExamOfClassesActivity.class);
		ListView classRows = rows(root(classes), 2);
		assertEquals(Arrays.asList("返回", "初一数学期中考试", "初一(1)班", "初一(2)班"), Support.texts(classes));
		// For exams, completion is shown twice: inside the ring and in the last row, where
		// homework shows the average time instead.
		assertEquals(Arrays.asList("18.8%", "(完成率)", "完成人数", "6", "最高分", "118.0", "平均分", "98.7", "最低分", "74.0",
				"完成率", "18.8%"), Lists.drawnTexts(classRows.getChildAt(0).findViewById(R.id.scoreView_exam)));
		// After a narrower layout (e.g. a rotation) the view looks as it did at its first width.
		View scoreView = classRows.getChildAt(0).findViewById(R.id.scoreView_exam);
		Bitmap wide = drawn(scoreView, 700);
		drawn(scoreView, 70);
		// A narrower layout in between must not change what is later drawn at 700.
		assertTrue(wide.sameAs(drawn(scoreView, 700)));

		// Nobody in 初一(2)班 has sat it.
		shadowOf(classRows).performItemClick(1);
		assertEquals("还没有人完成该考试！", ShadowToast.getTextOfLatestToast());
		// Row 0 still opens the students, so only the empty class is refused.
		CheckExamDetailActivity detail = tap(classes, root(classes), 0, CheckExamDetailActivity.class);
		rows(root(detail), 6);
		assertEquals(Arrays.asList("返回", "初一(1)班", "李明", "118", "2015-03-20", "陈静", "112", "2015-03-20"),
				Support.texts(detail).subList(0, 8));
	}

	/** The view laid out square at this width, drawn. */
	private static Bitmap drawn(View view, int width) {
		view.layout(0, 0, width, width);
		Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void eachListPagesWithRealPulls() throws Exception {
		// 21 postings at 20 a page: the footer pull adds the second page, then there is no more;
		// the header pull refreshes page one.
		View exams = examList(Support.login("teacher01", "123456"));
		ListView list = rows(exams, 20);
		// false pulls the footer and true pulls the header.
		Lists.pullAndLoad(exams, false);
		assertEquals(21, list.getCount());
		Lists.pullWithNoMorePages(exams);
		Lists.toBottom(list);
		assertEquals("发布人:教务处  2015-03-01", Support.texts(list.getChildAt(list.getChildCount() - 1)).get(3));
		Lists.pullAndLoad(exams, true);
		// The header pull replaces both pages with page one alone.
		assertEquals(20, list.getCount());

		Activity classesScreen = tap(main, exams, 1, CheckExamOfClassesActivity.class);
		View classes = root(classesScreen);
		rows(classes, 2);
		Lists.pullWithNoMorePages(classes);
		Lists.pullAndLoad(classes, true);
		rows(classes, 2);

		View detail = root(tap(classesScreen, classes, 0, CheckExamDetailActivity.class));
		rows(detail, 6);
		Lists.pullWithNoMorePages(detail);
		Lists.pullAndLoad(detail, true);
		rows(detail, 6);
	}

	@Test
	public void noAnswerOffersAReloadAndARefusalShowsTheServersMessage() throws Exception {
		Intent next = Support.login("teacher01", "123456");
		// The server is stopped after login, so the session exists but every request fails.
		server.stop();
		View exams = examList(next);
		fails(exams, "获取数据失败！", "点击重新加载");
		server = Support.startServer();
		// Without logging in again, the new server refuses the session, as the end of this test
		// shows.
		Support.login("teacher01", "123456");
		exams.findViewById(R.id.error).performClick();
		ListView list = rows(exams, 20);
		// The error view is gone once the reload succeeds.
		assertEquals(0, Lists.error(exams).size());
		// The reload's page gives the total, so the footer pull still finds the second page; one
		// that fails leaves the page count where it was.
		server.stop();
		Lists.pullAndFail(exams, false, "获取数据失败！", "点击重新加载");
		server = Support.startServer();
		Support.login("teacher01", "123456");
		Lists.pullAndLoad(exams, false);
		assertEquals(21, list.getCount());

		CheckExamOfClassesActivity classesScreen = tap(main, exams, 1, CheckExamOfClassesActivity.class);
		View classes = root(classesScreen);
		shadowOf(rows(classes, 2)).performItemClick(0);
		// The intent is taken before the server stops, so the detail screen is built with no
		// server to answer.
		Intent detailIntent = shadowOf(classesScreen).getNextStartedActivity();
		server.stop();
		View detail = root(Robolectric.buildActivity(CheckExamDetailActivity.class, detailIntent).setup().get());
		fails(detail, "获取数据失败！", "点击重新加载");
		Lists.pullAndFail(detail, true, "获取数据失败！", "点击重新加载");
		Lists.pullAndFail(classes, true, "获取数据失败！", "点击重新加载");

		// A fresh server no longer knows the session's token.
		server = Support.startServer();
		detail.findViewById(R.id.error).performClick();
		fails(detail, "登录已失效，请重新登录！");
		classes.findViewById(R.id.error).performClick();
		fails(classes, "登录已失效，请重新登录！");
		// A refusal shows only the server's message, with no reload link.
		Lists.pullAndFail(exams, true, "登录已失效，请重新登录！");
	}
}
