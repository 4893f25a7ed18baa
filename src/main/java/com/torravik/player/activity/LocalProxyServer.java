package com.torravik.player.activity;

import com.hls.proxy.core.ProxyServer;

import java.io.File;

/**
 * The local proxy that serves a downloaded film's playlist to the player.
 */
class LocalProxyServer extends ProxyServer {

    LocalProxyServer(PlayerActivity activity) {
        super(new File(activity.playUrl).getParentFile());
    }
}
