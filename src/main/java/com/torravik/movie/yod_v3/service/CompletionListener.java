/*
 * Sets the static completed flag and clears playing on BackgroudMusicService, so code reading
 * those flags sees the track as finished.
 */
package com.torravik.movie.yod_v3.service;

import android.media.MediaPlayer;

/** 播放完毕：记下 completed，详情页回来时从头再放 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

	private final BackgroudMusicService service;

	CompletionListener(BackgroudMusicService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		BackgroudMusicService.completed = true;
		BackgroudMusicService.playing = false;
	}
}
