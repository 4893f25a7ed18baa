/*
 * Shows the movie title in the details page's title bar once the content has scrolled past a
 * threshold, and hides it again above that point.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import com.torravik.movie.yod_v3.view.ScrollListener;

/**
 * 详情往上滚过头部时标题栏显示片名，回到顶上时收起。
 */
class DetailScrollListener implements ScrollListener {

	private final MovieDetailsActivity activity;

	DetailScrollListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// The scroll offset is kept on the activity for later use.
		activity.offsetY = scrollY;
		// titleTextSize serves as the pixel threshold: with a threshold of 100, a scrollY of 120
		// shows the title and 100 hides it.
		activity.titleView.setVisibility(scrollY > activity.titleTextSize ? View.VISIBLE : View.INVISIBLE);
	}
}
