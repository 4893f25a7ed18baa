/*
 * Snapshot of one download step: run reports bytesRead over totalBytes to the callback as a float
 * fraction and, once the two are equal, also signals success and completion.
 */
package com.torravik.movie.all.parser;

import com.torravik.movie.all.net.HttpCallback;

final class DownloadProgressTask implements Runnable {
	final FileDownloader downloader;
	final HttpCallback callback;
	final long bytesRead;
	final long totalBytes;

	DownloadProgressTask(FileDownloader downloader, HttpCallback callback, long bytesRead, long totalBytes) {
		this.downloader = downloader;
		this.callback = callback;
		this.bytesRead = bytesRead;
		this.totalBytes = totalBytes;
	}

	@Override
	public void run() {
		// Multiplying by 1.0f forces float division, so 1024 of 4096 gives 0.25; 0 of 0 gives NaN.
		callback.inProgress(bytesRead * 1.0f / totalBytes);
		// Exact equality triggers the final callbacks, so a count that never matches the total
		// never reports success.
		if(bytesRead == totalBytes){
			callback.onResponse("Success");
			callback.onAfter();
		}
	}
}
