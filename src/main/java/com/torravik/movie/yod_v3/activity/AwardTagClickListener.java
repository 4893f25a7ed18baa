/*
 * Keeps one award name and, on a tap, adds it to the search screen's keyword tags.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 奖项：把奖项名加为搜索标签。
 */
class AwardTagClickListener implements View.OnClickListener {

	private final DiscoverSearchActivity activity;
	private final String awardName;

	AwardTagClickListener(DiscoverSearchActivity activity, String awardName) {
		this.activity = activity;
		this.awardName = awardName;
	}

	@Override
	public void onClick(View v) {
		activity.addKeywordTag(awardName);
	}
}
