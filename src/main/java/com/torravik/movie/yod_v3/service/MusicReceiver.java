/*
 * Dispatches a broadcast's integer command to the BackgroudMusicService this receiver was built
 * with.
 */
package com.torravik.movie.yod_v3.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "com.torravik.musicpaly" 广播的命令（EXTRA_DATE）：1 播放，2 继续，3 暂停，4 释放。
 */
class MusicReceiver extends BroadcastReceiver {

	private final BackgroudMusicService service;

	MusicReceiver(BackgroudMusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra reads as 0 and is ignored, like any unknown number.
		switch (intent.getIntExtra(BackgroudMusicService.EXTRA_DATE, 0)) {
		case 1:
			// Playback restarts from the service's currentUrl, so that must be set before command
			// 1 is sent.
			service.play(service.currentUrl);
			break;
		case 2:
			service.resumeSound();
			break;
		case 3:
			service.pauseSound();
			break;
		case 4:
			service.releaseSound();
			break;
		default:
			break;
		}
	}
}
