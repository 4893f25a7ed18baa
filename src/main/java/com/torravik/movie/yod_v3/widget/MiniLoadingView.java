/*
 * A spinner with a label that starts hidden, becomes visible with a show animation through show or
 * startLoading, and plays a hide animation through hide or stopLoading. Its visibility drives the
 * spinner: the rotation starts when it becomes visible and is cleared otherwise. While shown it
 * intercepts every touch meant for its children and, being clickable, consumes it.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

public class MiniLoadingView extends LinearLayout {
	ImageView spinnerView;
	private TextView labelView;

	private RotateAnimation spinAnimation;

	private AnimationSet showAnimation;

	private AnimationSet hideAnimation;

	public MiniLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		LayoutInflater.from(context).inflate(R.layout.mini_loading, this, true);
		spinnerView = (ImageView) findViewById(R.id.spinner);
		labelView = (TextView) findViewById(R.id.loading_label);

		// One full turn about the spinner's centre every 800 ms, repeating without end at constant
		// speed.
		spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setDuration(800);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
		spinAnimation.setAnimationListener(new MiniSpinListener(this));

		showAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.loading_view_show);
		hideAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.loading_view_hide);
		hideAnimation.setAnimationListener(new MiniHideListener(this));

		setVisibility(View.GONE);
	}

	public final void show() {
		setVisibility(View.VISIBLE);
		startAnimation(showAnimation);
	}

	public final void hide() {
		// Visibility is not changed here; only the hide animation and its listener run.
		startAnimation(hideAnimation);
	}

	public final void startLoading() {
		show();
	}

	public final void stopLoading() {
		hide();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isShown()) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int newVisibility) {
		super.onVisibilityChanged(changedView, newVisibility);
		// This runs for changes to this view and to its ancestors, so the spinner also starts when
		// a hidden parent becomes visible.
		if (newVisibility == View.VISIBLE) {
			spinnerView.startAnimation(spinAnimation);
		} else if (spinnerView != null) {
			spinnerView.clearAnimation();
		}
	}
}
