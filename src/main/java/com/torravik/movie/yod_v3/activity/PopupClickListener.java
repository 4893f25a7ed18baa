/*
 * Hands the clicked view and the activity's sharePopup to dissmisPopu, where the closing happens.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 资讯组图：点菜单外的空白处关掉菜单 */
final class PopupClickListener implements View.OnClickListener {

	private final InfomationPhotoAcitivity activity;

	PopupClickListener(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
