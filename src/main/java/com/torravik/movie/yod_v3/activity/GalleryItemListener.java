/*
 * Tracks the full-screen page by storing its index and looking up the matching id in bigIds.
 * bigIds must therefore have an entry for every page.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.OnItemChangeListener;

/** 艺人图集：全屏图集翻到的这一张成为当前图（下载、设为壁纸、分享都用它） */
final class GalleryItemListener implements OnItemChangeListener {

	private final ArtistPhotoActivity activity;

	GalleryItemListener(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChange(int currentPosition) {
		activity.currentIndex = currentPosition;
		activity.photoContentId = activity.bigIds[currentPosition];
	}
}
