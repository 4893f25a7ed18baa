/*
 * Handles the result of deleting movie watch history. On success it clears locally kept playback
 * positions, removes the selected movies from the list, and leaves edit mode through the shared
 * afterDelete.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;

/**
 * 删除影片观看记录（DelMvHistory.do type 0）的结果：成功时从列表拿掉选中的影片和它们在本机记下的播放位置
 * （全部删除时清空），退出编辑；失败时显示说明。
 */
@SuppressWarnings("rawtypes")
class DeleteMoviesCallback implements DataCallback2 {

	private final MyHistoryActivity activity;

	DeleteMoviesCallback(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		// A null or wrongly typed response means the request failed, so the transport message is
		// shown.
		if (!(response instanceof AddressUpdateResponse)) {
			activity.showToast(dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			activity.showToast(result.getErrorInfo());
			return;
		}
		// Clears all offline positions when every movie was selected; otherwise it removes only
		// the selected ones.
		if (activity.allMoviesSelected) {
			activity.clearOfflineCache();
		} else {
			activity.deleteOfflineSelected();
		}
		// Local cleanup runs before this, while the selection still holds the movies. removeAll
		// matches the selected items by equals.
		activity.history.movie.moviesList.removeAll(activity.getSelectedMovies());
		// Clearing the selection afterwards leaves nothing selected when edit mode ends.
		activity.getSelectedMovies().clear();
		DeleteOthersCallback.afterDelete(activity);
	}
}
