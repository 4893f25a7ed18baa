/*
 * Final step of the login chain: parses the user-info response into a WeChatLoginInfo and hands it
 * to the handler's listener.
 */
package com.torravik.movie.all.wxapi;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.third.model.WeChatLoginInfo;

class WeiChatLoginHandlerImpl$2 extends HttpCallback<String> {
	final WeiChatLoginHandlerImpl this$0;

	WeiChatLoginHandlerImpl$2(WeiChatLoginHandlerImpl weichatloginhandlerimpl) {
		super();
		this$0 = weichatloginhandlerimpl;
	}

	@Override
	public void onError(Request request, Exception exception) {
	}

	@Override
	public void onResponse(String s) {
		// The info stays null if parsing throws. The exception is logged, and the null check below
		// then skips the listener.
		WeChatLoginInfo weChatLoginInfo = null;
		try {
			weChatLoginInfo = this$0.parseUserInfo(s);
			(new StringBuilder()).append("parseUserInfo(result):")
					.append(weChatLoginInfo);
		} catch (Exception exception) {
			Log.e("WeiChatLoginHandlerImpl", exception.toString(), exception);
		}
		// The listener is called only when one is set and parsing produced a result.
		if (null != this$0.onGetInfoSuccessListener && null != weChatLoginInfo)
			this$0.onGetInfoSuccessListener.getUserInfo(weChatLoginInfo);
	}
}
