/*
 * Adds nothing to HotListListener; it passes the footer view straight through.
 */
package com.torravik.movie.yod_v3.view;

/**
 * 搜索结果页脚的每周佳片行：打开点中影片的详情。
 */
class WeeklyListListener extends HotListListener {

	WeeklyListListener(DiscoverFootView footView) {
		super(footView);
	}
}
