/*
 * Bound to the main looper, so the release and replay for message 3 run on the UI thread. Other
 * message codes are ignored.
 */
package com.torravik.movie.yod_v3.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 背景音乐服务的消息：3 = 换了一首（放掉旧的，播放 currentUrl）。
 */
class ServiceHandler extends Handler {

	private final BackgroudMusicService service;

	ServiceHandler(BackgroudMusicService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			service.releaseSound();
			service.play(service.currentUrl);
		}
	}
}
