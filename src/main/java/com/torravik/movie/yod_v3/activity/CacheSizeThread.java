/*
 * Runs on a worker thread and writes the measured size into SettingActivity.cacheSize, then
 * signals the UI thread with message 1. The field is only current once that message arrives.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.FileSizeUtil;

import java.io.File;

/**
 * 后台算图片缓存的大小（MB）；线程名为 "clearCache" 时先清除缓存。算完交给设置页的 Handler（消息 1）。
 */
class CacheSizeThread extends Thread {

	private final SettingActivity activity;

	CacheSizeThread(SettingActivity activity, String name) {
		super(name);
		this.activity = activity;
	}

	@Override
	public void run() {
		// The thread name doubles as the mode flag; any other name only measures.
		if ("clearCache".equals(getName())) {
			SettingActivity.clearCacheFiles();
		}
		// Bytes to megabytes: 3,145,728 bytes / 1024 / 1024 = 3.0.
		activity.cacheSize = FileSizeUtil.getSize(new File(ApiUrls.CACHE_PATH)) / 1024d / 1024d;
		activity.messageHandler.sendEmptyMessage(1);
	}
}
