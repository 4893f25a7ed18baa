package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/** 资讯组图：保存图片的结果 */
final class PhotoMessageHandler extends Handler {

	private final InfomationPhotoAcitivity activity;

	PhotoMessageHandler(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.show(activity.getApplicationContext(), PhotoSaver.result(msg));
	}
}
