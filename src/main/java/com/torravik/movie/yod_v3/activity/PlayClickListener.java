/*
 * Resumes the embedded player and hides the pressed button. While playerController is null, the
 * click does nothing and the button stays visible.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 内嵌播放的继续按钮：接着播放，按钮收起。
 */
class PlayClickListener implements View.OnClickListener {

	private final EmbedPlayerActivity activity;

	PlayClickListener(EmbedPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.playerController != null) {
			activity.playerController.start();
			v.setVisibility(View.GONE);
		}
	}
}
