/*
 * When its message is delivered, this sets the activity's canExit flag to true, whatever the
 * message holds.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

/**
 * “再按一次退出”的时限到了：恢复为需要再按两次。
 */
class ExitHandler extends Handler {

	private final SecondActivity2 activity;

	ExitHandler(SecondActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.canExit = true;
	}
}
