/*
 * Builds a clickable back image in its constructor, with horizontal padding taken from the header
 * dimensions.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torravik.movie.all.R;

/**
 * 返回按钮
 */
public class MyBackView extends ImageView {
	/**
	 * Both shorter constructors chain to the three-argument one, so every creation path runs the
	 * same setup.
	 */
	public MyBackView(Context context) {
		this(context, null);
	}

	public MyBackView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyBackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setImageResource(R.drawable.back);
		int height = (int) context.getResources().getDimension(R.dimen.header_height);
		int leftPadding = (int) context.getResources().getDimension(R.dimen.header_padding_left);
		int rightPadding = (int) context.getResources().getDimension(R.dimen.header_padding_right);
		int backW = (int) context.getResources().getDimension(R.dimen.head_back_w);
		setPadding(leftPadding, 0, rightPadding, 0);
		// A measured size set here lasts only until the framework's first measure pass replaces
		// it.
		setMeasuredDimension(backW, height);
	}

}
