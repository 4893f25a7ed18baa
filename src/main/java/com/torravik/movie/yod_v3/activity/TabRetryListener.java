/*
 * Retry button handler that looks up the fragment at activity.selectedTab in the pager adapter and
 * calls its load again. selectedTab must be a valid page index; TabPageChangeListener keeps it
 * current.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.fragment.RecommendCommentFragment;

/**
 * 全部推荐评论没取到时的“重新加载”：当前这一页再取一次。
 */
class TabRetryListener implements View.OnClickListener {

	private final AllRecommendCommentActivity activity;

	TabRetryListener(AllRecommendCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((RecommendCommentFragment) activity.pagerAdapter.getItem(activity.selectedTab)).load();
	}
}
