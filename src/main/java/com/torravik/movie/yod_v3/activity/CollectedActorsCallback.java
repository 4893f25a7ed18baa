/*
 * Fills ArtistCollectActivity from the collected-actors reply. Only maleActors.actorList is
 * checked for emptiness.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.vo.ActorsCollectionVo;

/**
 * 收藏的影人（collectedActorsUrl）的结果：有影人时列出并启用编辑按钮（这一页允许时才显示它），没有时显示空页；
 * 失败时显示无网提示和说明。
 */
class CollectedActorsCallback implements DataCallback2<ActorsCollectionVo> {

	private final ArtistCollectActivity activity;

	CollectedActorsCallback(ArtistCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, ActorsCollectionVo response) {
		if (response == null) {
			if (dataResponse.code != ResultCode.ParseError) { // 没网或连不上；服务的拒绝只显示说明
				activity.v_no_net.setVisibility(View.VISIBLE);
			}
			activity.showToast(dataResponse.message);
			return;
		}
		// Stored before the empty check, so the activity holds the reply even when nothing is
		// listed.
		activity.actorsData = response;
		if (response.maleActors == null || response.maleActors.actorList == null
				|| response.maleActors.actorList.isEmpty()) {
			// The adapter is removed so rows from an earlier load do not stay under the empty
			// state.
			activity.actorListView.setAdapter(null);
			activity.showEmptyState();
			return;
		}
		activity.showActors(response);
		activity.addButton.setEnabled(true);
		// Clickable stands for whether this page allows editing; enabling the button alone does
		// not show it.
		if (activity.addButton.isClickable()) {
			activity.addButton.setVisibility(View.VISIBLE);
		}
	}
}
