/*
 * Reacts to a tap on a photo page by recording whether the share popup was showing, then passing
 * the pager and popup to the activity's dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.PageClickListener;

/** 剧照/壁纸/表情：点图打开/关闭底部面板（保存、设为壁纸、分享） */
final class PagerListener implements PageClickListener {

	private final MovieDetailPhotoActivity activity;

	PagerListener(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(int position) {
		// The flag is taken before dissmisPopu runs, so it reflects the popup's state at the
		// moment of the tap.
		MovieDetailPhotoActivity.isPopupHidden = activity.sharePopup.isShowing();
		activity.dissmisPopu(activity.viewPager, activity.sharePopup);
	}
}
