/*
 * Wraps one MotionEvent so callers read each pointer's coordinates by pointer index.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.view.MotionEvent;

/** 触摸事件里各手指的坐标 */
final class PointerPair {

	private final MotionEvent event;

	PointerPair(MotionEvent event) {
		this.event = event;
	}

	float getX(int index) {
		return event.getX(index);
	}

	float getY(int index) {
		return event.getY(index);
	}
}
