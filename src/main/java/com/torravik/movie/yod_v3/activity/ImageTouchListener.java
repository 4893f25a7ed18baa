/*
 * Cancel control on the photo clip screen: when the finger lifts, it cancels any pending upload
 * and closes the screen.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 取消：停下还没发出的上传并关闭本页。
 */
class ImageTouchListener implements View.OnTouchListener {

	private final PhotoClipAty aty;

	ImageTouchListener(PhotoClipAty aty) {
		this.aty = aty;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP; returning true consumes the whole touch sequence, so the view's
		// normal click handling never sees it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (aty.uploadTask != null) {
				aty.uploadTask.cancel(true);
			}
			aty.finish();
		}
		return true;
	}
}
