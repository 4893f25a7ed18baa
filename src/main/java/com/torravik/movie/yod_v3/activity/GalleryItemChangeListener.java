/*
 * Keeps the activity's currentIndex in step with the gallery page, so later save and wallpaper
 * actions use the image now shown.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.OnItemChangeListener;

/** 资讯组图：翻到的这一张成为当前图（保存、设为壁纸用它） */
final class GalleryItemChangeListener implements OnItemChangeListener {

	private final InfomationPhotoAcitivity activity;

	GalleryItemChangeListener(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChange(int currentPosition) {
		activity.currentIndex = currentPosition;
	}
}
