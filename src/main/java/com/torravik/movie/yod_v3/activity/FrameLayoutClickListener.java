/*
 * Pauses embedded playback when the video area is tapped and shows the play button again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.R;

/**
 * 点内嵌播放的画面：正在播放时暂停，并露出继续播放的按钮（R.id.play）。
 */
class FrameLayoutClickListener implements View.OnClickListener {

	private final EmbedPlayerActivity activity;

	FrameLayoutClickListener(EmbedPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The null check comes first, so isPlaying is not called without a controller; a tap while
		// already paused does nothing.
		if (activity.playerController != null && activity.videoView.isPlaying()) {
			activity.playerController.pause();
			activity.findViewById(R.id.play).setVisibility(View.VISIBLE);
		}
	}
}
