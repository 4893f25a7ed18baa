/*
 * Turns the movie-info reply into a DownloadParam and queues it, directly with the bound download
 * service if there is one, otherwise with DownloadManager2.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadParam;
import com.torravik.movie.yod_v3.download.DownloadServiceHelper;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 下载前取影片信息（MovieInfo.do）的结果：做成下载参数，交给下载服务（加进下载列表）。
 */
class MovieInfoCallback extends ResultCallback<String> {

	private final MovieDetailsActivity activity;

	MovieInfoCallback(MovieDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, ResultCode code) {
		// Cleared first on every outcome, cancel and failure included, so the screen never stays
		// stuck in its downloading state.
		MovieDetailsActivity.clearDownloading(activity);
		// If the user cancelled during the request, the result is dropped without a message.
		if (activity.downloadCancelled) {
			return;
		}
		if (code != ResultCode.Success || result == null) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		// A null param ends here with no toast and nothing queued.
		DownloadParam param = activity.buildDownloadParam(result);
		if (param != null) {
			// 绑上了下载服务就交给它马上下载；否则只记下任务，服务起来时接着下
			if (DownloadServiceHelper.service != null) {
				DownloadServiceHelper.service.addTask(param);
			} else {
				DownloadManager2.getInstance().addTask(param);
			}
			// The same confirmation shows for both queue paths.
			ToastUtil.show(activity, "\u5df2\u52a0\u5165\u4e0b\u8f7d\u5217\u8868");
		}
	}
}
