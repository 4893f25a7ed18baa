/*
 * Receives each touch event of a drag as the raw MotionEvent.
 */
package com.torravik.movie.yod_v3.view;

import android.view.MotionEvent;

/**
 * MySelfScrollView 的拖动监听（它只在有监听时才记录拖动）。
 */
public interface DragListener {
	void onDrag(MotionEvent event);
}
