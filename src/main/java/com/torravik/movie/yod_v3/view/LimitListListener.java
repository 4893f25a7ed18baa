/*
 * Reuses HotListListener's click handling unchanged for another footer list.
 */
package com.torravik.movie.yod_v3.view;

/**
 * 搜索结果页脚的限时特价行：打开点中影片的详情。
 */
class LimitListListener extends HotListListener {

	LimitListListener(DiscoverFootView footView) {
		super(footView);
	}
}
