/*
 * Receives the upload result on the main looper. The progress dialog is closed in both cases.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 图片上传（PhotoUploadTask）的结果，在主线程：0 成功（交回个人中心并关闭本页），1 失败。
 */
class PersonInfoHandler extends Handler {

	private final PersonInfoEditActivity activity;

	PersonInfoHandler(PersonInfoEditActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.closeProgressDialog();
		// Only what 0 counts as success: it sets RESULT_OK and finishes. Any other value shows a
		// failure toast and keeps the page open.
		if (msg.what == 0) {
			ToastUtil.show(activity, "上传成功");
			activity.setResult(PersonInfoEditActivity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtil.show(activity, "上传失败");
		}
	}
}
