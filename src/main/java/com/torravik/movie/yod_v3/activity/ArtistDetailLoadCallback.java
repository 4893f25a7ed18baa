/*
 * Applies an artist detail reply. A failed call or null data shows the no-network view, and a
 * reply carrying an error code shows that error. Otherwise it shows the artist, applies any theme,
 * and sets the title and collect text before marking the data as loaded.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.vo.ArtistDetailVo;

/**
 * 艺人详情（ARTIST_DETAIL）的结果：显示艺人、上主题色、记下是否已收藏；出错时显示推荐，
 * 没网时盖上"重新加载"。
 */
class ArtistDetailLoadCallback extends ResultCallback<ArtistDetailVo> {

	private final ArtistDetailActivity activity;

	ArtistDetailLoadCallback(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArtistDetailVo vo, ResultCode code) {
		if (code != ResultCode.Success || vo == null) {
			ArtistDetailActivity.showNoNetView(activity);
			return;
		}
		ArtistDetailActivity.hideNoNetView(activity);
		if (vo.error != null && vo.error.errorCode != null) {
			activity.showError(vo.error);
			return;
		}
		activity.artistDetailVo = vo;
		activity.artistDetail = vo;
		activity.showDetail(vo);
		if (vo.theme != null) {
			ArtistDetailActivity.applyTheme(activity, vo);
		}
		activity.tv_title.setText(vo.cnname);
		// collected: the next tap collects (optype 1) while the artist is not in the user's collection
		activity.collected = !"1".equals(vo.storeStatus);
		activity.collectText.setText(activity.collected ? "\u6536\u85cf" : "\u53d6\u6d88\u6536\u85cf");
		// Saved so the back button can tell whether the collect state changed while the screen was
		// open.
		activity.initialCollectText = activity.collectText.getText().toString().trim();
		ArtistDetailActivity.markDataLoaded(activity);
	}
}
