/*
 * Main-looper handler whose message 0 finishes WatchCommendActivity on the UI thread; other
 * message codes are ignored.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 观影评论页的消息：0 = 关闭页面。
 */
class WatchCommendHandler extends Handler {

	private final WatchCommendActivity activity;

	WatchCommendHandler(WatchCommendActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.finish();
		}
	}
}
