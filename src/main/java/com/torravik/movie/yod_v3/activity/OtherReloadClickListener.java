/*
 * The reload button hides the no-network view before asking the activity to load the collections
 * again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 其他收藏的"重新加载"：隐藏无网提示，再取一次收藏。
 */
class OtherReloadClickListener implements View.OnClickListener {

	private final MyOtherCollectActivity activity;

	OtherReloadClickListener(MyOtherCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.v_no_net.setVisibility(View.GONE);
		activity.loadCollections();
	}
}
