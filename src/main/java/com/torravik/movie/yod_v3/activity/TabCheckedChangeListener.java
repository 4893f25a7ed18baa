/*
 * Maps the bottom radio buttons to pages of SecondActivity2: home goes to 0, search to 3 and me to
 * 4. Any other checked id leaves the current page unchanged.
 */
package com.torravik.movie.yod_v3.activity;

import android.widget.RadioGroup;

import com.torravik.movie.yod_v3.R;

/**
 * 底部标签：首页 → 第 0 页，搜索 → 第 3 页（热门），我的 → 第 4 页。
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final SecondActivity2 activity;

	TabCheckedChangeListener(SecondActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_index_second_home) {
			activity.setCurrentPage(0);
		} else if (checkedId == R.id.rb_index_second_search) {
			// Search opens page 3, not page 1, so pages 1 and 2 are never selected by this
			// listener.
			activity.setCurrentPage(3);
		} else if (checkedId == R.id.rb_index_second_me) {
			activity.setCurrentPage(4);
		}
	}
}
