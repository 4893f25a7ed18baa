/*
 * Adds two settings to the library HListView, an edge margin in pixels and a count of items
 * visible per screen. This class only stores them, and exposes the count through getVisibleCount.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.widget.HListView;

public class HorizontalListView extends HListView  {
	private int edgeMargin = 0;
	
	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setEdgeMargin(int px) {
		edgeMargin = px;
	}

	private int visibleCount = 0;

	/** 一屏露出的条目数（条目按它分宽度） */
	public final void setVisibleCount(int count) {
		visibleCount = count;
	}

	public final int getVisibleCount() {
		return visibleCount;
	}
	
}
