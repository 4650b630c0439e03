/*
 * Wraps a list or grid child, adding a header bar above it and a footer bar below it once
 * inflated. Interception uses the drag direction and the list's scroll position to decide whether
 * a pull starts. The touch handler then grows the chosen bar with the drag. On release it either
 * starts a refresh and calls the listener, or collapses both bars. While refreshing, interception
 * is off and the bar stays put until a complete call returns to idle.
 */
package com.lorvetia.ets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetia.ets.util.DensityUtil;

/**
 * Vertical layout around a list or grid. A downward drag while the list is at its top pulls out a
 * header, an upward drag while it is at its bottom pulls out a footer; released far enough, the bar
 * stays shown and its listener is called until a complete call ends the pull.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * IDLE until a drag past the slop picks a bar, PULL_HEADER or PULL_FOOTER while dragging,
	 * REFRESHING from a far-enough release until a complete call.
	 */
	private static final int IDLE = 0;
	private static final int PULL_HEADER = 1;
	private static final int PULL_FOOTER = 2;
	private static final int REFRESHING = 3;

	private final int barHeight;
	private final int touchSlop;
	private final LinearLayout header;
	private final TextView headerText;
	private final TextView updatedText;
	private final TextView footer;
	private AdapterView<?> adapterView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private int state = IDLE;
	private float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = DensityUtil.dp2px(context, 50);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerText = new TextView(context);
		updatedText = new TextView(context);
		header.addView(headerText);
		header.addView(updatedText);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		// The header goes before the list and the footer after it, both at zero height and gone,
		// so the list fills the layout until showBar resizes one.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		updatedText.setText(lastUpdated);
	}

	public void onHeaderRefreshComplete() {
		endPull();
	}

	public void onFooterRefreshComplete() {
		endPull();
	}

	private void endPull() {
		state = IDLE;
		showBar(header, 0);
		showBar(footer, 0);
	}

	private boolean isAtTop() {
		if (adapterView == null || adapterView.getChildCount() == 0) {
			return true;
		}
		// At the top only when the first item shows and its top is not above the padding; an
		// absent or empty list counts as both top and bottom, so either pull can start.
		return adapterView.getFirstVisiblePosition() == 0
				&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
	}

	private boolean isAtBottom() {
		if (adapterView == null || adapterView.getChildCount() == 0) {
			return true;
		}
		View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
		// At the bottom only when the last item shows and its bottom sits within the padded
		// height.
		return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			if (dy > touchSlop && isAtTop()) {
				state = PULL_HEADER;
			} else if (dy < -touchSlop && isAtBottom()) {
				state = PULL_FOOTER;
			}
		}
		// Returning true once a pull state is set takes the rest of the gesture from the list, so
		// the later moves come to onTouchEvent.
		return state == PULL_HEADER || state == PULL_FOOTER;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		float distance = Math.abs(event.getY() - downY);
		View bar = state == PULL_HEADER ? header : footer;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == IDLE) {
				// No pull yet, so the same slop and scroll checks run here to pick one.
				onInterceptTouchEvent(event);
			} else {
				// The bar follows the drag but stops at twice barHeight: at density 2 barHeight is
				// 100 px, so a 250 px drag shows a 200 px bar and the release text.
				showBar(bar, (int) Math.min(distance, barHeight * 2));
				setBarText(distance >= barHeight ? "松开加载" : "继续拉动加载");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release short of barHeight, or with no pull, collapses both bars instead of
			// refreshing.
			if (state != IDLE && distance >= barHeight) {
				startRefresh(state == PULL_HEADER);
			} else {
				endPull();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void startRefresh(boolean fromHeader) {
		state = REFRESHING;
		// Holds the bar at exactly barHeight while the listener's work runs.
		showBar(fromHeader ? header : footer, barHeight);
		setBarText("加载中...");
		if (fromHeader && headerListener != null) {
			headerListener.onHeaderRefresh(this);
		} else if (!fromHeader && footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	private void setBarText(String text) {
		headerText.setText(text);
		footer.setText(text);
	}

	/**
	 * Zero height also hides the bar so it takes no space; requestLayout applies the new height.
	 */
	private void showBar(View bar, int height) {
		bar.getLayoutParams().height = height;
		bar.setVisibility(height > 0 ? VISIBLE : GONE);
		bar.requestLayout();
	}
}
