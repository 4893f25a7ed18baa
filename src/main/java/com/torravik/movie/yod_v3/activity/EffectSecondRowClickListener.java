/*
 * Adds no behavior of its own: a click runs HotTagClickListener's handling for the given tag view.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 特效第三行的标签：加为搜索标签。
 */
class EffectSecondRowClickListener extends HotTagClickListener {

	EffectSecondRowClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
