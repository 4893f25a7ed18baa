/*
 * Background thread that trades activity.weixinToken for an access token and openid at the WeChat
 * API, then fetches the user's nickname and avatar. On success it fills the activity's openId,
 * accessTokenId, loginType and authResult and sends WEIXIN_READY. Any exception, including a reply
 * without openid, sends WEIXIN_FAILED with its message. get performs a plain GET and parses the
 * body as JSON.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.vo.AuthSuccessResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 微信授权码（weixinToken）换 access_token 与 openid，再取微信用户资料（昵称、头像），
 * 然后经 LoginHandler 用微信账号（authType 3）登录。微信开放接口的地址取设置 wechat.baseUrl。
 */
class WeixinTokenThread extends Thread {

	private final LoginAndRegestActivity activity;

	WeixinTokenThread(LoginAndRegestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The system property wechat.baseUrl overrides the API root. It must end with a slash,
		// because the paths are appended directly.
		String base = System.getProperty("wechat.baseUrl", "https://api.weixin.qq.com/");
		try {
			JSONObject token = get(base + "sns/oauth2/access_token?appid=" + ThirdPartyLogin.WEIXIN_APP_ID
					+ "&code=" + URLEncoder.encode(activity.weixinToken, "UTF-8") + "&grant_type=authorization_code");
			// A reply without openid becomes an exception carrying errmsg, so it takes the same
			// failure path as a network error.
			if (!token.has("openid")) {
				throw new IllegalStateException(token.optString("errmsg"));
			}
			JSONObject user = get(base + "sns/userinfo?access_token=" + token.getString("access_token")
					+ "&openid=" + token.getString("openid"));
			// The activity fields are written only after both calls succeed, so a failure leaves
			// their earlier values in place.
			activity.openId = token.getString("openid");
			activity.accessTokenId = token.getString("access_token");
			activity.loginType = "3";
			activity.authResult = new AuthSuccessResult(activity.openId, "", user.optString("headimgurl"),
					user.optString("nickname"), "3");
			activity.handler.sendEmptyMessage(LoginHandler.WEIXIN_READY);
		} catch (Exception e) {
			activity.handler.obtainMessage(LoginHandler.WEIXIN_FAILED, String.valueOf(e.getMessage())).sendToTarget();
		}
	}

	/**
	 * HttpURLConnection's getInputStream throws for HTTP error statuses, and that exception
	 * reaches run's catch.
	 */
	private static JSONObject get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies until end of stream; with a non-empty buffer, read returns -1 rather than 0
			// at the end. The body is decoded as UTF-8 before parsing.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new JSONObject(out.toString("UTF-8"));
		} finally {
			// disconnect runs even when reading or parsing throws.
			c.disconnect();
		}
	}
}
