/*
 * Callback that receives raw motion events forwarded to it.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.MotionEvent;

/**
 * 首页顶部区域的触摸交给首页自己处理。
 */
public interface TouchListener {
	void onTouch(MotionEvent ev);
}
