/*
 * A LinearLayout that, in every constructor, clears its padding, sets a background drawable and
 * adds one ImageView child with its own background at a fixed size.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TVBoxProgressBar extends LinearLayout {

	public TVBoxProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public TVBoxProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TVBoxProgressBar(Context context) {
		super(context);
		initView();
	}

	private int progress = 0;

	private int maxProgress = 100;

	private ImageView barImage;

	private void initView() {
		this.setPadding(0, 0, 0, 0);
		this.setBackgroundResource(2130838078);
		barImage = new ImageView(getContext());
		barImage.setBackgroundResource(2130838079);
		// These LayoutParams sizes are raw pixels rather than dp, so the 13 by 120 bar does not
		// scale with screen density.
		LayoutParams params = new LayoutParams(13, 120);
		this.addView(barImage, params);
	}
}
