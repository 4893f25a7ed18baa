/*
 * File server on the given port that creates a new ProxyRequestKeyResolver for each socket passed
 * to createHandler. The activity is kept on the field named server and is reachable from each
 * handler through its owner.
 */
package com.torravik.movie.all.activity;

import com.syrivia.http.media.FileServerHandler;
import com.syrivia.http.media.FileServerFactory;

import java.net.Socket;

final class PlayerSocketServer extends FileServerFactory {
    final MicroVideoPlayActivity server;

    PlayerSocketServer(MicroVideoPlayActivity activity, int port) {
        super(port);
        this.server = activity;
    }

    @Override
    public final FileServerHandler createHandler(Socket socket) {
        return new ProxyRequestKeyResolver(this, socket);
    }
}
