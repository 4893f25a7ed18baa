package com.torravik.movie.all.activity;

import com.syrivia.http.ServerRequest;
import com.syrivia.http.media.FileServerHandler;

import java.net.Socket;

final class PlayDetailProxyConnection
  extends FileServerHandler
{
  final PlayDetailProxyServer server;
  
  PlayDetailProxyConnection(PlayDetailProxyServer paramPlayDetailProxyServer, Socket paramSocket)
  {
    super(paramSocket);
    this.server = paramPlayDetailProxyServer;
  }
  
  /**
   * Returns the request path unchanged, with no rewriting or mapping, as the path this handler
   * serves.
   */
  @Override
  public final String getRequestPath(ServerRequest paramServerRequest)
  {
    return paramServerRequest.path;
  }
}
