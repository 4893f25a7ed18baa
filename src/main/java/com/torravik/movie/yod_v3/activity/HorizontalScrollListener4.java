/*
 * Adds nothing to HorizontalScrollListener, so a tap opens the detail screen the same way.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 每周佳片横向列表：打开点中影片的详情。
 */
class HorizontalScrollListener4 extends HorizontalScrollListener {

	HorizontalScrollListener4(SearchResultActivity activity) {
		super(activity);
	}
}
