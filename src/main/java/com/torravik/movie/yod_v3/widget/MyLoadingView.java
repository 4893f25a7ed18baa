/*
 * A full loading overlay that starts hidden, becomes visible with a show animation and plays a
 * hide animation on hide. Every touch that reaches it, including those meant for its children, is
 * intercepted and consumed, so views beneath it get no touches while it is visible. Its visibility
 * starts the endless spinner rotation and stops it otherwise.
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

public class MyLoadingView extends LinearLayout {
	ImageView spinnerView;
	private TextView labelView;

	RotateAnimation spinAnimation;

	private AnimationSet showAnimation;

	private AnimationSet hideAnimation;

	public MyLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.loading, this, true);
		spinnerView = (ImageView) findViewById(R.id.spinner);
		labelView = (TextView) findViewById(R.id.loading_label);

		// Spins once per 800 ms about the spinner's centre, repeating without end.
		spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setDuration(800);
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
		spinAnimation.setAnimationListener(new MySpinListener(this));

		showAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.loading_view_show);
		hideAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.loading_view_hide);
		hideAnimation.setAnimationListener(new MyHideListener(this));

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

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int newVisibility) {
		super.onVisibilityChanged(changedView, newVisibility);
		// This also fires for ancestors, so the spinner starts when a hidden parent becomes
		// visible and stops when any becomes hidden.
		if (newVisibility == View.VISIBLE) {
			spinnerView.startAnimation(spinAnimation);
		} else {
			System.out.println("Stop");
			if (spinnerView != null) {
                spinnerView.clearAnimation();
            }
		}
	}
}
