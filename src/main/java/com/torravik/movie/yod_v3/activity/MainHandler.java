package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/** 剧照/壁纸/表情：保存图片的结果 */
final class MainHandler extends Handler {

	private final MovieDetailPhotoActivity activity;

	MainHandler(MovieDetailPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.show(activity.getApplicationContext(), PhotoSaver.result(msg));
	}
}
