/*
 * Switches the photo screen to full screen when a second finger touches a TouchImageView. The
 * static flag InfomationPhotoAcitivity.fullScreen is shared by every instance, and while it is
 * true later pointer-down events do not call setFullScreenMode again.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;

import com.torravik.movie.yod_v3.TouchView.TouchEventListener;
import com.torravik.movie.yod_v3.TouchView.TouchImageView;

/** 资讯组图：双指放大图片时进入全屏 */
final class PhotoTouchListener implements TouchEventListener {

	private final InfomationPhotoAcitivity activity;

	PhotoTouchListener(InfomationPhotoAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchEvent(TouchImageView view, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && !InfomationPhotoAcitivity.fullScreen) {
			InfomationPhotoAcitivity.fullScreen = true;
			activity.setFullScreenMode(true);
		}
	}
}
