/*
 * Fires on every dismissal of the news gallery menu, whatever closed it, and resets the title
 * bar's right icon to btn_share.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.PopupWindow;

import com.torravik.movie.yod_v3.R;

/** 资讯组图：菜单关掉后标题栏右边回到分享图标 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final InfomationPhotoAcitivity activity;

	PopupDismissListener(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.iv_title_right.setImageResource(R.drawable.btn_share);
	}
}
