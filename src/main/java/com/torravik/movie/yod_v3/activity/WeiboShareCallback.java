/*
 * Adds nothing to ShareCallback; it only passes the context on.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;

/**
 * 腾讯微博分享的结果提示（与 QQ 的相同）。
 */
class WeiboShareCallback extends ShareCallback {

	WeiboShareCallback(Context context) {
		super(context);
	}
}
