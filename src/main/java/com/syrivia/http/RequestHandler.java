/*
 * Serves one HTTP exchange per socket: run() parses the request with read(), lets the subclass
 * fill the response, then write() sends the status, the headers and up to contentLength body
 * bytes. Whatever happens, close() runs and then the socket is closed. A client that drops the
 * connection is ignored, and every reply carries Connection: close.
 */
package com.syrivia.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Date;

/**
 * Serves one connection: reads the request line and headers into a ServerRequest, lets handle()
 * fill the ServerResponse, writes it and closes.
 */
public abstract class RequestHandler implements Runnable {
	protected final Socket socket;

	public RequestHandler(Socket socket) {
		this.socket = socket;
	}

	public abstract void handle(ServerRequest request, ServerResponse response);

	public void close() {
	}

	@Override
	public void run() {
		try {
			ServerRequest request = read(socket.getInputStream());
			if (request != null) {
				ServerResponse response = new ServerResponse();
				handle(request, response);
				// HEAD gets the same headers, Content-Length included, but no body bytes. read()
				// upper-cased the method, so "head" matches too.
				write(response, socket.getOutputStream(), !"HEAD".equals(request.method));
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			close();
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	private static ServerRequest read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line = reader.readLine();
		// A blank first line, or one with no target after the method, yields null, and run() then
		// writes nothing.
		if (line == null || line.trim().length() == 0)
			return null;
		String[] parts = line.trim().split(" ");
		if (parts.length < 2)
			return null;
		ServerRequest request = new ServerRequest();
		request.method = parts[0].toUpperCase();
		request.uri = parts[1];
		int q = request.uri.indexOf('?');
		request.path = decode(q < 0 ? request.uri : request.uri.substring(0, q));
		if (q >= 0) {
			for (String pair : request.uri.substring(q + 1).split("&")) {
				int eq = pair.indexOf('=');
				// Pairs without '=' or with an empty name are skipped, and a repeated name keeps
				// its last value. Example: query "x=1&y&x=2" leaves {x=2}.
				if (eq > 0)
					request.params.setProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
		// Headers end at the first empty line or at end of stream. Names are lower-cased so
		// lookups ignore case, and a repeated name keeps its last value.
		while ((line = reader.readLine()) != null && line.length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0)
				request.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
		}
		return request;
	}

	private static String decode(String s) throws UnsupportedEncodingException {
		return URLDecoder.decode(s, "UTF-8");
	}

	private static void write(ServerResponse response, OutputStream out, boolean body) throws IOException {
		// A 200 with no body stream is sent as 404. Other statuses go out as set, with
		// Content-Length 0 when data is null.
		if (response.data == null && response.status.startsWith("HTTP/1.1 200"))
			response.status = "HTTP/1.1 404 Not Found";
		StringBuilder sb = new StringBuilder();
		sb.append(response.status).append("\r\n");
		for (String key : response.headers.keySet())
			sb.append(key).append(": ").append(response.headers.get(key)).append("\r\n");
		sb.append("Content-Type: ").append(response.mimeType).append("\r\n");
		sb.append("Content-Length: ").append(response.data == null ? 0 : response.contentLength).append("\r\n");
		sb.append("Date: ").append(new Date().toString()).append("\r\n");
		sb.append("Connection: close\r\n\r\n");
		out.write(sb.toString().getBytes("UTF-8"));
		if (body && response.data != null) {
			byte[] buf = new byte[8192];
			long left = response.contentLength;
			int n;
			// Copies at most contentLength bytes and stops early if the stream ends. Example:
			// contentLength 20000 reads 8192, then 8192, then 3616.
			while (left > 0 && (n = response.data.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
				out.write(buf, 0, n);
				left -= n;
			}
			response.data.close();
		}
		out.flush();
	}
}
