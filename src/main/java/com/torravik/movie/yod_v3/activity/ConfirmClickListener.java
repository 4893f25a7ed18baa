/*
 * Handles the confirm button on PhotoClipAty by running PhotoClipAty.clipAndSave. When the
 * activity was opened with extra from "3", the clip runs off the main thread behind a progress
 * dialog; otherwise it runs directly on the click.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * 确定：截取裁剪框内的图片并保存；在线图片（from "3"）要上传，截取和上传放到后台做。
 */
class ConfirmClickListener implements View.OnClickListener {

	private final PhotoClipAty aty;

	ConfirmClickListener(PhotoClipAty aty) {
		this.aty = aty;
	}

	@Override
	public void onClick(View v) {
		// A fresh AsyncTask is built on every click because one task instance can be executed only
		// once; it is stored on the activity even when it is not run.
		aty.uploadTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				PhotoClipAty.clipAndSave(aty);
				return null;
			}
		};
		// Only the "3" case runs in the background; any other from value, or none, clips on the UI
		// thread with no progress dialog.
		if ("3".equals(aty.intent.getStringExtra("from"))) {
			aty.showProgressDialog("图片上传中");
			aty.uploadTask.execute();
		} else {
			PhotoClipAty.clipAndSave(aty);
		}
	}
}
