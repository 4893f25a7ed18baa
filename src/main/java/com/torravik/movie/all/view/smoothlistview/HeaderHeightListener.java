package com.torravik.movie.all.view.smoothlistview;

import android.view.ViewTreeObserver;

/**
 * This writes SmoothListView's package-level fields directly, so it must stay in the same package.
 */
final class HeaderHeightListener
	implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final SmoothListView listView;

	HeaderHeightListener(SmoothListView listview) {
		listView = listview;
	}

	@Override
	public final void onGlobalLayout() {
		// measure the header once it is laid out, then stop listening
		listView.headerViewHeight = listView.headerView.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
}
