/*
 * Custom view that paints a rounded-corner tile in a configurable colour and draws its integer
 * centred on it in white. onDraw captures the size into fields that createBackgroundBitmap reads,
 * so the tile bitmap is rebuilt on every draw. The setters store a value and call invalidate to
 * trigger that redraw.
 */
package com.lorvetia.ets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.DensityUtil;

public class NumberView extends View {

	private Paint paint = new Paint();
	private float viewWidth;
	private float viewHeight;

	private int number;
	private int bgColor;

	public NumberView(Context context) {
		this(context, null);
	}

	public NumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.NumberView);
		number = a.getInt(R.styleable.NumberView_number, 1);
		bgColor = a.getColor(R.styleable.NumberView_bgColor, 0xFFFFFF);
		a.recycle();
	}

	/**
	 * 创建一个圆角背景图
	 * 
	 * @param color
	 *            背景颜色
	 */
	private Bitmap createBackgroundBitmap(int color) {
		Paint paint = new Paint();
		// Relies on onDraw having stored the current size first; Bitmap.createBitmap throws if
		// either dimension is zero.
		Bitmap bitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// 先画一个圆角矩形,包含四个圆角
		c.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), 20, 20, paint);
		// SRC_IN keeps the new colour only where the mask is already opaque, clipping the fill to
		// the rounded shape and leaving the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		paint.setColor(color);
		c.drawRect(0, 0, viewWidth, viewHeight, paint);
		return bitmap;
	}

	public int getBgColor() {
		return bgColor;
	}

	public int getNumber() {
		return number;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();

		paint.setAntiAlias(true);
		// 绘制组件背景颜色
		canvas.drawBitmap(createBackgroundBitmap(bgColor), 0, 0, null);

		paint.setColor(Color.WHITE);
		float num = DensityUtil.sp2px(getContext(), 40);
		paint.setTextSize(num);
		paint.setStrokeWidth(DensityUtil.sp2px(getContext(), 2));
		paint.setTextAlign(Paint.Align.CENTER); // 文字水平居中
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		String text = number + "";
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		// Align.CENTER centres horizontally at x; adding half the bounds height drops the baseline
		// so the glyphs sit vertically centred, e.g. height 100 and bounds height 41 give 50 + 20
		// = 70 by integer division.
		canvas.drawText(text, viewWidth / 2, viewHeight / 2 + rect.height() / 2,
				paint);
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
		invalidate();
	}

	public void setNumber(int number) {
		this.number = number;
		invalidate();
	}

}
