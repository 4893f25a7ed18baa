/*
 * A Runnable that fetches the image by URL, then moves to the UI thread to close the progress
 * dialog and either show the image or give up.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Bitmap;

import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 在线图片（from "3"）：在后台取图，取到后在主线程显示到预览框；取不到时提示并关闭本页。
 */
class LoadImageTask implements Runnable {

	private final PhotoClipAty aty;
	private final String url;

	LoadImageTask(PhotoClipAty aty, String url) {
		this.aty = aty;
		this.url = url;
	}

	@Override
	public void run() {
		final Bitmap bitmap = BaseActivity.getBitmap(url);
		aty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog closes before either outcome, so a failure never leaves it open.
				aty.closeProgressDialog();
				if (bitmap == null) {
					ToastUtil.show(aty, "图片加载失败");
					aty.finish();
					return;
				}
				// The bitmap is kept on the screen as sourceBitmap before it is displayed.
				aty.sourceBitmap = bitmap;
				PhotoClipAty.showBitmap(aty, bitmap);
			}
		});
	}
}
