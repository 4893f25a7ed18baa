/*
 * Wraps snapToNearest in a Runnable so it can be posted to a handler and run later.
 */
package com.torravik.movie.yod_v3.widget;

/** 滑动停下后：卡片归到最近的位置 */
final class SettleTask implements Runnable {

	private final CarouselLayout layout;

	SettleTask(CarouselLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.snapToNearest();
	}
}
