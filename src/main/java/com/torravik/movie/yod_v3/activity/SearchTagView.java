/*
 * Builds the TextView for one tag, with white text on a fixed colour; tagView and tagText are the
 * same object.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.util.ScreenUtil;

/**
 * 搜索标签的视图：红底白字的一段文字（tagView 即 tagText）。
 */
class SearchTagView {

	final TextView tagText;
	final View tagView;

	SearchTagView(DiscoverSearchActivity activity, Context context) {
		tagText = new TextView(context);
		tagText.setTextColor(Color.WHITE);
		tagText.setBackgroundColor(Color.parseColor("#AF1E32"));
		// Padding is 4dp vertically and 8dp horizontally, converted to pixels for the screen
		// density.
		int pad = ScreenUtil.dipToPx(context, 4);
		tagText.setPadding(pad * 2, pad, pad * 2, pad);
		tagView = tagText;
	}
}
