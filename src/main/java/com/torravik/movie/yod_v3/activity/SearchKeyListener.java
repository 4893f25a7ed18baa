/*
 * Pressing Enter on the input of DiscoverSearchActivity runs search. Search joins the tag names
 * and the typed text with "+" in keywordBuffer and opens the results, or prompts when everything
 * is empty.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 输入框上按回车：用输入框前的标签和输入的文字（以 + 相连）打开搜索结果。
 */
class SearchKeyListener implements View.OnKeyListener {

	private final DiscoverSearchActivity activity;

	SearchKeyListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half of Enter is handled, so one press searches once; all other keys
		// fall through.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		search(activity);
		return true;
	}

	/** 标签与输入的文字以 + 相连；都为空时提示输入 */
	static void search(DiscoverSearchActivity activity) {
		// The buffer is reset first so that keywords from an earlier search do not carry over; for
		// example, tags A and B with input c give "A+B+c", and empty tag names are skipped.
		activity.keywordBuffer = "";
		for (SearchTag tag : activity.searchTags) {
			if (tag.name.length() > 0) {
				DiscoverSearchActivity.appendKeyword(activity, activity.keywordBuffer.length() > 0 ? "+" + tag.name : tag.name);
			}
		}
		String input = activity.searchInput.getText().toString().trim();
		if (input.length() > 0) {
			DiscoverSearchActivity.appendKeyword(activity, activity.keywordBuffer.length() > 0 ? "+" + input : input);
		}
		if (activity.keywordBuffer.length() == 0) {
			activity.showToast("请输入搜索内容");
			return;
		}
		DiscoverSearchActivity.startSearchResult(activity, activity.keywordBuffer);
	}
}
