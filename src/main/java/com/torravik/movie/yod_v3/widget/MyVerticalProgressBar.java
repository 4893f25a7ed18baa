/*
 * A vertical slider: touching or dragging moves a thumb bitmap along a track, and the thumb's
 * height above a bottom baseline is turned into an offset, one unit per 3 pixels, which is passed
 * to a listener. onSizeChanged fixes the baseline (topY) and places the thumb from the stored
 * offset, and setOffset does the same from code. onDraw draws a gray line from near the top down
 * to the baseline, then a white line from the baseline up to the thumb, then the thumb itself.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torravik.movie.yod_v3.util.ScreenUtil;

public class MyVerticalProgressBar extends View{
	
	private Bitmap thumbBitmap;
	private Paint thumbPaint;
	private Paint grayLinePaint;
	private Paint whiteLinePaint;
	private int thumbY;
	private int topY;
	private int offset;
	private Context context;
	private ProgressChangeListener listener;
	
	public MyVerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initPaints(context);
	}
	
	public MyVerticalProgressBar(Context context) {
		super(context);
		
		initPaints(context);
	}
	
	private void initPaints(Context context) {
		this.requestFocus();
		this.context = context;
		setBackgroundResource(2130837553);
		
		thumbBitmap = BitmapFactory.decodeResource(getResources(), 2130838031);
		thumbPaint = new Paint();
		thumbPaint.setAntiAlias(true);
		
		grayLinePaint = new Paint();
		grayLinePaint.setAntiAlias(true);
		grayLinePaint.setColor(Color.GRAY);
		grayLinePaint.setStrokeWidth(2);
		
		whiteLinePaint = new Paint();
		whiteLinePaint.setAntiAlias(true);
		whiteLinePaint.setColor(Color.WHITE);
		whiteLinePaint.setStrokeWidth(2);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width, height;
		// Height is two 20dp margins plus 300px plus the thumb, so the thumb centre can travel
		// exactly 300px between the clamps in onTouchEvent, giving offsets 0 to 100 when this
		// height is kept.
		if (thumbBitmap != null){
			width = ScreenUtil.dpToPx(context, 41);
			height = 2*ScreenUtil.dpToPx(context, 20) + 300 + thumbBitmap.getHeight();
			setMeasuredDimension(width, height);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An x of (width - 2) / 2 centres the 2px-wide stroke horizontally.
		canvas.drawLine((getWidth() - 2) / 2, 16 + ScreenUtil.dpToPx(context, 20), (getWidth() - 2) / 2, topY, grayLinePaint);
		canvas.drawLine((getWidth() - 2) / 2, topY, (getWidth() - 2) / 2, thumbY, whiteLinePaint);
		canvas.drawBitmap(thumbBitmap, (getWidth() - thumbBitmap.getWidth()) / 2,
				thumbY - thumbBitmap.getHeight() / 2, thumbPaint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				thumbY = (int)event.getY();
				// Keeps the thumb centre at least half a thumb plus 20dp from both the bottom and
				// the top edge.
				if (thumbY > getHeight() - thumbBitmap.getHeight()/2 - ScreenUtil.dpToPx(context, 20)){
					thumbY = getHeight() - thumbBitmap.getHeight()/2 - ScreenUtil.dpToPx(context, 20);
				}else if (thumbY < thumbBitmap.getHeight()/2 + ScreenUtil.dpToPx(context, 20)){
					thumbY = thumbBitmap.getHeight()/2 + ScreenUtil.dpToPx(context, 20);
				}
				// Pixels above the baseline divided by 3, e.g. a thumb 150px above topY gives
				// offset 50, and the highest clamp with a 300px track gives 100.
				offset = (topY - thumbY) / 3;
				if (listener != null){
					listener.onProgressChanged(offset);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				if (listener != null){
					listener.onTrackingStopped();
				}
				invalidate();
				break;
		}
		
		return true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// topY equals the lowest clamp position, so offset 0 puts the thumb at the bottom.
		topY = h - thumbBitmap.getHeight() / 2 - ScreenUtil.dpToPx(context, 20);
		thumbY = h - thumbBitmap.getHeight() / 2 - ScreenUtil.dpToPx(context, 20);	
		
		// Rebuilds the thumb from the saved offset so the value survives a resize, replacing the
		// assignment just above.
		thumbY = topY - offset*3;
		invalidate();
	}
	
	/**
	 * Inverse of the touch mapping, with no clamping: offset 50 puts the thumb 150px above topY.
	 */
	public final void setOffset(int offset){
		this.offset = offset;
		thumbY = topY - offset * 3;
		invalidate();
	}
	
	public final void setOnProgressChangeListener(ProgressChangeListener listener){
		// A null argument is ignored, and the earlier listener stays in place.
		if (listener != null) {
			this.listener = listener;
		}
	}
	
}
