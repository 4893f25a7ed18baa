/*
 * A WebViewClient that keeps navigation inside the WebView and shows the given ProgressDialog from
 * page start until page finish.
 */
package com.torravik.movie.yod_v3.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * MyWebView 的页面客户端：链接在本视图内打开，加载时显示转圈对话框，加载完收起。
 */
class PageLoadClient extends WebViewClient {

	private final ProgressDialog dialog;

	PageLoadClient(MyWebView view, ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView the URL is handled here, so it loads in this view and not
		// in another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!dialog.isShowing()) {
			try {
				// show() can throw once the window's activity is gone, so the error is swallowed.
				dialog.show();
			} catch (RuntimeException e) {
				// 界面已不在前台
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
