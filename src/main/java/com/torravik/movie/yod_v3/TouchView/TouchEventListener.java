/*
 * Receives every touch event the image view gets, before its own gesture handling.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.view.MotionEvent;

/**
 * 图集界面注册到 TouchImageView 的触摸回调：每个触摸事件都交给它，view 是被触摸的图片。
 */
public interface TouchEventListener {

	void onTouchEvent(TouchImageView view, MotionEvent event);
}
