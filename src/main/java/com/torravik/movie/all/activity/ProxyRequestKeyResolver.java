package com.torravik.movie.all.activity;

import com.proxy.server.ServerRequest;
import com.proxy.server.socket.SocketHandler;

import java.net.Socket;

final class ProxyRequestKeyResolver extends SocketHandler {
    final PlayerSocketServer owner;

    ProxyRequestKeyResolver(PlayerSocketServer server, Socket socket) {
        super(socket);
        this.owner = server;
    }

    /**
     * Returns the request path as is, with no rewriting.
     */
    @Override
    protected final String getRequestPath(ServerRequest request) {
        return request.path;
    }
}
