/*
 * Finishes the artist screen. When it was opened from the player, it first returns RESULT_OK with
 * ActoirColect true if the collect text differs from its text right after loading.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;

/** 艺人详情的返回：从播放器来的，带回收藏有没有变（ActoirColect） */
class BackClickListener5 implements View.OnClickListener {

	private final ArtistDetailActivity activity;

	BackClickListener5(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromPlayer) {
			boolean changed = !activity.collectText.getText().toString().equals(activity.initialCollectText);
			activity.setResult(ArtistDetailActivity.RESULT_OK, new Intent().putExtra("ActoirColect", changed));
		}
		activity.finish();
	}
}
