package com.jalrivia.playerui;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the next page of the first-time help; after the last page the help closes.
 */
final class FirstTimeNextListener implements View.OnClickListener {

	static final String[] PAGES = {"左右滑动屏幕，调节播放进度", "上下滑动屏幕，调节音量", "点击屏幕，显示或隐藏控制栏"};

	final FristTimeHelperActivity activity;
	private int page;

	FirstTimeNextListener(FristTimeHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		page++;
		if (page >= PAGES.length) {
			activity.finish();
			return;
		}
		((TextView) activity.findViewById(ViewIds.firstTimeText)).setText(PAGES[page]);
	}
}
