package com.torravik.movie.all.parser;

import com.squareup.okhttp.Response;
import com.torravik.movie.all.net.EventBusHolder;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a response body to directory/fileName and posts a DownloadProgressTask on the event bus
 * after every chunk, or once at the end when the server sends no length.
 */
public final class FileDownloader {

	private String directory;

	private String fileName;

	public FileDownloader(String directory, String fileName) {
		this.directory = directory;
		this.fileName = fileName;
	}

	public File download(Response response, final HttpCallback<String> callback) throws IOException {
		InputStream is = null;
		FileOutputStream fos = null;
		// Progress is posted once per read, so updates are at most 2048 bytes apart.
		byte[] buf = new byte[2048];
		int length;
		long current = 0;

		try {
			is = response.body().byteStream();
			// OkHttp reports -1 here when the server sends no length.
			long total = response.body().contentLength();

			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, fileName);
			// An existing file with the same name is overwritten from the start.
			fos = new FileOutputStream(file);
			while ((length = is.read(buf)) != -1) {
				current += length;
				fos.write(buf, 0, length);
				if (total >= 0) {
					EventBusHolder.getInstance().eventBus.post(new DownloadProgressTask(this, callback, current, total));
				}
			}
			// Without a length, the whole body is known only now: its one snapshot is the last.
			if (total < 0) {
				EventBusHolder.getInstance().eventBus.post(new DownloadProgressTask(this, callback, current, current));
			}
			fos.flush();
			return file;
		} finally {
			NetworkUtils.closeQuietly(is);
			NetworkUtils.closeQuietly(fos);
		}
	}
}
