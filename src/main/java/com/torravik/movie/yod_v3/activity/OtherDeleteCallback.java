/*
 * Handles the reply to clearing the current collection group. On success it broadcasts the
 * delete-all action with the current collectionType under OTHER_MODES; on failure it shows the
 * request's message.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

/**
 * 清空当前这一组收藏（DELETE_COLLECTION）的结果：成功时发出"全部删除"广播，带上清空的是哪一组（OTHER_MODES），
 * 本页收到后清空这一页并退出编辑；失败时显示说明。
 */
class OtherDeleteCallback implements DataCallback2<String> {

	private final MyOtherCollectActivity activity;

	OtherDeleteCallback(MyOtherCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		if (response == null) {
			activity.showToast(dataResponse.message);
			return;
		}
		// Only a null reply counts as failure; any non-null text leads to the broadcast.
		activity.sendBroadcast(new Intent(MyMovieCollectionsActivity.deleteAllAction)
				.putExtra("OTHER_MODES", activity.collectionType));
	}
}
