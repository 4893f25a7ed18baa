/*
 * Back button in the search title bar: finishes DiscoverSearchActivity and does nothing else.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 标题栏左侧的返回键：关闭搜索界面。
 */
class TitleLeftClickListener implements View.OnClickListener {

	private final DiscoverSearchActivity activity;

	TitleLeftClickListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
