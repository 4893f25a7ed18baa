/*
 * Reuses the behaviour of TagRemoveListener unchanged for a click on a single tag.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 点搜索标签：删掉这个标签。
 */
class SingleTagRemoveListener extends TagRemoveListener {

	SingleTagRemoveListener(DiscoverSearchActivity activity) {
		super(activity);
	}
}
