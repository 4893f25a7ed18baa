/*
 * Creates a separate FileServerHandler for each socket, so no handler or media source state is
 * shared between connections.
 */
package com.syrivia.http.media;

import com.syrivia.http.HandlerFactory;
import com.syrivia.http.RequestHandler;

import java.net.Socket;

public class FileServerFactory extends HandlerFactory {
	public FileServerFactory(int port) {
		super(port);
	}

	@Override
	public RequestHandler createHandler(Socket socket) {
		FileServerHandler fileServerHandler = new FileServerHandler(socket);
		return fileServerHandler;
	}
	
}
