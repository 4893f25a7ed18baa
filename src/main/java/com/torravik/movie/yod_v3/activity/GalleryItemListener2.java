/*
 * Jumps the large-image pager to the thumbnail that was tapped, using the gallery position
 * directly as the pager index.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.vertical_gallery.TwoWayGallery;

/** 剧照/壁纸/表情：点缩略图，大图翻到这一张 */
final class GalleryItemListener2 implements TwoWayGallery.ItemListener {

	private final MovieDetailPhotoActivity activity;

	GalleryItemListener2(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(TwoWayGallery gallery, int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
