/*
 * Moves the large-image pager one page per fling on the thumbnail strip, staying within the
 * adapter's range.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.vertical_gallery.TwoWayGallery;

/** 剧照/壁纸/表情：在缩略图条上快速滑动，大图翻到下一张（向左滑）或上一张（向右滑） */
final class GalleryFlingListener implements TwoWayGallery.FlingListener {

	private final MovieDetailPhotoActivity activity;

	GalleryFlingListener(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFling(TwoWayGallery gallery, int velocityX) {
		// Positive velocity moves forward, zero or negative moves back: at item 3, velocity 500
		// gives 4 and velocity -500 gives 2.
		int next = activity.viewPager.getCurrentItem() + (velocityX > 0 ? 1 : -1);
		// With 5 pages, item 4 plus 1 gives 5, which is not below the count, so nothing moves; a
		// missing adapter also stops the move.
		if (next >= 0 && activity.viewPager.getAdapter() != null && next < activity.viewPager.getAdapter().getCount()) {
			activity.viewPager.setCurrentItem(next);
		}
	}
}
