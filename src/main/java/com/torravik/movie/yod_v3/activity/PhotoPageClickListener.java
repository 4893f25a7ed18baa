/*
 * Each tap flips the static fullScreen flag, which PhotoTouchListener also uses, and passes the
 * new value to setFullScreenMode; two taps return to the normal view.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie_v3.GalleryWidget.PageClickListener;

/** 资讯组图：点图切换全屏（全屏时隐藏标题栏） */
final class PhotoPageClickListener implements PageClickListener {

	private final InfomationPhotoAcitivity activity;

	PhotoPageClickListener(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(int position) {
		InfomationPhotoAcitivity.fullScreen = !InfomationPhotoAcitivity.fullScreen;
		activity.setFullScreenMode(InfomationPhotoAcitivity.fullScreen);
	}
}
