/*
 * ListView that reports the full height of its rows, so it can sit inside a scrolling parent.
 */
package com.lorvetia.ets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * scrollview里伸缩的listview
 */
public class ScrollListView extends ListView {
	public ScrollListView(Context context) {
		super(context);
	}
	public ScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the huge bound inside a measure spec's size bits; AT_MOST then lets
		// ListView measure its rows.
		int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, measureSpec);
	}
}
