/*
 * Retry for MovieDetailPhotoCardActivity: it switches back to the content view through a static
 * helper and then loads the photo data again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/** 海报/壁纸：没网时点"重新加载"再请求一次图片列表 */
final class ReloadClickListener4 implements View.OnClickListener {

	private final MovieDetailPhotoCardActivity activity;

	ReloadClickListener4(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MovieDetailPhotoCardActivity.showContentView(activity);
		activity.loadPhotoData();
	}
}
