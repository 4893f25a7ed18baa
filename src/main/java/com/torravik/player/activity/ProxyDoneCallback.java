/*
 * Listens to a ProxyServer and writes its start, with the port it bound, and its stop to the debug
 * log; nothing else happens.
 */
package com.torravik.player.activity;

import com.hls.proxy.core.ProxyServer;
import com.torravik.player.PlayerLog;

/**
 * Logs the local proxy's start and stop for the player.
 */
class ProxyDoneCallback implements ProxyServer.Listener {

    ProxyDoneCallback(PlayerActivity activity) {
    }

    @Override
    public void onStarted(int port) {
        PlayerLog.debug("proxy on port " + port);
    }

    @Override
    public void onStopped() {
        PlayerLog.debug("proxy stopped");
    }
}
