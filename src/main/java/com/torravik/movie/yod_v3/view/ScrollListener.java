/*
 * Callback receiving MyScrollView's vertical scroll position as scrollY.
 */
package com.torravik.movie.yod_v3.view;

/** MyScrollView 的竖直滚动位置回调 */
public interface ScrollListener {
	void onScroll(int scrollY);
}
