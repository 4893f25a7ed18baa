package com.jalrivia.player.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the loading view when its hide animation ends.
 */
class LoadingHideListener implements Animation.AnimationListener {
	private final PlayLoadingView view;

	LoadingHideListener(PlayLoadingView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
