/*
 * Opens the mission tab of the main screen after a real login and checks the tab switcher: the
 * text colour of the selected tab, the underline's slide to the selected third of the screen
 * width, and that the frame holds one fragment per visited tab, shown again rather than added
 * again. underlineEnd finds where the underline's animation leaves the view by running it to its
 * end on a standalone Transformation, so no frame needs drawing. A student login gets a page
 * without the tab group and with a teachers-only message.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvetia.ets.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "E助手" tab: three tabs over one frame for teachers, an error page for others. */
public class MissionTest extends ServerTest {

	/**
	 * Builds the main screen from the intent Support.login returns, so it starts logged in as the
	 * given user; every user here shares the same password.
	 */
	private static MainActivity missionTab(String user) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, Support.login(user, "123456")).setup().get();
		main.findViewById(R.id.tab_mission).performClick();
		assertEquals("E助手", ((TextView) main.findViewById(R.id.main_title)).getText().toString());
		return main;
	}

	/** Where the underline's slide ends, in pixels from the left. */
	private static float underlineEnd(View underline) {
		Animation slide = underline.getAnimation();
		// The animation must be initialized before getTransformation yields values; evaluating it
		// at its duration from a start time of zero gives its final matrix, whose MTRANS_X entry
		// is the horizontal shift.
		slide.initialize(0, 0, 0, 0);
		Transformation end = new Transformation();
		slide.setStartTime(0);
		slide.getTransformation(slide.getDuration(), end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void teacherSwitchesBetweenThreeTabsOverOneFrameAndOthersSeeTheErrorPage() throws Exception {
		MainActivity main = missionTab("teacher01");
		ViewGroup frame = (ViewGroup) main.findViewById(R.id.frame);
		RadioButton homework = (RadioButton) main.findViewById(R.id.rb1);
		RadioButton exams = (RadioButton) main.findViewById(R.id.rb2);
		int blue = main.getResources().getColor(R.color.text_blue);
		// Each tab takes a third of the screen width, so the underline is that wide and ends one
		// third further per tab: at 480 px wide, 160 for the second tab and 320 for the third.
		int third = main.getResources().getDisplayMetrics().widthPixels / 3;
		View underline = main.findViewById(R.id.underview);
		assertEquals(third, underline.getLayoutParams().width);

		// Homework results come first, blue.
		Support.waitFor(() -> ((ListView) Lists.shown(frame).findViewById(R.id.listview)).getChildCount() == 2);
		assertEquals("有理数运算", Support.texts(Lists.shown(frame)).get(0));
		assertEquals(blue, homework.getCurrentTextColor());

		exams.performClick();
		// The frame's shown child changes to the exams fragment, and the wait lasts until that
		// fragment's load has filled it.
		Support.waitFor(() -> Support.texts(Lists.shown(frame)).contains("初一数学期中考试"));
		assertEquals(Arrays.asList(Color.BLACK, blue), Arrays.asList(homework.getCurrentTextColor(), exams.getCurrentTextColor()));
		// The delta of 1 allows for rounding in the float translation.
		assertEquals(third, underlineEnd(underline), 1);

		main.findViewById(R.id.rb3).performClick();
		assertEquals(2 * third, underlineEnd(underline), 1);
		// Each tab visited for the first time adds its fragment to the frame, three in all.
		Support.waitFor(() -> frame.getChildCount() == 3);

		// Back to the first tab: its fragment is shown again, not added a second time.
		homework.performClick();
		Support.waitFor(() -> Support.texts(Lists.shown(frame)).contains("有理数运算"));
		assertEquals(3, frame.getChildCount());
		assertEquals(0, underlineEnd(underline), 1);
		assertEquals(blue, homework.getCurrentTextColor());

		// A student reaches the same tab, but it has no radio group.
		MainActivity student = missionTab("student01");
		assertNull(student.findViewById(R.id.rg_mission));
		assertTrue(Support.texts(student).contains("此功能仅对教师开放"));
	}
}
