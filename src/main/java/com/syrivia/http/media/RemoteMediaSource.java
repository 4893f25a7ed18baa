/*
 * Reads remote media through HttpURLConnection: getLength asks with HEAD, and openStream opens a
 * GET carrying the optional Range header. openStream keeps its connection so that close() can
 * disconnect it.
 */
package com.syrivia.http.media;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A media file on an http server, fetched with the client's Range. */
public final class RemoteMediaSource extends MediaSource {
	private HttpURLConnection connection;

	@Override
	public final long getLength(String path) {
		HttpURLConnection head = null;
		try {
			head = (HttpURLConnection) new URL(path).openConnection();
			head.setRequestMethod("HEAD");
			// An unknown length and any IOException both come back as -1.
			return head.getContentLengthLong();
		} catch (IOException e) {
			log.error("length of " + path, e);
			return -1;
		} finally {
			if (head != null)
				head.disconnect();
		}
	}

	@Override
	public final InputStream openStream(String path, String range) throws IOException {
		connection = (HttpURLConnection) new URL(path).openConnection();
		// A null or empty range requests the whole file.
		if (range != null && range.length() > 0)
			connection.setRequestProperty("Range", range);
		return connection.getInputStream();
	}

	@Override
	public void close() {
		if (connection != null)
			connection.disconnect();
	}
}
