/*
 * Adds no behaviour of its own; HotTagClickListener handles clicks on the given tag view.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 类型第二行的标签：加为搜索标签。
 */
class TypeOverflowRowClickListener extends HotTagClickListener {

	TypeOverflowRowClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
