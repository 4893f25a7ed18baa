/*
 * start binds a server socket to loopback and runs run on a daemon thread. run accepts connections
 * until the socket closes, giving each one to a new daemon thread that runs the subclass's
 * handler. stop closes the socket, which ends a blocked accept with an exception and so ends the
 * loop.
 */
package com.syrivia.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small local HTTP server: listens on 127.0.0.1:port and hands each accepted socket to the
 * RequestHandler that createHandler makes, on a thread of its own.
 */
public abstract class HandlerFactory implements Runnable {
	private final int port;
	private ServerSocket serverSocket;
	private Thread thread;

	public HandlerFactory(int port) {
		this.port = port;
	}

	public abstract RequestHandler createHandler(Socket socket);

	public void start() {
		try {
			serverSocket = new ServerSocket();
			// Address reuse lets a restart bind the port while an earlier socket on it is still in
			// TIME_WAIT.
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on " + port, e);
		}
		thread = new Thread(this, "HandlerFactory:" + port);
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
			// closed already
		}
		serverSocket = null;
	}

	@Override
	public void run() {
		// A local copy is taken because stop sets the field to null while this loop may still be
		// running.
		ServerSocket server = serverSocket;
		while (server != null && !server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread t = new Thread(createHandler(socket), "RequestHandler:" + port);
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				break;
			}
		}
	}
}
