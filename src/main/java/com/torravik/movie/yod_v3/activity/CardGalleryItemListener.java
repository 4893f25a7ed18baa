/*
 * Keeps the activity's current index and content id aligned with the page the full-screen pager
 * shows.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.OnItemChangeListener;

/** 海报/壁纸：全屏图集翻到的这一张成为当前图（点赞、保存、设为壁纸、分享都用它） */
final class CardGalleryItemListener implements OnItemChangeListener {

	private final MovieDetailPhotoCardActivity activity;

	CardGalleryItemListener(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChange(int currentPosition) {
		activity.currentIndex = currentPosition;
		// sourceIds must be indexed like the pager's items; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		activity.contentId = String.valueOf(activity.sourceIds[currentPosition]);
	}
}
