/*
 * Runs on the main looper so that SettingActivity.showCacheSize can update views; message 1 is
 * ignored once the activity is finishing.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 设置页的消息：1 = 缓存大小已算好（或已清除后重算），显示出来。
 */
class SettingHandler extends Handler {

	private final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && !activity.isFinishing()) {
			SettingActivity.showCacheSize(activity);
		}
	}
}
