/*
 * On a page tap, hides the full-screen pager, shows the carousel and moves it to the same index,
 * so both views must share item positions.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie_v3.GalleryWidget.PageClickListener;

/** 艺人图集：点全屏的图回到卡片轮播，停在这一张 */
final class GalleryTouchListener implements PageClickListener {

	private final ArtistPhotoActivity activity;

	GalleryTouchListener(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(int position) {
		activity.galleryPager.setVisibility(View.GONE);
		activity.carousel.setVisibility(View.VISIBLE);
		activity.carousel.setCurrentIndex(position);
	}
}
