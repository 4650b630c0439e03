/*
 * Custom view drawing a pie chart of progress: a full background circle, a foreground wedge sized
 * by a percentage, and a completion label. All geometry comes from the width alone, so the view
 * must be at least as tall as it is wide to show the whole circle. Each setter stores its value
 * and calls invalidate to redraw.
 */
package com.lorvetia.ets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.DensityUtil;

public class PieChatView extends View {

	private Paint paint = new Paint();
	private float percentage; // 百分比
	private int backgroundColor;
	private int foregroundColor;
	private int textColor;

	public PieChatView(Context context) {
		this(context, null);
	}

	public PieChatView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PieChatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PieChatView);
		// Treated as a value from 0 to 100, not a fraction; the default 0 draws no wedge.
		percentage = a.getFloat(R.styleable.PieChatView_percentage, 0);
		backgroundColor = a.getColor(R.styleable.PieChatView_backgroundColor, getResources().getColor(R.color.gray));
		foregroundColor = a.getColor(R.styleable.PieChatView_foregroundColor, getResources().getColor(R.color.green));
		textColor = a.getColor(R.styleable.PieChatView_textColor, getResources().getColor(R.color.red));
		a.recycle();
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getForegroundColor() {
		return foregroundColor;
	}

	public float getPercentage() {
		return percentage;
	}

	public int getTextColor() {
		return textColor;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		// 绘制背景
		paint.setColor(backgroundColor);
		paint.setAntiAlias(true); // 设置抗锯齿
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(width / 2, width / 2, width / 2, paint);

		// 绘制前景
		paint.setColor(foregroundColor);
		// Maps percent to degrees by multiplying by 3.6, so 25 sweeps 90 degrees, starting at 3
		// o'clock and turning clockwise; useCenter true closes the arc into a wedge.
		canvas.drawArc(new RectF(0, 0, width, width), 0,
				percentage * 3.6F, true, paint);
		// 绘制文字
		paint.setColor(textColor);
		float num = DensityUtil.sp2px(getContext(), 15);
		paint.setTextSize(num);
		// Float concatenation prints a decimal point, so 25 shows as "25.0%".
		String text = "完成率：" + percentage + "%";
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		int textWidth = rect.width();
		// Centres the text by its measured width and puts the baseline one text height below the
		// centre, e.g. width 200 and bounds height 20 give a baseline at 120.
		canvas.drawText(text, (width - textWidth) / 2,
				width / 2 + rect.height(), paint);
	}

	/**
	 * Overrides View's method without calling super, so it only recolours the circle and no longer
	 * sets the view's background drawable.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		invalidate();
	}

	public void setForegroundColor(int foregroundColor) {
		this.foregroundColor = foregroundColor;
		invalidate();
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

}
