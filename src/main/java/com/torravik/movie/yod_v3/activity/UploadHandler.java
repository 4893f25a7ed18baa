/*
 * Handler bound to the main looper, so upload results posted from another thread can update the
 * UI. It always closes the progress dialog first. A what of 0 reports success and finishes with
 * RESULT_OK; any other what reports failure.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 在线图片上传的结果，在主线程：0 成功（关闭本页），1 失败。
 */
class UploadHandler extends Handler {

	private final PhotoClipAty aty;

	UploadHandler(PhotoClipAty aty) {
		super(Looper.getMainLooper());
		this.aty = aty;
	}

	@Override
	public void handleMessage(Message msg) {
		aty.closeProgressDialog();
		if (msg.what == 0) {
			ToastUtil.show(aty, "上传成功");
			aty.setResult(PhotoClipAty.RESULT_OK);
			aty.finish();
		} else {
			ToastUtil.show(aty, "上传失败");
		}
	}
}
