/*
 * Starts playback as soon as the player is ready, then broadcasts "music_playing". The broadcast
 * follows start, so receivers learn of music that is already playing.
 */
package com.torravik.movie.yod_v3.service;

import android.content.Intent;
import android.media.MediaPlayer;

/** 准备完毕：开始播放，并告诉详情页音乐在放（"music_playing"） */
class PreparedListener implements MediaPlayer.OnPreparedListener {

	private final BackgroudMusicService service;

	PreparedListener(BackgroudMusicService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		service.sendBroadcast(new Intent("music_playing"));
	}
}
