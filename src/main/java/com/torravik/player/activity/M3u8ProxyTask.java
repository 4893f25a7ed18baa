package com.torravik.player.activity;

import com.hls.proxy.core.ProxyServer;
import com.local.proxy.task.FetchTask;

import java.io.File;

/**
 * Starts the local proxy that serves a downloaded playlist to the small player.
 */
class M3u8ProxyTask extends FetchTask {
	final ProxyServer proxy;

	M3u8ProxyTask(MiniPlayerActivity activity) {
		proxy = new ProxyServer(new File(activity.videoUrl).getParentFile());
	}

	@Override
	protected boolean fetch() {
		proxy.start();
		return proxy.getPort() > 0;
	}
}
