/*
 * Adds nothing to HorizontalScrollListener, so a tap opens the detail screen the same way.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 限时免费横向列表：打开点中影片的详情。
 */
class HorizontalScrollListener2 extends HorizontalScrollListener {

	HorizontalScrollListener2(SearchResultActivity activity) {
		super(activity);
	}
}
