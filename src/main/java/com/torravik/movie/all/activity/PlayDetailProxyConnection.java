/*
 * Serves one socket of the local file server, treating the request's path as the file path to
 * serve.
 */
package com.torravik.movie.all.activity;

import com.syrivia.http.ServerRequest;
import com.syrivia.http.media.FileServerHandler;

import java.net.Socket;

final class PlayDetailProxyConnection
  extends FileServerHandler
{
  final PlayDetailProxyServer server;
  
  PlayDetailProxyConnection(PlayDetailProxyServer server, Socket socket)
  {
    super(socket);
    this.server = server;
  }
  
  @Override
  public final String getRequestPath(ServerRequest request)
  {
    // The path is used as received, with no prefix or rewriting.
    return request.path;
  }
}
