/*
 * Ties an expand animation to its StretchPanel so the panel is laid out again once the animation
 * has finished.
 */
package com.torravik.movie.yod_v3.view;

import android.view.animation.Animation;

/**
 * 面板展开动画的监听：动画结束时重新布局面板，让展开后的高度生效。
 */
final class ExpandAnimationListener implements Animation.AnimationListener {
	private final StretchPanel panel;

	ExpandAnimationListener(StretchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Without this relayout the panel keeps the height it was measured at before expanding.
		panel.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
