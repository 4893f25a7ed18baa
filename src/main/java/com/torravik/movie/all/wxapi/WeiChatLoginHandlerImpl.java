/*
 * Singleton WeChat login handler that chains two string requests. onAuthUrl fetches the auth URL,
 * the first callback derives the user-info URL and calls requestUserInfo, and the second callback
 * delivers the parsed info to the listener stored here.
 */
package com.torravik.movie.all.wxapi;

import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.third.weichat.WechatLoginHandler;

public class WeiChatLoginHandlerImpl extends WechatLoginHandler{
	
	private static final String TAG = "WeiChatLoginHandlerImpl";
	/**
	 * Package-private so the callbacks can read it. There is one slot for the whole singleton, so
	 * each setter call replaces the previous listener.
	 */
	WeiChatLoginHandlerImpl$OnGetInfoSuccessListener onGetInfoSuccessListener;
	
	/**
	 * Created eagerly when the class loads, so getInstance always returns this same instance.
	 */
	private static WeiChatLoginHandlerImpl weiChatLoginHandler = new WeiChatLoginHandlerImpl();

	/**
	 * 单例模式实例化weiChatLoginHandler
	 */
	public static WeiChatLoginHandlerImpl getInstance() {
		return weiChatLoginHandler;
	}

	/**
	 * 设置onGetInfoSuccessListener
	 */
	public void setOnGetInfoSuccessListener(WeiChatLoginHandlerImpl$OnGetInfoSuccessListener onGetInfoSuccessListener) {
		this.onGetInfoSuccessListener = onGetInfoSuccessListener;
	}
	
	@Override
	protected void onAuthUrl(final String authUrl) {
		HttpRequests.requestUrlString(authUrl, new WeiChatLoginHandlerImpl$1(this));
	}
	
	final void requestUserInfo(String infoUrl){
		HttpRequests.requestUrlString(infoUrl, new WeiChatLoginHandlerImpl$2(this));
	}
}
