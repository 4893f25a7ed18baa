/*
 * Carries FlowLayout's per-child settings: spacing overrides and a forced line break read from the
 * FlowLayout_LayoutParams styleable. It also holds the x/y position that FlowLayout.onMeasure
 * stores and onLayout reads.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torravik.movie.all.R;

/**
 * Per-child layout information associated with FlowLayout.
 *
 */
public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {
	/**
	 * A value of -1 means no override, and the child then uses the layout-wide spacing.
	 */
	private static int unsetValue = -1;
	int horizontalSpace = unsetValue, verticalSpace = unsetValue, x, y;
	boolean newLine = false;
	
	public FlowLayout$LayoutParams() {
		super(WRAP_CONTENT, WRAP_CONTENT);
	}
	
	public FlowLayout$LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowLayout_LayoutParams);
		try {
			
			// The indices are positions in the styleable array: 0 is newLine, 1 is horizontal
			// space and 2 is vertical space.
			horizontalSpace = a.getDimensionPixelSize(1, unsetValue);
			verticalSpace = a.getDimensionPixelSize(2, unsetValue);
			newLine = a.getBoolean(0, false);
		} finally {
			a.recycle();
		}
	}

	/**
	 * The copy keeps only width and height; spacing stays unset and newLine stays false.
	 */
	public FlowLayout$LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
	
	public final boolean hasHorizontalSpace() {
		return horizontalSpace != unsetValue;
	}
	
	public final boolean hasVerticalSpace() {
		return verticalSpace != unsetValue;
	}
	
	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
