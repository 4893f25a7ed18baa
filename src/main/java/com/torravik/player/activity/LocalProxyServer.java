/*
 * A ProxyServer subtype built for the player screen; all of its behaviour comes from ProxyServer.
 */
package com.torravik.player.activity;

import com.hls.proxy.core.ProxyServer;

/**
 * The local proxy that serves a downloaded film's playlist to the player.
 */
class LocalProxyServer extends ProxyServer {

    LocalProxyServer(PlayerActivity activity) {
    }
}
