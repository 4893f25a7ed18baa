/*
 * A TextView that draws a 3-pixel line in a fixed colour over its text, from the left edge to the
 * right edge and top to bottom. Both ends are pulled in vertically by the same dimension resource.
 * The line's far end comes from the size cached on the last measure pass.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ObliqueLineTextView extends TextView {

	private Paint linePaint = new Paint();

	private int measuredWidth;

	private int measuredHeight;

	public ObliqueLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setColor(0xffFFFF00);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(3);
	}

	public ObliqueLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xffFFFF00);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(3);
	}

	public ObliqueLineTextView(Context context) {
		super(context);
		linePaint.setColor(0xffFFFF00);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(3);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// These are cached because onDraw uses them as the line's far corner. They are the view's
		// full measured size, padding included.
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: a view measured at 200 by 40 with the dimension at 6 draws from (0, 6) to (200,
		// 34).
		canvas.drawLine(0, 0+getResources().getDimension(2131231781), measuredWidth, measuredHeight-getResources().getDimension(2131231781), linePaint);
	}

}
