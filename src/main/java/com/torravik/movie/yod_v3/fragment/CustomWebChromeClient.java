/*
 * Handles fullscreen video for InformationDetailFrag by storing the WebView's custom view and
 * callback in that fragment's fields and showing the view in its fullscreenContainer;
 * onHideCustomView reverses onShowCustomView.
 */
package com.torravik.movie.yod_v3.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * 资讯页里的视频全屏：全屏视图放进界面的 fullscreen_custom_content，退出时拿掉。
 */
public class CustomWebChromeClient extends WebChromeClient {

	private final InformationDetailFrag frag;

	CustomWebChromeClient(InformationDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// One fullscreen view at a time: a second request is refused by telling its callback at
		// once that it was hidden.
		if (frag.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		frag.customView = view;
		frag.customViewCallback = callback;
		if (frag.fullscreenContainer != null) {
			frag.fullscreenContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frag.fullscreenContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHideCustomView() {
		if (frag.customView == null) {
			return;
		}
		// With no container the view was never added, so only the stored state is reset.
		if (frag.fullscreenContainer != null) {
			frag.fullscreenContainer.removeView(frag.customView);
			frag.fullscreenContainer.setVisibility(View.GONE);
		}
		frag.customView = null;
		if (frag.customViewCallback != null) {
			frag.customViewCallback.onCustomViewHidden();
		}
	}
}
