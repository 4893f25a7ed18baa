/*
 * Main-thread handler for the classic-lines page; it reacts only to message 0 by ending the list's
 * refresh indicator and ignores every other code.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 经典台词列表的消息：0 = 没有更多，收起加载 */
class ClassicLineHandler extends Handler {

	private final ClassicLineActivity activity;

	ClassicLineHandler(ClassicLineActivity activity) {
		// Bound to the main looper, so the list view is touched on the UI thread even when
		// messages are sent from another thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.refreshListView.onRefreshComplete();
		}
	}
}
