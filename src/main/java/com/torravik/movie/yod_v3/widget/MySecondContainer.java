/*
 * Draws three white spokes, 120 degrees apart, from the centre of a square container; onDraw
 * paints them beneath the children.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MySecondContainer extends RelativeLayout {

	private Paint linePaint;
	private int size;
	private float center;

	public MySecondContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(2);
		linePaint.setStyle(Paint.Style.STROKE);

		// Without this, a RelativeLayout skips onDraw and the spokes never appear.
		this.setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);

		size = this.getWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Each spoke runs from the centre up to 4 px below the top, and the 120 and -120 degree
		// rotations about the centre copy it. size / 2 is integer division: width 101 gives 50.
		center = size / 2;
		canvas.drawLine(center, center, center, 4, linePaint);

		canvas.save();
		canvas.rotate(120, center, center);
		canvas.drawLine(center, center, center, 4, linePaint);
		canvas.restore();

		canvas.save();
		canvas.rotate(-120, center, center);
		canvas.drawLine(center, center, center, 4, linePaint);
		canvas.restore();
	}

}
