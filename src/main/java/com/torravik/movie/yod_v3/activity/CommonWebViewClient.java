/*
 * Keeps every link clicked inside the embedded page in the same WebView instead of handing the URL
 * to another app.
 */
package com.torravik.movie.yod_v3.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内嵌网页里的链接在本页打开。
 */
class CommonWebViewClient extends WebViewClient {

	CommonWebViewClient(CommonWebViewActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL into this view and returns true, which tells the WebView the load is
		// already handled and should not be dispatched elsewhere.
		view.loadUrl(url);
		return true;
	}
}
