/*
 * One retry handler is shared by three screens, and the constructor that ran decides which screen
 * hides its no-network view and reloads.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * "重新加载"：再取一次这一页的数据（详情页的详情、影评页的影评、观看记录）。
 */
class ReloadClickListener implements View.OnClickListener {

	/**
	 * At most one of detail, critics and history is set; onClick checks history first, then
	 * detail, and otherwise falls back to critics.
	 */
	private final MovieDetailsActivity detail;
	private final CriticsCommentActivity critics;
	private MyHistoryActivity history;

	ReloadClickListener(MovieDetailsActivity activity) {
		this.detail = activity;
		this.critics = null;
	}

	ReloadClickListener(CriticsCommentActivity activity) {
		this.detail = null;
		this.critics = activity;
	}

	ReloadClickListener(MyHistoryActivity activity) {
		this.detail = null;
		this.critics = null;
		this.history = activity;
	}

	@Override
	public void onClick(View v) {
		if (history != null) {
			history.v_no_net.setVisibility(View.GONE);
			history.loadHistory();
		} else if (detail != null) {
			detail.hideNoNetView();
			detail.requestMovieDetail();
		} else {
			critics.v_no_net.setVisibility(View.GONE);
			critics.loadComments();
		}
	}
}
