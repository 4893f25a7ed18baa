/*
 * Forwards touches on the crop overlay to PhotoClipAty.onTouch.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;
import android.view.View;

import com.torravik.movie.yod_v3.R;

/**
 * 裁剪框盖在预览图上：在框上的拖动和缩放都交给预览图。
 */
class ClipTouchListener implements View.OnTouchListener {

	private final PhotoClipAty aty;

	ClipTouchListener(PhotoClipAty aty) {
		this.aty = aty;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passes the preview view, not the overlay, so the handler acts on the image; its return
		// value decides whether the touch is consumed.
		return aty.onTouch(aty.findViewById(R.id.previewImageView), event);
	}
}
