package com.jalrivia.player.view;

import android.view.animation.Animation;

/**
 * Keeps the loading spinner turning while the loading view is shown.
 */
class LoadingRotateListener implements Animation.AnimationListener {
	private final PlayLoadingView view;

	LoadingRotateListener(PlayLoadingView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (view.isShown()) {
			view.spinnerView.startAnimation(view.rotateAnimation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
