/*
 * Handles the result of deleting collected artists. A valid successful reply clears the artist
 * list, leaves edit mode, and shows the empty state; anything else shows a message.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;

/**
 * 删除收藏的影人（optype 2）的结果：成功时清空列表、退出编辑、显示空页；失败时显示说明。
 */
@SuppressWarnings("rawtypes")
class DeleteActorsCallback implements DataCallback2 {

	private final ArtistCollectActivity activity;

	DeleteActorsCallback(ArtistCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		// Because the raw type gives an Object, this instanceof test covers both a null response
		// from a failed request and a result of the wrong type.
		if (!(response instanceof AddressUpdateResponse)) {
			activity.showToast(dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			// The server answered but refused, so its own error text is shown.
			activity.showToast(result.getErrorInfo());
			return;
		}
		// isEditing is static, so this resets edit mode for every ArtistCollectActivity instance.
		ArtistCollectActivity.isEditing = false;
		activity.actorsData.maleActors.actorList.clear();
		// The list is cleared first and then the adapter is notified, so the view redraws from the
		// empty list.
		activity.actorAdapter.notifyDataSetChanged();
		activity.showEmptyState();
	}
}
