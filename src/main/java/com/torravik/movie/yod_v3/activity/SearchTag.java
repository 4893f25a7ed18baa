/*
 * Holds the name, id and view of one search tag for DiscoverSearchActivity; name is the text that
 * searches join with "+".
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 输入框前的一个搜索标签：文字、编号与显示它的视图。
 */
class SearchTag {

	final String name;
	final String id;
	private final View view;

	SearchTag(DiscoverSearchActivity activity, String name, String id, View view) {
		this.name = name;
		this.id = id;
		this.view = view;
	}

	View getView() {
		return view;
	}
}
