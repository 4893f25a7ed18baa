/*
 * Sets the wants page title from the reply text. A null or empty title leaves the current title
 * unchanged.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 回复原文里的标题：有就显示在标题栏。
 */
class MyWantsTitleCallback implements DataCallback2<String> {

	private final MyWantsActivity activity;

	MyWantsTitleCallback(MyWantsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, String response) {
		if (response != null && response.length() > 0) {
			activity.tv_title.setText(response);
		}
	}
}
