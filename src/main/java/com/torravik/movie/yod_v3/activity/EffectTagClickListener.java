/*
 * Adds nothing: a click runs HotTagClickListener's handling for this tag view.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.TextView;

/**
 * 特效第一行的标签：加为搜索标签。
 */
class EffectTagClickListener extends HotTagClickListener {

	EffectTagClickListener(DiscoverSearchActivity activity, TextView tagView) {
		super(activity, tagView);
	}
}
