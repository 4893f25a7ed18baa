/*
 * On a click, hands the clicked view and the screen's sharePopup to the activity's dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 海报/壁纸：标题栏右边的按钮打开/关闭菜单（分享、保存、设为壁纸） */
final class BackClickListener4 implements View.OnClickListener {

	private final MovieDetailPhotoCardActivity activity;

	BackClickListener4(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
