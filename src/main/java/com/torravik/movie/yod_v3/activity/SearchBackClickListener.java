/*
 * Returns RESULT_OK with an empty SearchCompent extra and closes SearchResultNewActivity;
 * SearchCancelClickListener reuses this behaviour.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 返回键：与系统返回相同，交回空的 SearchCompent 后关闭。
 */
class SearchBackClickListener implements View.OnClickListener {

	private final SearchResultNewActivity activity;

	SearchBackClickListener(SearchResultNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// An empty string is sent instead of no extra, so a caller reading SearchCompent gets ""
		// rather than null.
		intent.putExtra("SearchCompent", "");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
