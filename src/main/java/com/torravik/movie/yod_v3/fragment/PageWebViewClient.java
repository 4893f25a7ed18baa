/*
 * Reacts to the WebView finishing a page by hiding the fragment's loading view and, for a
 * BaseActivity host, its full-page loading view, then injecting the image script.
 */
package com.torravik.movie.yod_v3.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravik.movie.yod_v3.activity.BaseActivity;

/**
 * 资讯页加载完：收起小菊花，给页面里的图片装上点击（imageload.js，点图打开图集）。
 */
class PageWebViewClient extends WebViewClient {

	private final InformationDetailFrag frag;

	PageWebViewClient(InformationDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (frag.loadingView != null) {
			frag.loadingView.hide();
		}
		// 专题详情在页面出来前显示整页的加载
		if (frag.getActivity() instanceof BaseActivity && ((BaseActivity) frag.getActivity()).mlv_loading != null) {
			((BaseActivity) frag.getActivity()).mlv_loading.hide();
		}
		// Runs on every onPageFinished call, so a reload injects the script again.
		InformationDetailFrag.injectImageScript(frag);
	}
}
