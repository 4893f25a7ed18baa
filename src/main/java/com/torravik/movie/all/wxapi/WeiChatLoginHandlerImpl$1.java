/*
 * Handles the response to the authorization URL. It extracts the user-info URL from the returned
 * string and passes it back to the handler, which issues the second request. A JSON failure is
 * logged and stops the chain. Network errors are ignored.
 */
package com.torravik.movie.all.wxapi;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.third.weichat.WechatLoginHandler;

import org.json.JSONException;

class WeiChatLoginHandlerImpl$1 extends HttpCallback<String> {
	final WeiChatLoginHandlerImpl this$0;

	WeiChatLoginHandlerImpl$1(WeiChatLoginHandlerImpl weichatloginhandlerimpl) {
		super();
		this$0 = weichatloginhandlerimpl;
	}

	@Override
	public void onError(Request request, Exception exception) {
	}

	@Override
	public void onResponse(String s) {
		try {
			final String accessUserInfoUrl = WechatLoginHandler.getAccessUserInfoUrl(s);
			this$0.requestUserInfo(accessUserInfoUrl);
		} catch (JSONException jsonexception) {
			Log.e("WeiChatLoginHandlerImpl", jsonexception.toString(),
					jsonexception);
		}
	}
}
