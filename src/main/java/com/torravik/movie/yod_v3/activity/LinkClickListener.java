/*
 * Clickable span for a URL in a message body; a tap opens that URL in the app's web view screen,
 * passed as the WEB_URL extra.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 消息正文里的链接：在应用的网页界面（CommonWebViewActivity，WEB_URL）打开。
 */
class LinkClickListener extends ClickableSpan {

	private final NotifyMessageActivity activity;
	private final String url;

	LinkClickListener(NotifyMessageActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		// The target is named by a class-name string, so renaming CommonWebViewActivity is not
		// caught at compile time.
		intent.setClassName(activity, "com.torravik.movie.yod_v3.activity.CommonWebViewActivity");
		intent.putExtra("WEB_URL", url);
		activity.startActivity(intent);
	}
}
