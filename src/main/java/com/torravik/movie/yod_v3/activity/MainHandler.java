/*
 * A Handler on its creating thread's looper; PhotoSaver.result turns each save-result message into
 * text, which is shown as a toast.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/** 艺人图集、剧照/壁纸/表情、海报、资讯图集：保存图片的结果 */
final class MainHandler extends Handler {

	private final Context context;

	MainHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// The application context is used, so the toast does not depend on the screen that posted
		// the message.
		ToastUtil.show(context.getApplicationContext(), PhotoSaver.result(msg));
	}
}
