/*
 * A file-server factory on the given port that creates a PlayDetailProxyConnection for each socket
 * and passes itself in, which links each connection to the activity.
 */
package com.torravik.movie.all.activity;

import com.syrivia.http.RequestHandler;
import com.syrivia.http.media.FileServerFactory;

import java.net.Socket;

final class PlayDetailProxyServer
  extends FileServerFactory
{
  final PlayDetailActivity activity;
  
  PlayDetailProxyServer(PlayDetailActivity activity, int port)
  {
    super(port);
    this.activity = activity;
  }
  
  @Override
  public final RequestHandler createHandler(Socket socket)
  {
    return new PlayDetailProxyConnection(this, socket);
  }
}
