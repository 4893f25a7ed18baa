/*
 * Logs the error codes and releases the player through the service.
 */
package com.torravik.movie.yod_v3.service;

import android.media.MediaPlayer;

import com.torravik.movie.yod_v3.util.LogUtil;

/** 播放错误：放掉播放器，下次 play 重新准备 */
class ErrorListener implements MediaPlayer.OnErrorListener {

	private final BackgroudMusicService service;

	ErrorListener(BackgroudMusicService service) {
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.e("Backgroundmusic", "error " + what + "/" + extra);
		service.releaseSound();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}
}
