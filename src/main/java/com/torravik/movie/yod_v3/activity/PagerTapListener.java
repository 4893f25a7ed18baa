/*
 * Tapping a full-screen photo hides the gallery pager and shows the carousel again. The carousel
 * is moved to the tapped position, so it resumes at the same picture.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie_v3.GalleryWidget.PageClickListener;

/** 海报/壁纸：点全屏的图回到卡片轮播，停在这一张 */
final class PagerTapListener implements PageClickListener {

	private final MovieDetailPhotoCardActivity activity;

	PagerTapListener(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(int position) {
		activity.galleryPager.setVisibility(View.GONE);
		activity.carouselLayout.setVisibility(View.VISIBLE);
		activity.carouselLayout.setCurrentIndex(position);
	}
}
