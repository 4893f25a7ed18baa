/*
 * Hands the clicked view and sharePopup to InfomationPhotoAcitivity.dissmisPopu.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 资讯组图：标题栏右边的按钮打开/关闭菜单（分享、保存图片、设为电影壁纸） */
final class ShareClickListener2 implements View.OnClickListener {

	private final InfomationPhotoAcitivity activity;

	ShareClickListener2(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dissmisPopu(v, activity.sharePopup);
	}
}
