/*
 * A ScrollView that leaves a drag to its children whenever the summed horizontal movement since
 * the finger went down exceeds the summed vertical movement, and otherwise intercepts as
 * ScrollView does. Each new vertical scroll offset is passed to an optional ScrollListener.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals reset on each ACTION_DOWN, so direction is judged per gesture. Example:
			// moves of (4, 1) and (2, 3) give 6 against 4, so the children keep the gesture.
			totalDeltaX = totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float currentX = ev.getX();
			final float currentY = ev.getY();
			final float dx = Math.abs(currentX - lastX);
			final float dy = Math.abs(currentY - lastY);
			totalDeltaX += dx;
			totalDeltaY += dy;
			lastX = currentX;
			lastY = currentY;

			// mostly horizontal gesture: leave it to the children
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		}
		// Exceptions from ScrollView's interception are not caught here and reach the caller.
		return super.onInterceptTouchEvent(ev);
	}

	private ScrollListener scrollListener;

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScroll(t);
		}
	}
}
