/*
 * Toggles the share panel on the information detail page from the title bar button.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 资讯详情标题栏的分享：打开或关闭分享面板。
 */
class DetailShareClickListener implements View.OnClickListener {

	private final InformationDetailActivity activity;

	DetailShareClickListener(InformationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes the clicked view along, as dissmisPopuShare expects.
		activity.dissmisPopuShare(v);
	}
}
