/*
 * Draws a square exam-result summary: a filled circle on the left shows the completion rate as a
 * percentage with a white progress ring around it, and five icons with a label and a value sit
 * along a semicircle on the right. Values come from XML attributes in the constructor or from the
 * setters, and each setter calls invalidate so onDraw repaints with the new number. onMeasure
 * reuses the width spec for the height, and every coordinate in onDraw is a fraction of the width,
 * so the whole layout scales with it. onDraw shares one Paint and the text fields across its
 * steps, so settings from one step carry into the next.
 */
package com.lorvetia.ets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.DensityUtil;

import java.text.DecimalFormat;

/**
 * 模考结果中自定义分析视图
 */
public class ScoreViewOfExam extends View {

	/**
	 * Rounds to at most one decimal and drops a trailing zero: 66.66 gives "66.7" and 50.0 gives
	 * "50".
	 */
	private DecimalFormat percentFormat = new DecimalFormat("#.#");// 百分比保留一位小数

	/**
	 * Used for the circle, ring, arc, icons and labels; onDraw changes its colour, size, stroke
	 * and style step by step, so the order of those steps matters.
	 */
	private Paint paint = new Paint();
	/**
	 * Draws only the five values under the labels, at 15sp in its own colour, so moving between
	 * label and value needs no resetting of either paint.
	 */
	private Paint textPaint = new Paint();

	/**
	 * Scratch state for the text being measured; each drawing step overwrites it before use.
	 */
	private String text;
	private Rect textBounds = new Rect();
	private int textHeight;
	private int textWidth;

	/**
	 * 完成情况
	 */
	private float finishRate;// 完成率
	private String finishCount;// 完成人数
	private float high;// 最高分
	private float average;// 平均分
	private float low;// 最低分

	/**
	 * Degrees of the completion ring, recomputed on each draw from finishRate.
	 */
	private float sweepAngle;

	private Bitmap finishCountIcon;
	private Bitmap highIcon;
	private Bitmap averageIcon;
	private Bitmap lowIcon;
	private Bitmap avgTimeIcon;
	// 原图，每次缩放都从它们开始
	private Bitmap finishCountSrc;
	private Bitmap highSrc;
	private Bitmap averageSrc;
	private Bitmap lowSrc;
	private Bitmap avgTimeSrc;

	/**
	 * 位置偏移量，需要画成扇形角度的位置计算
	 */
	private int[] offsets;

	public ScoreViewOfExam(Context context) {
		this(context, null);
	}

	public ScoreViewOfExam(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads finish rate, high, average and low as numbers; without the attributes they all start
	 * at 0 and finishCount may be null.
	 */
	public ScoreViewOfExam(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ScoreView);
		finishRate = a.getFloat(R.styleable.ScoreView_finishRate, 0);
		finishCount = a.getString(R.styleable.ScoreView_finishCount);
		high = a.getFloat(R.styleable.ScoreView_high, 0);
		average = a.getFloat(R.styleable.ScoreView_average, 0);
		low = a.getFloat(R.styleable.ScoreView_low, 0);

		// The TypedArray is handed back once the five values are read and is not used after this.
		a.recycle();

		// 获得小图片
		finishCountSrc = BitmapFactory.decodeResource(getResources(),
				R.drawable.score_finishcount);
		highSrc = BitmapFactory.decodeResource(getResources(),
				R.drawable.score_high);
		averageSrc = BitmapFactory.decodeResource(getResources(),
				R.drawable.score_average);
		lowSrc = BitmapFactory.decodeResource(getResources(),
				R.drawable.score_low);
		avgTimeSrc = BitmapFactory.decodeResource(getResources(),
				R.drawable.score_avgtime);
	}

	/**
	 * 计算图标在圆弧上的坐标偏移
	 * 
	 * @param radius
	 *            半径
	 * @param angle
	 *            角度
	 * @return 横向偏移与纵向偏移
	 */
	private int[] computeOffset(float radius, int angle) {
		// The angle is measured clockwise from straight up: x = r·sin is the rightward shift and y
		// = r·cos the upward shift that callers subtract from the centre's y. With r = 150 at 90°,
		// x = 150 and y = 0, directly right of centre; at 160°, cos is about -0.94 and the int
		// cast truncates toward zero, so y = -140, below centre.
		double angleLen = Math.toRadians(angle);
		double sina = Math.sin(angleLen);
		double cosa = Math.cos(angleLen);
		int x = (int) (radius * sina);
		int y = (int) (radius * cosa);
		return new int[] { x, y };
	}

	public float getAverage() {
		return average;
	}

	public String getFinishCount() {
		return finishCount;
	}

	public float getFinishRate() {
		return finishRate;
	}

	public float getHigh() {
		return high;
	}

	public float getLow() {
		return low;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The view is square (see onMeasure), so the width alone sets every size; both circles are
		// centred at (w/4, w/2).
		float viewWidth = getWidth();

		paint.setAntiAlias(true);

		paint.setColor(getResources().getColor(R.color.postselect));
		// Filled circle of radius w/4 in the left half; for w = 800 it is centred at (200, 400)
		// with radius 200.
		canvas.drawCircle(viewWidth / 4, viewWidth / 2, viewWidth / 4, paint);

		paint.setColor(Color.WHITE);
		paint.setTextSize(DensityUtil.sp2px(getContext(), 25));
		paint.setStrokeWidth(DensityUtil.sp2px(getContext(), 1));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		text = percentFormat.format(finishRate) + "%";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		// The baseline is moved down half the text height so the percentage sits vertically
		// centred on the circle.
		canvas.drawText(text, viewWidth / 4, viewWidth / 2 + textHeight / 2, paint);

		paint.setTextSize(DensityUtil.sp2px(getContext(), 12));
		paint.setStrokeWidth(0);
		text = "(完成率)";
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		// The caption's baseline sits one more text height plus 5dp lower, under the percentage.
		canvas.drawText(text, viewWidth / 4, viewWidth / 2 + textHeight / 2
				+ textHeight + DensityUtil.dp2px(getContext(), 5), paint);

		paint.setStyle(Paint.Style.STROKE);

		// Ring bounds run from w/16 to 7w/16, a radius of 3w/16 around the same centre: 150 for w
		// = 800, inside the filled circle.
		RectF rectF = new RectF(viewWidth / 16, 5 * viewWidth / 16, 7 * viewWidth / 16,
				11 * viewWidth / 16);
		// finishRate is a percentage: 75 gives 270°, drawn clockwise from the top, since the arc
		// starts at -90°.
		sweepAngle = 360 * (finishRate / 100);

		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(DensityUtil.sp2px(getContext(), 10));
		canvas.drawArc(rectF, -90, sweepAngle, false, paint);
		paint.setColor(getResources().getColor(R.color.homeworkviewline));
		paint.setStrokeWidth(0);
		// Thin arc of radius 3w/8 running 180° clockwise from the top, which traces the right
		// half; the icons are placed on this same radius.
		canvas.drawArc(new RectF(-viewWidth / 8, viewWidth / 8, 5 * viewWidth / 8,
				7 * viewWidth / 8), -90, 180, false, paint);

		// Labels use this paint at 12sp and keep the arc colour set above, because the colour is
		// not set again.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextSize(DensityUtil.sp2px(getContext(), 12));

		textPaint.setColor(getResources().getColor(R.color.homeworkviewno));
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextSize(DensityUtil.sp2px(getContext(), 15));
		textPaint.setStrokeWidth(1);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		// Icons are scaled to width/7 on every draw, always from the decoded originals, so a
		// width change loses no detail.
		int iconWidth = (int) (viewWidth / 7);
		finishCountIcon = Bitmap.createScaledBitmap(finishCountSrc, iconWidth,
				iconWidth, true);
		highIcon = Bitmap
				.createScaledBitmap(highSrc, iconWidth, iconWidth, true);
		averageIcon = Bitmap.createScaledBitmap(averageSrc, iconWidth,
				iconWidth, true);
		lowIcon = Bitmap.createScaledBitmap(lowSrc, iconWidth, iconWidth, true);
		avgTimeIcon = Bitmap.createScaledBitmap(avgTimeSrc, iconWidth,
				iconWidth, true);

		// Equal to the thin arc's radius, so each icon centre lands on that arc.
		float r = (viewWidth / 8) * 3;// 外圈的半径
		int gap = DensityUtil.dp2px(getContext(), 8);// 文字与图标的间距
		// 完成人数
		offsets = computeOffset(r, 20);
		// Subtracting half the icon width centres the bitmap on the arc point.
		canvas.drawBitmap(finishCountIcon, viewWidth / 4 + offsets[0] - iconWidth
				/ 2, viewWidth / 2 - offsets[1] - iconWidth / 2, paint);

		text = "完成人数";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.width();
		textHeight = textBounds.height();
		// With centre-aligned text, this x puts the label's left edge gap pixels past the icon's
		// right edge; the baseline sits a quarter icon above the icon centre, moved down by gap/2.
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, gap / 2 + viewWidth / 2 - offsets[1] - iconWidth / 4
				+ textHeight / 2, paint);

		text = finishCount + "";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		// The value reuses the label's textWidth, so it is centred under the label, with its
		// baseline a quarter icon below the icon centre.
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, viewWidth / 2 - offsets[1] + iconWidth / 4
				+ textHeight / 2, textPaint);

		// 最高分
		offsets = computeOffset(r, 55);
		canvas.drawBitmap(highIcon, viewWidth / 4 + offsets[0] - iconWidth / 2,
				viewWidth / 2 - offsets[1] - iconWidth / 2, paint);

		text = "最高分";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.width();
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, gap / 2 + viewWidth / 2 - offsets[1] - iconWidth / 4
				+ textHeight / 2, paint);

		// Float concatenation gives Java's float text, so 95 shows as "95.0", unlike the #.#
		// format used for the rate.
		text = high + "";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, viewWidth / 2 - offsets[1] + iconWidth / 4
				+ textHeight / 2, textPaint);

		// 平均分
		offsets = computeOffset(r, 90);
		canvas.drawBitmap(averageIcon, viewWidth / 4 + offsets[0] - iconWidth / 2,
				viewWidth / 2 - offsets[1] - iconWidth / 2, paint);

		text = "平均分";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.width();
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, gap / 2 + viewWidth / 2 - offsets[1] - iconWidth / 4
				+ textHeight / 2, paint);

		text = average + "";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, viewWidth / 2 - offsets[1] + iconWidth / 4
				+ textHeight / 2, textPaint);

		// 最低分
		offsets = computeOffset(r, 125);
		canvas.drawBitmap(lowIcon, viewWidth / 4 + offsets[0] - iconWidth / 2,
				viewWidth / 2 - offsets[1] - iconWidth / 2, paint);

		text = "最低分";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.width();
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, gap / 2 + viewWidth / 2 - offsets[1] - iconWidth / 4
				+ textHeight / 2, paint);

		text = low + "";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, viewWidth / 2 - offsets[1] + iconWidth / 4
				+ textHeight / 2, textPaint);

		// 完成率
		offsets = computeOffset(r, 160);
		canvas.drawBitmap(avgTimeIcon, viewWidth / 4 + offsets[0] - iconWidth / 2,
				viewWidth / 2 - offsets[1] - iconWidth / 2, paint);

		text = "完成率";
		paint.getTextBounds(text, 0, text.length(), textBounds);
		textWidth = textBounds.width();
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, gap / 2 + viewWidth / 2 - offsets[1] - iconWidth / 4
				+ textHeight / 2, paint);

		text = percentFormat.format(finishRate) + "%";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		textHeight = textBounds.height();
		canvas.drawText(text, gap + viewWidth / 4 + offsets[0] + iconWidth / 2
				+ textWidth / 2, viewWidth / 2 - offsets[1] + iconWidth / 4
				+ textHeight / 2, textPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec too makes the view square, so onDraw's
		// width-based coordinates fit vertically.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void setAverage(float average) {
		this.average = average;
		// Each setter ends with invalidate, so the new value appears on the next draw.
		invalidate();
	}

	public void setFinishCount(String finishCount) {
		this.finishCount = finishCount;
		invalidate();
	}

	public void setFinishRate(float finishRate) {
		this.finishRate = finishRate;
		invalidate();
	}

	public void setHigh(float high) {
		this.high = high;
		invalidate();
	}

	public void setLow(float low) {
		this.low = low;
		invalidate();
	}

}
