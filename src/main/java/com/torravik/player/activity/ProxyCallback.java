/*
 * Receives a FetchTask's finish and writes the success flag to the debug log; nothing else reacts
 * here.
 */
package com.torravik.player.activity;

import com.local.proxy.task.FetchTask;
import com.torravik.player.PlayerLog;

/**
 * Logs whether the small player's local proxy started.
 */
class ProxyCallback implements FetchTask.Callback {

	ProxyCallback(MiniPlayerActivity activity) {
	}

	@Override
	public void onFinished(boolean ok) {
		PlayerLog.debug("mini player proxy started: " + ok);
	}
}
