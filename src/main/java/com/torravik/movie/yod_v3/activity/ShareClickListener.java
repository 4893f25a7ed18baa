/*
 * Routes share clicks to BaseActivity according to the type of the view's tag.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 分享面板上的平台按钮：按钮的 tag（0-4）交给界面的 shareEvent；没有 tag 的（标题栏的分享按钮）
 * 打开或关闭分享面板。
 */
class ShareClickListener implements View.OnClickListener {

	private final BaseActivity activity;

	ShareClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof Integer) {
			activity.shareEvent((Integer) v.getTag(), v);
		} else {
			// The panel is built lazily on the first untagged click, and dissmisPopuShare then
			// toggles it using the clicked view.
			if (activity.popup2 == null) {
				activity.setPopuShare();
			}
			activity.dissmisPopuShare(v);
		}
	}
}
