package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/** 艺人图集：保存图片的结果 */
final class PhotoHandler extends Handler {

	private final ArtistPhotoActivity activity;

	PhotoHandler(ArtistPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.showText(activity.getApplicationContext(), PhotoSaver.result(msg));
	}
}
