/*
 * Behaves exactly like HotTagClickListener: a tap adds the bound tag view's text as a search tag.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 热门第三行的标签：加为搜索标签。
 */
class HotSecondRowClickListener extends HotTagClickListener {

	HotSecondRowClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
