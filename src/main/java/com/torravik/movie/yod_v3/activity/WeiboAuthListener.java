/*
 * Receives Weibo SDK authorisation results in one of two modes, fixed by the constructor. With a
 * SinaAuthActivity, success passes the bundle as a JSON object, and failure or cancel passes an
 * AuthFalureResult of type "2". With a LoginAndRegestActivity, a valid token is stored together
 * with a UsersAPI for later profile fetches, and a PASSWORD_LOGIN request is sent through
 * ThirdPartyCallback.login. Failures in this mode go to onWeiboAuthFailure.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.vo.AuthFalureResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博 SSO 授权的结果：有效时用微博账号（authType 2，openId 为 uid）登录；取消或出错时结束登录流程。
 * 网页授权页（SinaAuthActivity）用时，结果交回该页。
 */
class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

	private final LoginAndRegestActivity activity;
	private final SinaAuthActivity web;

	WeiboAuthListener(LoginAndRegestActivity activity) {
		this.activity = activity;
		this.web = null;
	}

	/** 网页授权页：授权结果（回调地址的参数）以 JSON 交回 */
	WeiboAuthListener(SinaAuthActivity activity) {
		this.activity = null;
		this.web = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		if (web != null) {
			JSONObject json = new JSONObject();
			try {
				// Each value is read with getString, so a value that is not a string reads as null
				// and is left out of the JSON.
				for (String key : values.keySet()) {
					json.put(key, values.getString(key));
				}
			} catch (JSONException e) {
				// 键值都是文本
			}
			web.onAuthSuccess(json.toString());
			return;
		}
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		// A null or invalid token counts as failure and passes the bundle's code entry, or empty
		// text, to onWeiboAuthFailure.
		if (token == null || !token.isSessionValid()) {
			LoginAndRegestActivity.onWeiboAuthFailure(activity, values == null ? "" : values.getString("code", ""));
			return;
		}
		// openId and accessTokenId must be set before ThirdPartyCallback.login, which copies them
		// into the request. WeiboUserThread later calls usersApi.
		activity.accessToken = token;
		activity.usersApi = new UsersAPI(activity, ThirdPartyLogin.WEIBO_APP_KEY, token);
		activity.openId = token.getUid();
		activity.accessTokenId = token.getToken();
		activity.loginType = "2";
		ThirdPartyCallback.login(activity, activity.userInfoCallback);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (web != null) {
			// String.valueOf turns a null message into the text "null" instead of failing.
			web.onAuthFailure(new AuthFalureResult(String.valueOf(e.getMessage()), "2"));
			return;
		}
		LoginAndRegestActivity.onWeiboAuthFailure(activity, String.valueOf(e.getMessage()));
	}

	@Override
	public void onCancel() {
		if (web != null) {
			web.onAuthFailure(new AuthFalureResult("onCancel", "2"));
			return;
		}
		LoginAndRegestActivity.onWeiboAuthFailure(activity, "onCancel");
	}
}
