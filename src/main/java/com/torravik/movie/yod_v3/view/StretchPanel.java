/*
 * A vertical LinearLayout that inflates an optional top and bottom layout named by its XML
 * attributes and lets the bottom one be shown or hidden. On the first measure with a bottom view,
 * it records that view's natural height and sets its height to 0, so the panel starts collapsed.
 * expand and collapse then switch that height between the recorded value and 0, update expanded,
 * and report the state to an optional StretchStateListener. A toggle view can be bound to a
 * ToggleClickListener for the panel.
 */
package com.torravik.movie.yod_v3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;

public class StretchPanel extends LinearLayout {
	public StretchPanel(Context context) {
		super(context);
		// Built from code without attributes, the panel has no top or bottom view, so expand and
		// collapse do nothing.
		setOrientation(LinearLayout.VERTICAL);
	}

	public StretchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		readAttributes(context, attrs);
	}

	@SuppressLint("NewApi")
	public StretchPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		readAttributes(context, attrs);
	}

	private Context context;

	private int topLayoutResId = -1;

	private int bottomLayoutResId = -1;

	private void readAttributes(Context context, AttributeSet attrs) {
		this.context = context;

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.StretchPanel);

		// Attribute index 0 names the top layout and index 1 the bottom one. -1 marks a missing
		// attribute, and only positive ids are inflated.
		this.topLayoutResId = array.getResourceId(0, -1);
		this.bottomLayoutResId = array.getResourceId(1, -1);
		
		if (topLayoutResId > 0) {
			View view = View.inflate(context, topLayoutResId, null);
			if (view != null) {
				if (topView != null) {
					removeView(topView);
				}
				topView = view;
				// Index 0 keeps the top view ahead of every other child.
				addView(topView, 0);
			}
		}
		if (bottomLayoutResId > 0) {
			View view = View.inflate(context, bottomLayoutResId, null);
			if (view != null) {
				if (bottomView != null) {
					removeView(bottomView);
					// Clearing panelHeight makes the next onMeasure measure the replacement view
					// again.
					panelHeight = 0;
				}
				bottomView = view;
				// The 10 dp top padding is part of the height recorded in onMeasure.
				bottomView.setPadding(0,
						ScreenUtil.dipToPx(this.context, 10.0F), 0, 0);
				addView(bottomView);
			}
		}

		array.recycle();
	}

	private View topView;

	private View bottomView;

	private int panelHeight;

	private int expandDuration = 300;

	private int collapseDuration = 300;

	public boolean expanded = false;

	public boolean animationEnabled = true;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// measure the bottom panel once to remember its full height, then collapse it
		if (panelHeight == 0 && bottomView != null) {
			// An UNSPECIFIED height lets the view report its full content height at the panel's
			// width.
			bottomView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
			panelHeight = bottomView.getMeasuredHeight();
			// This is written before super.onMeasure, so the same pass lays the panel out
			// collapsed. If the content measures 0 high, panelHeight stays 0 and this block runs
			// again on every measure.
			bottomView.getLayoutParams().height = 0;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final View getTopView() {
		return topView;
	}

	private Animation.AnimationListener animationListener = new ExpandAnimationListener(
			this);

	StretchStateListener stateListener;

	public final void setStateListener(StretchStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public final void bindToggleClick(View toggleView, Context context) {
		if (toggleView != null) {
			toggleView.setOnClickListener(new ToggleClickListener(this,
					context));
		}
	}

	public final void expand() {
		if (bottomView != null) {
			LayoutParams params = (LayoutParams) bottomView
					.getLayoutParams();
			// This restores the recorded natural height. If onMeasure has not run yet the value is
			// 0, and the panel stays closed.
			params.height = panelHeight;
			bottomView.setLayoutParams(params);
			expanded = true;
			if (stateListener != null) {
				// The listener is told the state on every call, even when it did not change.
				stateListener.onStretchChanged(expanded);
			}
		}
	}

	public final void collapse() {
		if (bottomView != null) {
			LayoutParams params = (LayoutParams) bottomView
					.getLayoutParams();
			params.height = 0;
			bottomView.setLayoutParams(params);
			expanded = false;
			if (stateListener != null) {
				stateListener.onStretchChanged(expanded);
			}
		}
	}
}
