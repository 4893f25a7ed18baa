/*
 * Runs whenever the artist photo menu closes, however it was closed, and puts the share drawable
 * back on the title bar's right-hand icon.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

import com.torravik.movie.yod_v3.R;

/** 艺人图集：菜单关掉后标题栏右边回到分享图标 */
final class PhotoPopupDismissListener implements PopupWindow.OnDismissListener {

	private final ArtistPhotoActivity activity;

	PhotoPopupDismissListener(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.iv_title_right.setImageResource(R.drawable.ic_actionbar_share);
	}
}
