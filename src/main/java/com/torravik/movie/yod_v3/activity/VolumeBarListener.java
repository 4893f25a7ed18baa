/*
 * Maps a 0-100 bar position onto the music stream volume and switches the speaker animation on or
 * off. The hide timer is cancelled while the bar is dragged and restarted on release.
 */
package com.torravik.movie.yod_v3.activity;

import android.media.AudioManager;
import com.torravik.movie.yod_v3.widget.ProgressChangeListener;

/**
 * 拖音量条（0-100）调背景音乐的音量，松手两秒后收起。
 */
class VolumeBarListener implements ProgressChangeListener {

	private final MovieDetailsActivity activity;

	VolumeBarListener(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(int offset) {
		// Drops a pending hide message so the bar stays visible while it is being dragged.
		activity.handler.removeMessages(0);
		int max = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer scaling with clamping. With a max of 15, offset 50 gives 750/100 = 7, and offset
		// 130 gives 19, which is clamped to 15.
		int volume = Math.max(0, Math.min(max, offset * max / 100));
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		if (volume == 0) {
			activity.stopSpeakerAnimation();
		} else {
			activity.playSpeakerAnimation();
		}
	}

	@Override
	public void onTrackingStopped() {
		activity.handler.sendEmptyMessageDelayed(0, 2000L);
	}
}
