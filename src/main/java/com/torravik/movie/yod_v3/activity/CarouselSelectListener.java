/*
 * Mirrors the artist-photo carousel onto ArtistPhotoActivity: current index, photo id and page
 * label. A click swaps the carousel for the full-screen pager.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.WeeklyMvDetailVo.CommonHolistIM;
import com.torravik.movie.yod_v3.widget.CarouselListener;

import java.util.List;

/**
 * 艺人图集的卡片轮播：最前面的卡片换了就更新序号（"n / 总数"）；点最前面的卡片打开全屏图集，从这一张看起。
 */
final class CarouselSelectListener implements CarouselListener {

	private final ArtistPhotoActivity activity;
	private final List<CommonHolistIM> data;

	CarouselSelectListener(ArtistPhotoActivity activity, List<CommonHolistIM> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onCarouselEvent(Boolean isScrolling, String index, Boolean isClicked) {
		// The index arrives as a decimal string; parsing throws on anything else.
		int position = Integer.parseInt(index);
		activity.currentIndex = position;
		// bigIds and data must be parallel: the id comes from bigIds and the total from data.
		activity.photoContentId = activity.bigIds[position];
		// The label is 1-based: position 4 of 10 items shows "5 / 10".
		activity.pageIndexText.setText(position + 1 + " / " + data.size());
		if (isClicked) {
			// Jumps without animation, then shows the pager and hides the carousel.
			activity.galleryPager.setCurrentItem(position, false);
			activity.galleryPager.setVisibility(View.VISIBLE);
			activity.carousel.setVisibility(View.GONE);
		}
	}
}
