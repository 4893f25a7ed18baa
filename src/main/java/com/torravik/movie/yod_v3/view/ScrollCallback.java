/*
 * Callback receiving ScrollViewExtend's vertical scroll offset in pixels, as t.
 */
package com.torravik.movie.yod_v3.view;

/**
 * ScrollViewExtend 的滚动回调：t 为当前的纵向滚动位置。
 */
public interface ScrollCallback {
	void onScroll(int t);
}
