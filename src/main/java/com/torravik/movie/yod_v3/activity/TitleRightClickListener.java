/*
 * Search button in the title bar. It delegates to SearchKeyListener.search, so the button and the
 * keyboard's enter key share one search path.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 标题栏右侧的搜索键：与回车相同，打开搜索结果。
 */
class TitleRightClickListener implements View.OnClickListener {

	private final DiscoverSearchActivity activity;

	TitleRightClickListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchKeyListener.search(activity);
	}
}
