/*
 * A TextView that draws a grey diagonal line from its bottom-left corner to its top-right corner
 * across the text.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MySlantTextView extends TextView {

	private Paint slashPaint;
	
	public MySlantTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slashPaint = new Paint();
		slashPaint.setColor(Color.parseColor("#85909C"));
		slashPaint.setAntiAlias(true);
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
	
	/**
	 * Drawn after super.onDraw, so the line lies over the text and spans the measured size.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = this.getMeasuredHeight();
        int w = this.getMeasuredWidth();
        canvas.drawLine(0, h, w, 0, slashPaint);
    }
}
