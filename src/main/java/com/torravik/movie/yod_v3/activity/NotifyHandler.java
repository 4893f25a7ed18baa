/*
 * A Handler for the system message screen; it defines no message handling of its own.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;

/**
 * 系统消息界面的主线程 Handler。
 */
class NotifyHandler extends Handler {

	NotifyHandler(NotifyMessageActivity activity) {
	}
}
