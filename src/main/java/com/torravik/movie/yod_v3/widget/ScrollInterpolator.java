/*
 * Quadratic ease-out, 1 - (1 - t)²; t 0.5 gives 0.75, so most movement happens early.
 */
package com.torravik.movie.yod_v3.widget;

import android.view.animation.Interpolator;

/** ImageLayout 内容滚动的插值：先快后慢 */
final class ScrollInterpolator implements Interpolator {

	ScrollInterpolator(ImageLayout layout) {
	}

	@Override
	public float getInterpolation(float t) {
		return 1 - (1 - t) * (1 - t);
	}
}
