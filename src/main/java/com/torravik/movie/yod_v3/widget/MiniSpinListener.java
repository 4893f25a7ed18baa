/*
 * Watches the repeating spin on MiniLoadingView's spinnerView and clears it at the next repeat
 * once the view is hidden.
 */
package com.torravik.movie.yod_v3.widget;

import android.view.animation.Animation;

/**
 * 转圈动画的监听：MiniLoadingView 隐藏后不再转。
 */
class MiniSpinListener implements Animation.AnimationListener {

	private final MiniLoadingView view;

	MiniSpinListener(MiniLoadingView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// The check runs only per repeat, so the spin can run up to one more cycle after hiding;
		// INVISIBLE and GONE both stop it.
		if (view.getVisibility() != android.view.View.VISIBLE) {
			view.spinnerView.clearAnimation();
		}
	}
}
