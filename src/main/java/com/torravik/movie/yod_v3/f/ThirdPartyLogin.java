/*
 * Starts third-party sign-in through the WeChat and Sina Weibo SDKs; QQ sign-in is only logged
 * here. loginWeixin registers the app id with the WeChat API, stops with a toast when the client
 * is missing, and otherwise sends an auth request whose answer arrives outside this class.
 * loginWeibo hands the caller's listener to an SsoHandler, which reports the result to it.
 */
package com.torravik.movie.yod_v3.f;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 第三方登录的 SDK 入口：微信（授权码经广播 get_weixin_token 回到登录页）、QQ、新浪微博（SSO 授权结果交给监听器）。
 */
public class ThirdPartyLogin {

	public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
	public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String WEIBO_REDIRECT_URL = "http://www.movieapp.example/callback.php";
	public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog";

	/** 向微信请求授权（snsapi_userinfo） */
	public void loginWeixin(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
		api.registerApp(WEIXIN_APP_ID);
		// Without the WeChat client installed there is nothing to send the request to, so the user
		// sees a toast instead.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show(context, "您还未安装微信客户端");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "yod_v3_login";
		api.sendReq(req);
	}

	/** QQ 登录由登录页的 Tencent 对象发起，这里只记下这次登录 */
	public void prepareQqLogin(Context context) {
		LogUtil.debug("ThirdPartyLogin", "QQ login from " + context.getClass().getSimpleName());
	}

	/** 新浪微博 SSO 授权 */
	public void loginWeibo(Context context, WeiboAuthListener listener) {
		AuthInfo authInfo = new AuthInfo(context, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE);
		// context must be an Activity; any other Context fails this cast with ClassCastException.
		new SsoHandler((Activity) context, authInfo).authorize(listener);
	}
}
