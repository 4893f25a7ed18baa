package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout that takes over the touch stream once the finger has moved vertically past the slop; its
 * own onTouchEvent never consumes anything.
 */
public class MySelfScrollView extends RelativeLayout {

	public MySelfScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The double-tap slop, not the ordinary touch slop, is the distance a vertical move must
		// exceed to start a drag.
		touchSlop = ViewConfiguration.get(getContext()).getScaledDoubleTapSlop();
	}
	
	/**
	 * Decides whether a vertical drag has started; once dragging, the motion
	 * is intercepted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		/*
		 * Shortcut the most recurring case: the user is in the dragging state
		 * and he is moving his finger. We want to intercept this motion.
		 */
		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_MOVE) && (isBeingDragged)) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			final int activePointerId = this.activePointerId;
			// -1 means no pointer is tracked: before any ACTION_DOWN or after UP or CANCEL.
			if (activePointerId == -1) {
				break;
			}
			final int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex == -1) {
				Log.e(tag, "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
				break;
			}
			// Only vertical distance counts, so horizontal movement never starts a drag.
			final int y = (int) ev.getY(pointerIndex);
			final int yDiff = Math.abs(y - lastMotionY);
			if (yDiff > touchSlop) {
				isBeingDragged = true;
				lastMotionY = y;
				if (dragListener != null) {
					MotionEvent.obtain(ev);
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			final int y = (int) ev.getY();
			lastMotionY = y;
			// The first pointer of the ACTION_DOWN is the one tracked for the rest of the gesture.
			this.activePointerId = ev.getPointerId(0);
			isBeingDragged = false;
			if (dragListener != null) {
				MotionEvent.obtain(ev);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			this.activePointerId = -1;
			break;
		}

		/*
		 * The only time we want to intercept motion events is if we are in the
		 * drag mode.
		 */
		return isBeingDragged;
	}

	/**
	 * Position of the last motion event.
	 */
	private int lastMotionY;

	private boolean isBeingDragged = false;

	private int touchSlop;

	private int activePointerId = -1;

	private final String tag = "MySelfScrollView";

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isBeingDragged && dragListener != null) {
			MotionEvent.obtain(event);
		}
		// Returning false leaves every event it receives unhandled by this view.
		return false;
	}

	private DragListener dragListener = null;

	@Override
	public boolean shouldDelayChildPressedState() {
		// Children show their pressed state only after a delay, because this container may still
		// turn the touch into a drag.
		return true;
	}

}
