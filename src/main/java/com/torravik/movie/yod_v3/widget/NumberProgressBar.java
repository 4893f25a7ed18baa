/*
 * A FrameLayout with a percentage label and a default ProgressBar, both centred on top of each
 * other. Every constructor chains to the three-argument one, which builds both children and shows
 * "0%". setProgress changes only the label text and never touches the bar.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Number Progress Bar
 */
public class NumberProgressBar extends FrameLayout{
	
	private ProgressBar progressBar;
	private TextView percentText;
	
	public NumberProgressBar(Context context) {
		this(context, null);		
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);		
	}
	
	public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		progressBar = new ProgressBar(context);
		percentText = new TextView(context);
		
		percentText.setTextColor(context.getResources().getColor(2131165270));
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131231414));
		
		LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		int length = (int)context.getResources().getDimension(2131231760);
		// The bar is a square whose side is a single dimension resource; the label wraps its text.
		LayoutParams layoutParams2 = new LayoutParams(length, length, Gravity.CENTER);
		
		// The label is added first, so the progress bar is drawn over it.
		addView(percentText, layoutParams1);
		addView(progressBar, layoutParams2);	
		
		setProgress(0);
	}
	
	/**
	 * Any int is accepted without a range check, e.g. 42 shows "42%".
	 */
	public final void setProgress(int number){
		percentText.setText(number + "%");
	}
}
