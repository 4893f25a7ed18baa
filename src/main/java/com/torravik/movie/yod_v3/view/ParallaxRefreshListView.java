/*
 * A RefreshListView whose scroll callback only forwards to the parent. It therefore tracks the
 * first visible item and the bottom of the list exactly as RefreshListView does.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class ParallaxRefreshListView extends RefreshListView {

	public ParallaxRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParallaxRefreshListView(Context context) {
		super(context);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
