/*
 * Reuses HotListListener's click handling unchanged for another footer list.
 */
package com.torravik.movie.yod_v3.view;

/**
 * 搜索结果页脚的限时免费行：打开点中影片的详情。
 */
class FreeListListener extends HotListListener {

	FreeListListener(DiscoverFootView footView) {
		super(footView);
	}
}
