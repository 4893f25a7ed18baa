/*
 * Shows the photo list result on MovieDetailPhotoCardActivity and sets its operateType from the
 * first photo's store status.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;

import java.util.List;

/** 海报/壁纸列表（PHOTO_LIST_URL）的结果：有图就排成卡片，从第一张看起；请求失败显示没网提示和原因 */
final class DetailCallback implements DataCallback2<List<PhotoItem>> {

	private final MovieDetailPhotoCardActivity activity;

	DetailCallback(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<PhotoItem> response) {
		// A null response means failure, so the no-network view and the message are shown.
		if (response == null) {
			MovieDetailPhotoCardActivity.showNoNetView(activity);
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		// An empty list leaves the content view hidden and operateType unchanged.
		if (response.isEmpty()) {
			ToastUtil.show(activity, "暂无图片");
			return;
		}
		// The content view is switched on before the photos are filled in.
		MovieDetailPhotoCardActivity.showContentView(activity);
		MovieDetailPhotoCardActivity.showPhotos(activity, response);
		// A first photo with storeStatus 1 gives operateType "0"; any other status, such as 0,
		// gives "1".
		activity.operateType = response.get(0).storeStatus == 1 ? "0" : "1";
	}
}
