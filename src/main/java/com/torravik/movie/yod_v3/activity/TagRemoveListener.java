/*
 * Click handler that passes the clicked tag view to DiscoverSearchActivity.removeTag. The view
 * itself identifies which tag is removed.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 点输入框前的搜索标签：删掉这个标签（另两种标签的监听与它相同）。
 */
class TagRemoveListener implements View.OnClickListener {

	private final DiscoverSearchActivity activity;

	TagRemoveListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DiscoverSearchActivity.removeTag(activity, v);
	}
}
