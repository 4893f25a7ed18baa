/*
 * Tapping the feedback item builds an a_2 for the activity and calls its c(); nothing else on this
 * page changes.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

/**
 * 关于页的“意见反馈”：打开友盟反馈（与设置页的反馈一项相同）。
 */
class FeedbackClickListener implements View.OnClickListener {

	private final AboutUsActivity activity;

	FeedbackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new com.umeng.fb.a_2(activity).c();
	}
}
