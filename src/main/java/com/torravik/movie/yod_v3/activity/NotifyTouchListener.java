/*
 * Consumes every touch it receives by returning true, so views beneath the view it is attached to
 * get none.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消息正文面板显示时吃掉触摸，下面的列表不响应。
 */
class NotifyTouchListener implements View.OnTouchListener {

	NotifyTouchListener(NotifyMessageActivity activity) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
