/*
 * Moves the cards toward snapDistance in 30ms steps sized from flingVelocity, tracking progress in
 * snapOffset.
 */
package com.torravik.movie.yod_v3.widget;

/** 归位动画：每 30ms 按 flingVelocity 移一步，直到走完 snapDistance */
final class SnapTask implements Runnable {

	private final CarouselLayout layout;

	SnapTask(CarouselLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		float step = layout.flingVelocity * 0.03f;
		float left = layout.snapDistance - layout.snapOffset;
		// A zero step, or one that would reach the remaining distance, finishes exactly at
		// snapDistance and stops reposting.
		if (step == 0 || Math.abs(step) >= Math.abs(left)) {
			layout.shiftCards(left);
			layout.snapOffset = layout.snapDistance;
			return;
		}
		layout.shiftCards(step);
		layout.snapOffset += step;
		layout.handler.postDelayed(this, 30);
	}
}
