/*
 * Drives a fling by redrawing the view about every 16 ms while isFlinging holds and flingDamping
 * stays above 0.01. Once either check fails, it clears isFlinging and stops rescheduling.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.os.Handler;
import android.os.Message;

/** 放大后的惯性滑动：每 16ms 重画一次（onDraw 移动一步），速度衰减到很小时停下 */
final class FlingHandler extends Handler {

	private final TouchImageView view;

	FlingHandler(TouchImageView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.isFlinging && view.flingDamping > 0.01f) {
			view.invalidate();
			sendEmptyMessageDelayed(0, 16);
		} else {
			view.isFlinging = false;
		}
	}
}
