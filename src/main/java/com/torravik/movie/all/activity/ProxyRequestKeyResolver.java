/*
 * Per-connection handler created by PlayerSocketServer that resolves each request to the request's
 * path field unchanged.
 */
package com.torravik.movie.all.activity;

import com.syrivia.http.ServerRequest;
import com.syrivia.http.media.FileServerHandler;

import java.net.Socket;

final class ProxyRequestKeyResolver extends FileServerHandler {
    final PlayerSocketServer owner;

    ProxyRequestKeyResolver(PlayerSocketServer server, Socket socket) {
        super(socket);
        this.owner = server;
    }

    @Override
    public final String getRequestPath(ServerRequest request) {
        return request.path;
    }
}
