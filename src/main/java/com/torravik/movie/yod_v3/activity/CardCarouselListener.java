/*
 * Keeps MovieDetailPhotoCardActivity's current-photo state in step with the carousel. On a click
 * it swaps the carousel for the full-screen pager.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.widget.CarouselListener;

import java.util.List;

/**
 * 海报/壁纸的卡片轮播：最前面的卡片换了就更新序号（"n / 总数"）；点最前面的卡片打开全屏图集，从这一张看起。
 */
final class CardCarouselListener implements CarouselListener {

	private final MovieDetailPhotoCardActivity activity;
	private final List<PhotoItem> list;

	CardCarouselListener(MovieDetailPhotoCardActivity activity, List<PhotoItem> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onCarouselEvent(Boolean isScrolling, String index, Boolean isClicked) {
		// The carousel reports the front card's position as a decimal string; a non-numeric value
		// throws NumberFormatException.
		int position = Integer.parseInt(index);
		activity.currentIndex = position;
		activity.contentId = String.valueOf(list.get(position).photoId);
		// operateType is the toggle to send next: storeStatus 1 gives "0", any other status gives
		// "1".
		activity.operateType = list.get(position).storeStatus == 1 ? "0" : "1";
		// The display is 1-based: position 0 of 12 items shows "1 / 12".
		activity.pageIndicator.setText(position + 1 + " / " + list.size());
		if (isClicked) {
			// The pager is positioned without animation before it is shown, so the chosen photo
			// appears directly.
			activity.galleryPager.setCurrentItem(position, false);
			activity.galleryPager.setVisibility(View.VISIBLE);
			activity.carouselLayout.setVisibility(View.GONE);
		}
	}
}
