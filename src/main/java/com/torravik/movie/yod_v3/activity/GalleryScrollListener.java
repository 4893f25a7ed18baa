/*
 * Closes the share popup through dissmisPopu whenever the thumbnail strip scrolls while the popup
 * is showing; otherwise scrolling does nothing here.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.view.vertical_gallery.TwoWayGallery;

/** 剧照/壁纸/表情：拖动缩略图条时收起底部面板 */
final class GalleryScrollListener implements TwoWayGallery.ScrollListener {

	private final MovieDetailPhotoActivity activity;

	GalleryScrollListener(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(TwoWayGallery gallery, int scrollX) {
		if (activity.sharePopup.isShowing()) {
			activity.dissmisPopu(gallery, activity.sharePopup);
		}
	}
}
