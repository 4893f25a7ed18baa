package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/** 海报/壁纸：保存图片的结果 */
final class PhotoHandler2 extends Handler {

	private final MovieDetailPhotoCardActivity activity;

	PhotoHandler2(MovieDetailPhotoCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.show(activity.getApplicationContext(), PhotoSaver.result(msg));
	}
}
