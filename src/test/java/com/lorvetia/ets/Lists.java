package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvetia.ets.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the result-list tests share: real pull gestures, rows, taps and the error panel. */
final class Lists {

	static View root(Activity screen) {
		return screen.getWindow().getDecorView();
	}

	/** The shown child of a frame, e.g. the mission tab's current fragment. */
	static View shown(ViewGroup frame) {
		// Returns the first child marked VISIBLE, so a frame that hides its other fragments yields
		// the current one.
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
				return frame.getChildAt(i);
			}
		}
		// Null when the frame has no children or every child is hidden.
		return null;
	}

	static PullToRefreshView pullView(View screen) {
		return (PullToRefreshView) screen.findViewById(R.id.pulltorefreshview);
	}

	/** The list inside the screen's pull view. */
	static ListView list(View screen) {
		// Child 0 is the header bar and the last child the footer bar, so the list sits at index
		// 1; pull() relies on the same layout.
		return (ListView) pullView(screen).getChildAt(1);
	}

	/** Waits for the screen's list to hold count rows and returns it. */
	static ListView rows(View screen, int count) throws Exception {
		ListView list = list(screen);
		// The adapter count alone can be right before layout runs; waiting for laid-out children
		// too lets callers tap or read rows at once.
		Support.waitFor(() -> list.getCount() == count && list.getChildCount() > 0);
		return list;
	}

	/** Taps a row of the screen's list and opens the screen it starts. */
	static <T extends Activity> T tap(Activity from, View screen, int row, Class<T> next) {
		shadowOf(list(screen)).performItemClick(row);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Throws a NullPointerException when the tap started no screen, because the intent is then
		// null.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the returned screen has its views and has
		// begun any load.
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/** The texts of the screen's error panel, empty while it is hidden. */
	static List<String> error(View screen) {
		return Support.texts(screen.findViewById(R.id.error));
	}

	/** Waits for the error panel to show these texts. */
	static void fails(View screen, String... texts) throws Exception {
		// Order matters: the panel must show exactly these texts in this order. With no texts this
		// waits for the panel to hide.
		Support.waitFor(() -> error(screen).equals(Arrays.asList(texts)));
	}

	/** Scrolls the list to its last row. */
	static void toBottom(AdapterView<?> list) {
		list.setSelection(list.getCount() - 1);
		// Runs the layout pass the selection queued, so rows are in place before the caller reads
		// them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Drags a finger 200 px over the screen's pull view: down from its top (the header pull, after
	 * scrolling the list to its first row) or up from its bottom (the footer pull, after scrolling
	 * the list to its last row). Returns the bar the pull opens.
	 */
	static View pull(View screen, boolean header) {
		PullToRefreshView view = pullView(screen);
		AdapterView<?> list = (AdapterView<?>) view.getChildAt(1);
		// The pull opens only with the list at that end, so it is scrolled there first and the
		// main looper is idled.
		list.setSelection(header ? 0 : list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// Starts 5 px inside the edge so the down event lands in the view. With a height of 800
		// the footer drag goes from 795 to 595.
		float from = header ? 5 : view.getHeight() - 5;
		float to = header ? from + 200 : from - 200;
		// All four events share the down time t and follow it 10 ms apart. The move through the
		// midpoint makes the view see a real drag, e.g. 5, 105, 205 for the header.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, (from + to) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, to, 0));
		// Read after the release, so the caller sees the bar's state right after the gesture.
		return view.getChildAt(header ? 0 : view.getChildCount() - 1);
	}

	/** A pull that loads: its bar stays open while the page is fetched, until the complete call. */
	static void pullAndLoad(View screen, boolean header) throws Exception {
		View bar = pull(screen, header);
		// The bar must still be open right after the release, before the load completes.
		assertEquals(View.VISIBLE, bar.getVisibility());
		Support.waitFor(() -> bar.getVisibility() == View.GONE);
	}

	/** A pull whose load fails: its bar closes too, and the error panel shows these texts. */
	static void pullAndFail(View screen, boolean header, String... texts) throws Exception {
		pullAndLoad(screen, header);
		// Read only after the bar closed, when the failed load has finished.
		assertEquals(Arrays.asList(texts), error(screen));
	}

	/** A footer pull with no page left: the toast, and the bar closed at once. */
	static void pullWithNoMorePages(View screen) {
		// Cleared first so the toast checked is the one this pull showed, not an earlier one.
		ShadowToast.reset();
		View bar = pull(screen, false);
		assertEquals("没有更多信息！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, bar.getVisibility());
	}

	/** The texts a view draws on its canvas, in drawing order. */
	static List<String> drawnTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// Only the drawText(String, float, float, Paint) overload is recorded. Bitmap.createBitmap
		// throws on a width or height of 0, so the view must already be laid out.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}
}
