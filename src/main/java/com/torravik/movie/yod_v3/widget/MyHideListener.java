/*
 * Listens to MyLoadingView's hide animation and sets the view GONE when it ends.
 */
package com.torravik.movie.yod_v3.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 隐藏动画结束后把 MyLoadingView 设为 GONE。
 */
class MyHideListener implements Animation.AnimationListener {

	private final MyLoadingView view;

	MyHideListener(MyLoadingView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the view also stops taking layout space.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
