/*
 * Retry for MovieDetailPhotoActivity: it hides the no-network view and then requests the photo
 * list again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 剧照/壁纸/表情：没网时点"重新加载"再请求一次图片列表 */
final class ReloadClickListener3 implements View.OnClickListener {

	private final MovieDetailPhotoActivity activity;

	ReloadClickListener3(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideNoNetView();
		activity.requestPhotoList();
	}
}
