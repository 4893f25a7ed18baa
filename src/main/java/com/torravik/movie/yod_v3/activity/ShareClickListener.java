package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 分享面板上的平台按钮：按钮的 tag（0-4）交给界面的 shareEvent。
 */
class ShareClickListener implements View.OnClickListener {

	private final BaseActivity activity;

	ShareClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareEvent((Integer) v.getTag(), v);
	}
}
