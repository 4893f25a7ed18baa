/*
 * Copies the loaded page's title into the artist-intro screen's title bar, and updates it each
 * time the WebView reports a new title.
 */
package com.torravik.movie.yod_v3.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** 艺人介绍网页：网页标题作为标题栏的文字 */
class IntoWebChromeClient extends WebChromeClient {

	private final ArttistDetailIntoActivity activity;

	IntoWebChromeClient(ArttistDetailIntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.tv_title.setText(title);
	}
}
