/*
 * Closes the activity it was built with on a click, without setting a result.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.view.View;

/**
 * 返回：关掉页面。
 */
class BackClickListener implements View.OnClickListener {

	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
