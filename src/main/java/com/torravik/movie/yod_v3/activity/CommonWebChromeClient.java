/*
 * Sets the title bar text of a CommonWebViewActivity to the title of each page its WebView
 * reports, by writing into the activity's tv_title.
 */
package com.torravik.movie.yod_v3.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的标题作为标题栏的文字。
 */
class CommonWebChromeClient extends WebChromeClient {

	private final CommonWebViewActivity activity;

	CommonWebChromeClient(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Called each time the loaded page reports a title, so following links keeps the bar in
		// step; a null title shows as empty text.
		activity.tv_title.setText(title);
	}
}
