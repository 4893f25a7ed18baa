/*
 * Reuses TagRemoveListener's behaviour unchanged for the search screen.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 点搜索标签：删掉这个标签。
 */
class AddedTagRemoveListener extends TagRemoveListener {

	AddedTagRemoveListener(DiscoverSearchActivity activity) {
		super(activity);
	}
}
