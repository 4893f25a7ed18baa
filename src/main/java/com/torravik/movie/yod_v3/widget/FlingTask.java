/*
 * A fling step that moves the cards by velocity × 0.03 and cuts velocity by 10%. It reposts itself
 * every 30ms while the speed stays above 100, then snaps to the nearest place.
 */
package com.torravik.movie.yod_v3.widget;

/** 快速滑动：每 30ms 按速度移动卡片，速度渐减，慢下来后归位 */
final class FlingTask implements Runnable {

	private final CarouselLayout layout;

	FlingTask(CarouselLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.shiftCards(layout.flingVelocity * 0.03f);
		layout.flingVelocity *= 0.9f;
		if (Math.abs(layout.flingVelocity) > 100) {
			layout.handler.postDelayed(this, 30);
		} else {
			layout.snapToNearest();
		}
	}
}
