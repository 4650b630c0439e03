/*
 * Robolectric tests of the homework result screens. From the mission tab's homework list a teacher
 * opens one homework's classes and then one class's students; the tests check row texts, the row
 * number view and the score view's drawn texts. Another test builds the score, number and pie
 * views from literal attributes and checks the texts and colours they draw. The pull tests page
 * each list with real drags. The failure tests stop and restart the server to check the reload
 * prompt and the expired-session message.
 */
package com.lorvetia.ets;

import static com.lorvetia.ets.Lists.fails;
import static com.lorvetia.ets.Lists.root;
import static com.lorvetia.ets.Lists.rows;
import static com.lorvetia.ets.Lists.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvetia.ets.activity.CheckHomeworkDetailActivity;
import com.lorvetia.ets.activity.CheckHomeworkOfClassesActivity;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.view.NumberView;
import com.lorvetia.ets.view.PieChatView;
import com.lorvetia.ets.view.ScoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Homework results: the teacher's homework, its classes, and one class's students. */
public class HomeworkResultsTest extends ServerTest {

	/**
	 * Set by homeworkList and used by later tap calls as the screen that starts the class list.
	 */
	private MainActivity main;

	/** The homework list, the first tab of the mission page. */
	private View homeworkList(Intent intent) {
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		main.findViewById(R.id.tab_mission).performClick();
		// The homework page is the frame's first child and is there once the mission tab is
		// clicked, so nothing waits for it.
		return ((ViewGroup) main.findViewById(R.id.frame)).getChildAt(0);
	}

	@Test
	public void teacherGoesFromHomeworkToClassesToStudents() throws Exception {
		View homework = homeworkList(Support.login("teacher01", "123456"));
		ListView list = rows(homework, 2);
		assertEquals(Arrays.asList("有理数运算", "4", "100", "81.8", "33.3分钟", "发布人:张伟  2015-03-12",
				"一元一次方程", "31", "100", "78", "27.1分钟", "发布人:张伟  2015-03-10"), Support.texts(list));
		// The second row's number view holds 2, so rows are numbered from 1.
		assertEquals(2, ((NumberView) list.getChildAt(1).findViewById(R.id.iv_no)).getNumber());

		CheckHomeworkOfClassesActivity classes = tap(main, homework, 1, CheckHomeworkOfClassesActivity.class);
		ListView classRows = rows(root(classes), 2);
		assertEquals(Arrays.asList("返回", "一元一次方程", "初一(1)班", "初一(2)班"), Support.texts(classes));
		assertEquals(Arrays.asList("96.9%", "(完成率)", "完成人数", "31", "最高分", "97.0", "平均分", "78.0", "最低分", "58.0",
				"平均完成用时", "27.1分钟"), Lists.drawnTexts(classRows.getChildAt(0).findViewById(R.id.scoreView_homework)));

		// Nobody in 初一(2)班 has finished it.
		shadowOf(classRows).performItemClick(1);
		// A class with no finishers opens nothing and only shows this toast.
		assertEquals("还没有人完成该作业！", ShadowToast.getTextOfLatestToast());
		CheckHomeworkDetailActivity detail = tap(classes, root(classes), 0, CheckHomeworkDetailActivity.class);
		// The first page of students holds 30 rows.
		rows(root(detail), 30);
		assertEquals(Arrays.asList("返回", "初一(1)班", "许晴", "97", "2015-03-10"), Support.texts(detail).subList(0, 5));
	}

	/** Numbers and colours a layout writes as literals on the result views are what they draw. */
	@Test
	public void numbersAndColorsSetInALayoutAreDrawn() {
		// An average time of 90 is drawn as 1.5小时, 90 / 60 hours, where the screen's 27.1 stays in
		// minutes; whole-number scores gain one decimal.
		View score = new ScoreView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.finishRate, "50").addAttribute(R.attr.finishCount, "4").addAttribute(R.attr.high, "90")
				.addAttribute(R.attr.average, "75").addAttribute(R.attr.low, "60").addAttribute(R.attr.avgTime, "90").build());
		// Drawing needs a size, so layout gives the parentless view a 320 px square.
		score.layout(0, 0, 320, 320);
		assertEquals(Arrays.asList("50%", "(完成率)", "完成人数", "4", "最高分", "90.0", "平均分", "75.0", "最低分", "60.0",
				"平均完成用时", "1.5小时"), Lists.drawnTexts(score));
		View number = new NumberView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.number, "7").build());
		number.layout(0, 0, 48, 48);
		assertEquals(Arrays.asList("7"), Lists.drawnTexts(number));

		// The background is given as a literal, the wedge takes the default green.
		View pie = new PieChatView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.percentage, "25").addAttribute(R.attr.backgroundColor, "#FF2196F3").build());
		pie.layout(0, 0, 200, 200);
		assertEquals(Arrays.asList("完成率：25.0%"), Lists.drawnTexts(pie));
		List<Integer> colors = new ArrayList<Integer>();
		// A Canvas subclass records the paint colour of each circle and arc in drawing order, so
		// no pixels need judging.
		pie.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				colors.add(paint.getColor());
			}

			@Override
			public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
				colors.add(paint.getColor());
			}
		});
		// The background circle comes first in the literal blue, then the wedge in green.
		assertEquals(Arrays.asList(0xFF2196F3, 0xFF4CAF50), colors);
	}

	@Test
	public void eachListPagesWithRealPulls() throws Exception {
		View homework = homeworkList(Support.login("teacher01", "123456"));
		rows(homework, 2);
		// One page of 20: nothing more; the header pull reloads page one.
		Lists.pullWithNoMorePages(homework);
		Lists.pullAndLoad(homework, true);
		rows(homework, 2);

		Activity classesScreen = tap(main, homework, 1, CheckHomeworkOfClassesActivity.class);
		View classes = root(classesScreen);
		rows(classes, 2);
		Lists.pullWithNoMorePages(classes);
		Lists.pullAndLoad(classes, true);
		rows(classes, 2);

		// 31 students at 30 a page: the footer pull adds the second page, then there is no more;
		// the header pull refreshes page one.
		View detail = root(tap(classesScreen, classes, 0, CheckHomeworkDetailActivity.class));
		ListView students = rows(detail, 30);
		// The footer pull adds page two's single student.
		Lists.pullAndLoad(detail, false);
		assertEquals(31, students.getCount());
		Lists.pullWithNoMorePages(detail);
		Lists.toBottom(students);
		// Scrolled to the end, the last row is the 31st student.
		assertEquals(Arrays.asList("赵磊", "58", "2015-03-09"), Support.texts(students.getChildAt(students.getChildCount() - 1)));
		Lists.pullAndLoad(detail, true);
		// A header refresh drops back to the first page's 30.
		assertEquals(30, students.getCount());
	}

	@Test
	public void noAnswerOffersAReloadAndARefusalShowsTheServersMessage() throws Exception {
		Intent next = Support.login("teacher01", "123456");
		// The login runs while the server is up; stopping it afterwards makes the first load fail
		// with the reload prompt.
		server.stop();
		View homework = homeworkList(next);
		fails(homework, "获取数据失败！", "点击重新加载");
		server = Support.startServer();
		// The restarted server has lost the session, so the test logs in again before tapping
		// reload.
		Support.login("teacher01", "123456");
		homework.findViewById(R.id.error).performClick();
		rows(homework, 2);
		assertEquals(0, Lists.error(homework).size());

		CheckHomeworkOfClassesActivity classesScreen = tap(main, homework, 1, CheckHomeworkOfClassesActivity.class);
		View classes = root(classesScreen);
		shadowOf(rows(classes, 2)).performItemClick(0);
		// The detail intent is captured while the server still runs, and the detail screen is then
		// built with its loads failing.
		Intent detailIntent = shadowOf(classesScreen).getNextStartedActivity();
		server.stop();
		View detail = root(Robolectric.buildActivity(CheckHomeworkDetailActivity.class, detailIntent).setup().get());
		fails(detail, "获取数据失败！", "点击重新加载");
		Lists.pullAndFail(detail, true, "获取数据失败！", "点击重新加载");
		// A header pull on the class list, still open behind, fails with the same prompt.
		Lists.pullAndFail(classes, true, "获取数据失败！", "点击重新加载");

		// A fresh server no longer knows the session's token.
		server = Support.startServer();
		detail.findViewById(R.id.error).performClick();
		// With a live server but an unknown token, the error shown is the server's session
		// message.
		fails(detail, "登录已失效，请重新登录！");
		classes.findViewById(R.id.error).performClick();
		fails(classes, "登录已失效，请重新登录！");
		// The homework list, loaded under the older login, meets the same refusal on a pull.
		Lists.pullAndFail(homework, true, "登录已失效，请重新登录！");
	}
}
