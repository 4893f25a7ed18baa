/*
 * Watches navigation in the Weibo web login. Any URL starting with the redirect address goes to
 * handleRedirectUrl instead of being loaded. The loading layout is hidden when a page finishes,
 * and a load error becomes an auth failure of type "2".
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.vo.AuthFalureResult;

/**
 * 新浪微博网页授权页：跳到回调地址时取出授权结果交给授权页，页面载完收起加载提示，载入出错算授权失败。
 */
class WeiboWebViewClient extends WebViewClient {

	private final SinaAuthActivity activity;

	WeiboWebViewClient(SinaAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(ThirdPartyLogin.WEIBO_REDIRECT_URL)) {
			activity.handleRedirectUrl(url);
			// Returning true keeps the WebView from loading the redirect address itself.
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Redirects that do not pass through shouldOverrideUrlLoading are caught here, stopped,
		// and handed over the same way.
		if (url.startsWith(ThirdPartyLogin.WEIBO_REDIRECT_URL)) {
			view.stopLoading();
			activity.handleRedirectUrl(url);
			return;
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity.loadingLayout != null) {
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Any load error, not only one on the authorisation page, ends the flow as a failure
		// carrying the error description.
		activity.onAuthFailure(new AuthFalureResult(description, "2"));
	}
}
