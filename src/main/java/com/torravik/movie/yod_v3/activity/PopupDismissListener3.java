/*
 * Fires on every dismissal of the poster and wallpaper menu, whatever closed it, and resets the
 * title bar's right icon to share_png2.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

import com.torravik.movie.yod_v3.R;

/** 海报/壁纸：菜单关掉后标题栏右边回到分享图标 */
final class PopupDismissListener3 implements PopupWindow.OnDismissListener {

	private final MovieDetailPhotoCardActivity activity;

	PopupDismissListener3(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.iv_title_right.setImageResource(R.drawable.share_png2);
	}
}
