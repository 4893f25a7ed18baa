/*
 * Keeps link navigation inside the artist-intro WebView: every clicked URL loads in the same view,
 * and returning true tells the WebView the load is already handled.
 */
package com.torravik.movie.yod_v3.activity;

import android.webkit.WebViewClient;
import android.webkit.WebView;

/** 艺人介绍网页：链接在本页打开 */
class IntoWebViewClient extends WebViewClient {

	private final ArttistDetailIntoActivity activity;

	IntoWebViewClient(ArttistDetailIntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
