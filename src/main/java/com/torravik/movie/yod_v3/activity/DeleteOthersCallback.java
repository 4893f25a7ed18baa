/*
 * Handles the result of deleting non-movie watch history. It also owns afterDelete, the
 * post-delete step that DeleteMoviesCallback reuses.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;

/**
 * 删除其他观看记录（DelMvHistory.do type 1、2、9）的结果：成功时从列表拿掉选中的记录，退出编辑；失败时显示说明。
 */
@SuppressWarnings("rawtypes")
class DeleteOthersCallback implements DataCallback2 {

	private final MyHistoryActivity activity;

	DeleteOthersCallback(MyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		// Failure handling is the same as in DeleteMoviesCallback: a transport message when there
		// is no valid response, and the server's text when it refuses.
		if (!(response instanceof AddressUpdateResponse)) {
			activity.showToast(dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			activity.showToast(result.getErrorInfo());
			return;
		}
		// Removes only from the others list, matching the selected items by equals, then clears
		// the selection.
		activity.history.others.moviesList.removeAll(activity.getSelectedOthers());
		activity.getSelectedOthers().clear();
		afterDelete(activity);
	}

	/** 删除之后：退出编辑，各页按剩下的记录重画。 */
	static void afterDelete(MyHistoryActivity activity) {
		// Edit mode ends before the counts are redrawn, so the redraw sees the non-editing state.
		activity.exitEditMode();
		// Redraws through HistoryResultCallback.showCount, so both delete callbacks and the
		// history load share one display path.
		HistoryResultCallback.showCount(activity);
	}
}
