/*
 * A ScrollView that stops intercepting a drag once the finger's summed horizontal travel since
 * ACTION_DOWN exceeds its summed vertical travel, so children that move sideways keep the gesture.
 * It also passes each new vertical scroll offset to an optional ScrollListener. Both touch paths
 * call ScrollView inside try blocks and return false when it throws.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	private float lastX;
	private float lastY;
	/**
	 * These are sums of absolute per-move distances, not net displacement: moving right 5 px and
	 * then left 5 px counts as 10.
	 */
	private float totalDeltaX;
	private float totalDeltaY;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float currentX = ev.getX();
			final float currentY = ev.getY();
			final float dx = Math.abs(currentX - lastX);
			final float dy = Math.abs(currentY - lastY);
			// Example: moves of (dx 5, dy 2) and then (3, 4) give totals of 8 and 6, so the event
			// is left to the children. A tie goes on to ScrollView.
			totalDeltaX += dx;
			totalDeltaY += dy;
			lastX = currentX;
			lastY = currentY;

			// mostly horizontal gesture: leave it to the children
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}

		// Any exception from ScrollView's interception is printed and treated as not intercepting.
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private ScrollListener scrollListener;

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			// Only the new top offset t is passed on; the horizontal offset and the old values are
			// dropped.
			scrollListener.onScroll(t);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		boolean result = false;
		// An IllegalArgumentException from ScrollView's handling is swallowed and the event is
		// reported as not consumed.
		try {
			result = super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			result = false;
		}

		return result;
	}

}
