/*
 * Adds no behaviour; HotTagClickListener handles the click on this tag view.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 类型第一行的标签：加为搜索标签。
 */
class TypeTagClickListener extends HotTagClickListener {

	TypeTagClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
