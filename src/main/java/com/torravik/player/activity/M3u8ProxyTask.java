/*
 * A FetchTask that starts a ProxyServer and reports success only when the server ends up holding a
 * port.
 */
package com.torravik.player.activity;

import com.hls.proxy.core.ProxyServer;
import com.local.proxy.task.FetchTask;

/**
 * Starts the local proxy that serves a downloaded playlist to the small player.
 */
class M3u8ProxyTask extends FetchTask {
	final ProxyServer proxy = new ProxyServer();

	M3u8ProxyTask(MiniPlayerActivity activity) {
	}

	@Override
	protected boolean fetch() {
		proxy.start();
		// A port of zero or below counts as a failed start.
		return proxy.getPort() > 0;
	}
}
