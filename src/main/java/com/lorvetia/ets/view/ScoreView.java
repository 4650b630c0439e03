/*
 * Draws a square score summary. The left half holds a filled circle with the completion percentage
 * and a white progress arc. Five icons sit along a thin half-circle to the right, each with a
 * label and a value. Values come from XML attributes in the constructor or from setters, which
 * store them and call invalidate so onDraw repaints. Each onDraw rescales the five source bitmaps
 * to a seventh of the width and places everything from the width alone. onMeasure feeds the width
 * spec in as the height, which is what lets that geometry assume a square.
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
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.DensityUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ScoreView extends View {

	
	/**
	 * Percentage on a 0–100 scale: onDraw turns it into 360 * finishRate / 100 degrees, so 75
	 * gives a 270 degree arc.
	 */
	private float finishRate;			//完成率
	/**
	 * Drawn as "" + finishCount, so a missing attribute (null) appears as the text null.
	 */
	private String finishCount;			//完成人数
	private float high;					//最高分
	private float average;				//平均分
	private float low;					//最低分
	/**
	 * Minutes, as formatDuration reads it.
	 */
	private float avgTime;				//平均完成时间
	
	private float sweepAngle;			//完成率圆环
	/**
	 * The scaled icons are rebuilt from the matching source bitmaps on every onDraw.
	 */
	private Bitmap finishCountIcon; 	//完成人数图标
	private Bitmap highIcon; 			//最高分图标
	private Bitmap averageIcon; 		//平均分图标
    private Bitmap lowIcon; 			//最低分图标
    private Bitmap avgTimeIcon; 		//平均完成时间图标
	//原图，每次缩放都从它们开始
	private Bitmap finishCountSrc;
	private Bitmap highSrc;
	private Bitmap averageSrc;
	private Bitmap lowSrc;
	private Bitmap avgTimeSrc;
	/**
	 * Shared by the circle, both arcs, the labels and the icon draws; its color, size, stroke and
	 * style are changed step by step in onDraw, so each draw depends on the settings made just
	 * before it.
	 */
	private Paint arcPaint = new Paint(); 
	/**
	 * Paint for the five value lines only, at 15sp, larger than the 12sp labels.
	 */
	private Paint textPaint = new Paint();
	/**
	 * Reused for every text measurement in onDraw.
	 */
	private Rect textBounds = new Rect();
	private String text;
	/**
	 * At most one decimal: 66.66 formats as 66.7 and 50 as 50.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.#");
	/**
	 * Set from each label and reused for its value's x, so the value is centred under the label's
	 * centre.
	 */
	private int textWidth;
	private int textHeight;
	private int[] iconOffset;
	
	public ScoreView(Context context) {		
		 this(context, null);
	}
	
	public ScoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Any attribute not set in XML gives 0 for the floats and null for finishCount.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
		finishRate = a.getFloat(R.styleable.ScoreView_finishRate, 0);
		finishCount = a.getString(R.styleable.ScoreView_finishCount);
		high = a.getFloat(R.styleable.ScoreView_high, 0);
		average = a.getFloat(R.styleable.ScoreView_average, 0);
		low = a.getFloat(R.styleable.ScoreView_low, 0);
		avgTime = a.getFloat(R.styleable.ScoreView_avgTime, 0);
		a.recycle();
		// Decoded once here; onDraw only makes scaled copies of them.
		finishCountSrc = BitmapFactory.decodeResource(getResources(), R.drawable.score_finishcount);
		highSrc = BitmapFactory.decodeResource(getResources(), R.drawable.score_high);
		averageSrc = BitmapFactory.decodeResource(getResources(), R.drawable.score_average);
		lowSrc = BitmapFactory.decodeResource(getResources(), R.drawable.score_low);
		avgTimeSrc = BitmapFactory.decodeResource(getResources(), R.drawable.score_avgtime);		
	}
	
	/**
	 * Under 60 the raw float is printed unrounded, so 45 gives 45.0分钟. Under 1440 it is hours to
	 * one decimal, so 90 gives 1.5小时. Anything else is days, so 2880 gives 2.0天.
	 */
	private String formatDuration(float duration) {
		String timeDuration;
		if (duration < 60) {
			timeDuration = duration + "分钟";
		} else if (duration < 60*24) {  // hour
			// Rounds half up to one decimal: 100 minutes is 1.666… hours and shows as 1.7.
			float hour = new BigDecimal(duration/60).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue(); 
			timeDuration = hour + "小时";
		} else {   //day
			float day = new BigDecimal(duration/(60*24)).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
			timeDuration = day + "天";
		}
		return timeDuration;
	}
	
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {	
		super.onDraw(canvas);	
		float viewWidth = this.getWidth();		
		  //抗锯齿
        arcPaint.setAntiAlias(true);
        //设置内部颜色 
        arcPaint.setColor(this.getResources().getColor(R.color.postselect)); 
        // Centre (w/4, w/2) with radius w/4, so the circle fills the left half of the square view.
        canvas.drawCircle(viewWidth/4, viewWidth/2, viewWidth/4, arcPaint);
        
    	//完成率
    	arcPaint.setColor(Color.WHITE);
        //绘制文字大小
    	arcPaint.setTextSize(DensityUtil.sp2px(this.getContext(), 25));
        //加粗
        arcPaint.setStrokeWidth(DensityUtil.sp2px(this.getContext(), 1));
        //居中
        arcPaint.setTextAlign(Align.CENTER);
        //填充并描边
        arcPaint.setStyle(Style.FILL_AND_STROKE);
        text = decimalFormat.format(finishRate) + "%";
    	arcPaint.getTextBounds(text, 0, text.length(), textBounds);
    	textHeight = textBounds.height();
    	// Align.CENTER centres x; adding half the text height to the baseline centres the text
    	// vertically on the circle.
    	canvas.drawText(text, 
    			viewWidth/4, 
    			viewWidth/2+textHeight/2, 
    			arcPaint);
        
        //根据百分比画圆弧
        sweepAngle = 360 * (finishRate / 100);  //sweepAngle表示整个圆弧的角度
        //绘制文字大小
    	arcPaint.setTextSize(DensityUtil.sp2px(this.getContext(), 12));
        //边框宽度
    	arcPaint.setStrokeWidth(0);
    	text = "(完成率)";
    	textBounds = new Rect();
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
	    // Placed one text height plus 5dp below the percentage line.
	    canvas.drawText(text, viewWidth/4, 
				viewWidth/2+textHeight/2+textHeight+DensityUtil.dp2px(this.getContext(), 5), 
				arcPaint);
        arcPaint.setStyle(Style.STROKE);
        // Spans w/16 to 7w/16 across and 5w/16 to 11w/16 down: same centre as the filled circle,
        // radius 3w/16, so the 10sp ring lies inside the radius w/4 circle.
        RectF arcRec = new RectF(viewWidth/16, viewWidth/16*5, viewWidth/16*7,viewWidth/16*11);
        arcPaint.setColor(Color.WHITE); 
        arcPaint.setStrokeWidth(DensityUtil.sp2px(this.getContext(), 10));  //边框宽度
        // Starts at the top (−90 degrees) and sweeps clockwise by the completion share.
        canvas.drawArc(arcRec, -90, sweepAngle, false, arcPaint);  //根据进度画圆弧
        
        
        arcPaint.setColor(this.getResources().getColor(R.color.homeworkviewline));    //设置圆弧的颜色
        arcPaint.setStrokeWidth(0);
        // Same centre with radius 3w/8; 180 degrees from the top draws the right half from top to
        // bottom, the path the icons follow.
        arcRec.set(-viewWidth/8, viewWidth/8, viewWidth/8*5, viewWidth/8*7);
        canvas.drawArc(arcRec, -90, 180, false, arcPaint);
        // Back to fill style at 12sp for the labels that follow.
        arcPaint.setStyle(Style.FILL_AND_STROKE);	
      //绘制文字大小
        arcPaint.setTextSize(DensityUtil.sp2px(this.getContext(), 12));
        textPaint.setColor(this.getResources().getColor(R.color.homeworkviewno));
		textPaint.setStyle(Style.FILL_AND_STROKE);
		textPaint.setTextSize(DensityUtil.sp2px(this.getContext(), 15));
        //加粗
		textPaint.setStrokeWidth(1);
        //居中
		textPaint.setTextAlign(Align.CENTER);	
		textPaint.setAntiAlias(true);
		
		//缩放图片
		int bitmapSize = (int) (viewWidth / 7);
		finishCountIcon = Bitmap.createScaledBitmap(finishCountSrc, bitmapSize, bitmapSize, true);	
        highIcon        = Bitmap.createScaledBitmap(highSrc, bitmapSize, bitmapSize, true);	
        averageIcon     = Bitmap.createScaledBitmap(averageSrc, bitmapSize, bitmapSize, true);	
        lowIcon         = Bitmap.createScaledBitmap(lowSrc, bitmapSize, bitmapSize, true);
        avgTimeIcon     = Bitmap.createScaledBitmap(avgTimeSrc, bitmapSize, bitmapSize, true);
        // Equals the thin arc's radius, so each icon centre lands on that arc.
        float radius = viewWidth / 8 * 3;
        int textMargin = DensityUtil.dp2px(this.getContext(), 8);
        
        //完成人数
        iconOffset = offsetOnCircle(radius, 20);
        // Shifting by half the bitmap size centres the icon on the arc point.
        canvas.drawBitmap(finishCountIcon, 
        		viewWidth/4+iconOffset[0]-bitmapSize/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/2, arcPaint);
        text = "完成人数";
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
        // Left edge sits textMargin past the icon's right side; adding half the width gives the x
        // that Align.CENTER needs. The label sits a quarter icon above the icon's centre.
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/4+textHeight/2+textMargin/2, arcPaint);
        text = ""+finishCount;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
        // The value shares the label's x and sits a quarter icon below the icon's centre.
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]+bitmapSize/4+textHeight/2, textPaint);
        
        //最高分
        iconOffset = offsetOnCircle(radius, 55);
        canvas.drawBitmap(highIcon, 
        		viewWidth/4+iconOffset[0]-bitmapSize/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/2, arcPaint);
        text = "最高分";
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/4+textHeight/2+textMargin/2, arcPaint);
        text = ""+high;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]+bitmapSize/4+textHeight/2, textPaint);
        
        //平均分
        iconOffset = offsetOnCircle(radius, 90);
        canvas.drawBitmap(averageIcon, 
        		viewWidth/4+iconOffset[0]-bitmapSize/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/2, arcPaint);
        text = "平均分";
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/4+textHeight/2+textMargin/2, arcPaint);
        text = ""+average;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]+bitmapSize/4+textHeight/2, textPaint);
        
        //最低分
        iconOffset = offsetOnCircle(radius, 125);
        canvas.drawBitmap(lowIcon, 
        		viewWidth/4+iconOffset[0]-bitmapSize/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/2, arcPaint);
        text = "最低分";
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/4+textHeight/2+textMargin/2, arcPaint);
        text = ""+low;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]+bitmapSize/4+textHeight/2, textPaint);
        
        
        //平均完成用时
        iconOffset = offsetOnCircle(radius, 160);
        canvas.drawBitmap(avgTimeIcon, 
        		viewWidth/4+iconOffset[0]-bitmapSize/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/2, arcPaint);
        text = "平均完成用时";
        arcPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]-bitmapSize/4+textHeight/2+textMargin/2, arcPaint);
        // Only this value is formatted; the three scores print as raw floats, such as 88.0.
        text = formatDuration(avgTime);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textHeight = textBounds.height();
        canvas.drawText(text, 
        		viewWidth/4+iconOffset[0]+bitmapSize/2+textMargin+textWidth/2, 
        		viewWidth/2-iconOffset[1]+bitmapSize/4+textHeight/2, 
        		textPaint);		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for both dimensions, so the height follows the width, keeping
		// the view square for the width-only layout in onDraw.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
	
	/**
	 * The angle runs clockwise from the top: sin gives x and cos gives y, and callers subtract y.
	 * With radius 300 and angle 160, sin 0.342 gives 102 and cos −0.940 gives −281, so the point
	 * lands below the centre. The int casts truncate toward zero.
	 */
	private int[] offsetOnCircle(float radius, int angle)
	{		
		int[] offset = new int[] {0, 0};
		double radian = Math.toRadians(angle);
		double sin = Math.sin(radian);
		double cos = Math.cos(radian);
		offset[0] = (int)(sin * radius);
		offset[1] = (int)(cos * radius);
		return offset;		
	}
	
	
	public float getAverage() {
		return average;
	}
	
	public float getAvgTime() {
		return avgTime;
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

	/**
	 * Each setter stores its value and calls invalidate so the next onDraw shows it. The getters
	 * return the fields unchanged.
	 */
	public void setAverage(float average) {
		this.average = average;
		invalidate();
	}

	public void setAvgTime(float avgTime) {
		this.avgTime = avgTime;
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
