/*
 * Finishes the activity it holds on a click, leaving the caller the default cancelled result.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.view.View;

/**
 * 反馈页的返回按钮：关掉页面。
 */
class BackClickListener3 implements View.OnClickListener {

	private final Activity activity;

	BackClickListener3(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
