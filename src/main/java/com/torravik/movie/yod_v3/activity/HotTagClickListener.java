/*
 * Turns a tap on a hot tag into a search tag by passing that TextView's current text to the search
 * screen.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 热门第一行的标签：把标签的文字作为搜索标签加到输入框前（其余各行的标签监听与它相同）。
 */
class HotTagClickListener implements View.OnClickListener {

	final DiscoverSearchActivity activity;
	final TextView tagView;

	HotTagClickListener(DiscoverSearchActivity activity, TextView tagView) {
		this.activity = activity;
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		// The text is read at click time, not at construction, so a view whose text changes later
		// adds its new text.
		activity.addKeywordTag(tagView.getText().toString());
	}
}
