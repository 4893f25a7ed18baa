/*
 * Runs one check on its own thread. It holds the DownloadService class lock, so overlapping checks
 * run one at a time. A null taskManager ends the check with nothing changed.
 */
package com.torravik.movie.yod_v3.download;

import com.torravik.movie.yod_v3.util.ScreenUtil;

/**
 * 网络变了之后的检查：没有网络时所有下载停下等网络；不是 wifi 时只许 wifi 的下载停下等 wifi；有网络时接着下能下的任务。
 */
class ConnectivityCheckThread extends Thread {

	private final DownloadService service;

	ConnectivityCheckThread(DownloadService service) {
		super("download_connectivity_check");
		this.service = service;
	}

	@Override
	public void run() {
		synchronized (DownloadService.class) {
			DownloadManager manager = service.taskManager;
			if (manager == null) {
				return;
			}
			if (!ScreenUtil.isNetworkAvailable(service.getApplicationContext())) {
				manager.holdTasks(false);
			} else {
				if (!ScreenUtil.isWifi(service.getApplicationContext())) {
					manager.holdTasks(true);
				}
				service.resumePendingTasks();
			}
		}
	}
}
