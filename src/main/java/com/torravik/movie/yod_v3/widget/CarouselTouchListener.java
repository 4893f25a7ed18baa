/*
 * Forwards every touch on the view to CarouselLayout's gestureDetector and returns whether the
 * detector consumed it.
 */
package com.torravik.movie.yod_v3.widget;

import android.view.MotionEvent;
import android.view.View;

/** 把触摸交给 CarouselLayout 的手势识别 */
final class CarouselTouchListener implements View.OnTouchListener {

	private final CarouselLayout layout;

	CarouselTouchListener(CarouselLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return layout.gestureDetector.onTouchEvent(event);
	}
}
