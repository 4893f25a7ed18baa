/*
 * Pull-to-refresh header that inflates its layout at zero height inside a bottom-gravity
 * LinearLayout, so raising the height through setVisiableHeight reveals the content from the
 * bottom up. setState moves between three states (0 normal, 1 ready, 2 loading). It swaps the
 * arrow for a progress bar while loading, flips the arrow with a rotation between normal and
 * ready, and updates the hint text. The last state is remembered, so a repeated call with the same
 * value changes nothing.
 */
package com.torravik.movie.all.view.smoothlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;

public class SmoothListViewHeader extends LinearLayout {

	private LinearLayout headerView;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	/**
	 * Duration in milliseconds for both arrow rotations.
	 */
	private final int rotateDuration = 180;
	

	/**
	 * Starts at 0, the normal state, so a first setState(0) returns at once and the layout's
	 * initial hint text stays.
	 */
	private int state = 0;
	
	public SmoothListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public SmoothListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// 头部view
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		// Inflated with no parent, so the LayoutParams passed to addView decide its size: full
		// width and zero height.
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.smoothlistview_header, null);
		addView(headerView, lp);
		// Bottom gravity keeps the content pinned to the lower edge as the visible height grows.
		setGravity(Gravity.BOTTOM);
		
		// 上下拉刷新view
		arrowView = (ImageView) findViewById(R.id.smoothlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.smoothlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.smoothlistview_header_progressbar);
		
		// Both rotations pivot on the arrow's centre, and fill-after keeps the arrow at -180
		// degrees, which is where rotateDownAnimation starts.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	/**
	 * @param state
	 * 	0 normal, 1 ready, 2 loading
	 */
	public void setState(int state) {
		// The early return stops a repeated state from restarting an animation.
		if (state == this.state) return;
		
		if (state == 2) { // 显示进度
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头图片
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case 0: // 显示箭头图片
			// Going from ready back to normal turns the arrow down again; coming from loading just
			// drops any leftover animation.
			if (this.state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowView.clearAnimation();
			}
			hintView.setText(R.string.smoothlistview_header_hint_normal);
			break;
		case 1:
			if (this.state != 1) {
				// Any running animation is cleared first so the upward flip always starts from 0
				// degrees.
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintView.setText(R.string.smoothlistview_header_hint_ready);
			}
			break;
			
		case 2:
			hintView.setText(R.string.smoothlistview_header_hint_loading);
			break;
		}
		
		this.state = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped, for example -20 becomes 0, so the header fully collapses
		// instead of taking an invalid height.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}
	
	/**
	 * Returns the laid-out height, which can lag the value last passed to setVisiableHeight until
	 * the next layout pass.
	 */
	public int getVisiableHeight() {
		return headerView.getHeight();
	}
}
