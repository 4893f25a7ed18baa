/*
 * Draws a circular rating badge: the rating drawable, the value as text near the bottom, and up to
 * three pie sectors that together cover the circle. setValue sizes the view from the radius and
 * stores the value. showSector and hideSector create or drop each sector's rectangle, and onDraw
 * colours each present sector through applyColor, using its layer and the value.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torravik.movie.all.R;

public class MyRintingView extends ImageView {

	private Paint fillPaint;
	private RectF sectorOne;
	private RectF sectorTwo;
	private RectF sectorThree;
	private Paint textPaint;
	private int value;
	private int radius;
	private int width;

	public MyRintingView(Context context) {
		this(context, null);
	}

	public MyRintingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStrokeWidth(2);
		fillPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(2);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(0x99ffffff);
		textPaint.setTextSize(28);

		setImageResource(R.drawable.rating);
	}

	/**
	 * The parent must use RelativeLayout.LayoutParams. The view is made radius*2+4 pixels square:
	 * radius 40 gives 84, and the 2 px inset used by the sectors leaves an 80 px circle, exactly
	 * the diameter.
	 */
	public final void setValue(int value, int radius) {
		this.value = value;
		this.radius = radius;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
		params.width = radius * 2 + 4;
		params.height = radius * 2 + 4;
		this.setLayoutParams(params);

		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
	}

	/**
	 * Only the values 2, 4, 6, 8 and 10 have colours, for layers 1 to 3. Any other value or layer
	 * leaves fillPaint with whatever colour it last had.
	 */
	private void applyColor(int layer) {
		switch (layer) {
		case 1:
			switch (value) {
			case 2:
				fillPaint.setColor(Color.parseColor("#99cc66"));
				break;
			case 4:
				fillPaint.setColor(Color.parseColor("#82bd47"));
				break;
			case 6:
				fillPaint.setColor(Color.parseColor("#6aaa2a"));
				break;
			case 8:
				fillPaint.setColor(Color.parseColor("#6aaa2a"));
				break;
			case 10:
				fillPaint.setColor(Color.parseColor("#47810c"));
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (value) {
			case 2:
				fillPaint.setColor(Color.parseColor("#57aeff"));
				break;
			case 4:
				fillPaint.setColor(Color.parseColor("#3992e5"));
				break;
			case 6:
				fillPaint.setColor(Color.parseColor("#2478c7"));
				break;
			case 8:
				fillPaint.setColor(Color.parseColor("#1466b3"));
				break;
			case 10:
				fillPaint.setColor(Color.parseColor("#034e94"));
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (value) {
			case 2:
				fillPaint.setColor(Color.parseColor("#ff4b4b"));
				break;
			case 4:
				fillPaint.setColor(Color.parseColor("#c43737"));
				break;
			case 6:
				fillPaint.setColor(Color.parseColor("#a51e1e"));
				break;
			case 8:
				fillPaint.setColor(Color.parseColor("#831010"));
				break;
			case 10:
				fillPaint.setColor(Color.parseColor("#600505"));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The text is drawn first, so the sectors paint over it where they overlap. The two-digit 10
	 * starts 12 px left of the radius instead of 6. In clockwise canvas angles, sector two runs
	 * from the top (-90) to 30, sector three from 30.5 to 149.5, and sector one from 149.5 back to
	 * the top at 270.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (value == 10) {
			canvas.drawText(value + "", radius - 12, radius * 2 - 10, textPaint);
		} else {
			canvas.drawText(value + "", radius - 6, radius * 2 - 10, textPaint);
		}

		if (sectorOne != null) {
			applyColor(1);
			canvas.drawArc(sectorOne, 149.5f, 120.5f, true, fillPaint);
		}

		if (sectorTwo != null) {
			applyColor(2);
			canvas.drawArc(sectorTwo, -90.0f, 120.0f, true, fillPaint);
		}

		if (sectorThree != null) {
			applyColor(3);
			canvas.drawArc(sectorThree, 30.5f, 119.0f, true, fillPaint);
		}
	}

	public final void showSector(int layer) {
		switch (layer) {
		case 1:
			this.showSectorOne();
			break;
		case 2:
			this.showSectorTwo();
			break;
		case 3:
			this.showSectorThree();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the width stored by onSizeChanged, which is 0 until the view is laid out, so call this
	 * after layout.
	 */
	public final void showSectorOne() {
		sectorOne = new RectF(2, 2, width - 2, width - 2);
		invalidate();
	}

	public final void showSectorTwo() {
		sectorTwo = new RectF(2, 2, width - 2, width - 2);
		invalidate();
	}

	public final void showSectorThree() {
		sectorThree = new RectF(2, 2, width - 2, width - 2);
		invalidate();
	}

	/**
	 * Returns null for a hidden sector or for a layer outside 1-3.
	 */
	public final RectF getSector(int layer) {
		RectF rect = null;
		switch (layer) {
		case 1:
			rect = sectorOne;
			break;
		case 2:
			rect = sectorTwo;
			break;
		case 3:
			rect = sectorThree;
			break;
		default:
			break;
		}
		return rect;
	}

	/**
	 * Layers outside 1-3 are ignored and cause no redraw.
	 */
	public final void hideSector(int layer) {
		switch (layer) {
		case 1:
			sectorOne = null;
			invalidate();
			break;
		case 2:
			sectorTwo = null;
			invalidate();
			break;
		case 3:
			sectorThree = null;
			invalidate();
			break;
		default:
			break;
		}
	}

}
