/*
 * On every page change of the gallery widget, copies the chosen PhotoItem's position, id and
 * favourite state into the activity fields that the collect, save and share actions read.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.OnItemChangeListener;

/** 剧照/壁纸/表情：翻到的这一张成为当前图（收藏、保存、分享用它），标题显示它的说明 */
final class PhotoAdapterListener implements OnItemChangeListener {

	private final MovieDetailPhotoActivity activity;

	PhotoAdapterListener(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChange(int currentPosition) {
		PhotoItem item = activity.photoItems.get(currentPosition);
		activity.currentIndex = currentPosition;
		activity.contentId = String.valueOf(item.photoId);
		// optype is the action the next collect tap will send: an item already collected (1) gets
		// "0", and any other status gets "1".
		activity.optype = item.storeStatus == 1 ? "0" : "1";
		activity.shareTitleView.setText(item.description);
	}
}
