/*
 * Main-looper handler that hides the volume bar and speaker icon on message 0, the delayed message
 * VolumeBarListener posts on release. When volumeBar is null it does nothing.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 音量条两秒不动就收起（消息 0）。
 */
class VolumeHideHandler extends Handler {

	private final MovieDetailsActivity activity;

	VolumeHideHandler(MovieDetailsActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && activity.volumeBar != null) {
			activity.volumeBar.setVisibility(View.GONE);
			activity.speakerIcon.setVisibility(View.GONE);
		}
	}
}
