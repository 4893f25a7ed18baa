/*
 * Adds no behaviour of its own; HotTagClickListener handles clicks on the given tag view.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 类型第三行的标签：加为搜索标签。
 */
class TypeSecondRowClickListener extends HotTagClickListener {

	TypeSecondRowClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
