/*
 * Dismisses popup2 of BaseActivity if it has been built; before that, the click does nothing.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 分享面板的取消按钮。
 */
class SharePopupCloseListener implements View.OnClickListener {

	private final BaseActivity activity;

	SharePopupCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popup2 != null) {
			activity.popup2.dismiss();
		}
	}
}
