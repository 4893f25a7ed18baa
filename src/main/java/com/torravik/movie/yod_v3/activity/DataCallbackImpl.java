/*
 * Shows the photo list result on MovieDetailPhotoActivity: failure shows the no-network view and
 * the reason, an empty list shows a toast, and a non-empty list fills the gallery at the first
 * item.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import java.util.List;

/** 剧照/壁纸/表情列表（PHOTO_LIST）的结果：有图就显示，从第一张看起；请求失败显示没网提示和原因 */
final class DataCallbackImpl implements DataCallback2<List<PhotoItem>> {

	private final MovieDetailPhotoActivity activity;

	DataCallbackImpl(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<PhotoItem> response) {
		// A null response means the request or its parsing failed, so the message is shown with
		// the no-network view.
		if (response == null) {
			activity.showNoNetView();
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		// An empty list leaves isLoaded false and the gallery untouched.
		if (response.isEmpty()) {
			ToastUtil.show(activity, "暂无图片");
			return;
		}
		// isLoaded is set only on this path, after both checks.
		activity.isLoaded = true;
		activity.showPhotos(response);
		// Selection happens after showPhotos so that position 0 exists in the gallery.
		activity.galleryView.selectPosition(0);
	}
}
