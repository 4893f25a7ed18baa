/*
 * When the stop broadcast arrives, this redraws the download list and has the activity recompute
 * its cache and free-space info.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 影片停止播放（action_film_stop）：下载列表刷新显示并重算缓存与剩余空间。
 */
class DownloadStopReceiver extends BroadcastReceiver {

	private final MyDownloadActivity activity;

	DownloadStopReceiver(MyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
		activity.checkCacheInfo();
	}
}
