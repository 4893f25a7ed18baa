/*
 * Runs Sina Weibo OAuth2 authorization inside a WebView and returns the outcome to the calling
 * activity. processLogic builds the authorize URL from the app's package name and the MD5 of its
 * signing certificate, clears cookies and loads it. handleRedirectUrl parses a redirect URL's
 * query and fragment and routes the result to the WeiboAuthListener as either completion or an
 * exception. The activity ends through onAuthSuccess (RESULT_OK with the JSON) or onAuthFailure
 * (result code 1 with a cancel or failure type), and both clear the WebView cache first.
 * authListener is set in processLogic and webView in findViewById, so both must have run before a
 * redirect is handled.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboAuthException;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.utils.NetworkHelper;
import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.listener.AuthResultListener;
import com.torravik.movie.yod_v3.vo.AuthFalureResult;
import com.torravik.movie.yod_v3.vo.UserInfovo;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;

/**
 * 微博网页授权界面，授权结果通过 setResult 返回给调用的 Activity
 * 
 */
public class SinaAuthActivity extends BaseActivity implements AuthResultListener {
	WebView webView;
	UsersAPI usersApi;
	Oauth2AccessToken accessToken;
	WeiboAuthListener authListener;
	String tag = "SinaAuthActivity";
	LinearLayout loadingLayout;
	DataCallback2<UserInfovo> userInfoCallback = new UserInfoCallback(this);

	/** 处理授权回调地址：无错误时交给授权监听完成授权，否则通知异常 */
	void handleRedirectUrl(String url) {
		Bundle values = parseAuthResponse(url);
		// Keys come from both the query and the fragment. If either error or error_code is
		// present, the redirect counts as a failure, even when other keys are also present.
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		String errorDescription = values.getString("error_description");
		if (error == null && errorCode == null) {
			authListener.onComplete(values);
		} else {
			authListener.onWeiboException(new WeiboAuthException(errorCode, error, errorDescription));
		}
	}

	/**
	 * Returns the MD5 hex of the first signing certificate whose bytes are non-null. It returns
	 * null when the package is not found or no certificate qualifies; the result is sent as
	 * key_hash.
	 */
	private String getSignatureHash(Context context, String packageName) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			for (int i = 0; i < packageInfo.signatures.length; i++) {
				byte[] buf2 = packageInfo.signatures[i].toByteArray();
				if (null != buf2) {
					return md5Hex(buf2);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SinaAuthActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SinaAuthActivity");
		MobclickAgent.onPause(this);
	}

	// 以下是签名的 MD5 计算方法
	private final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private String md5Hex(byte[] encryptBytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(encryptBytes);
			byte[] bytes = md.digest();

			int j = bytes.length;
			// Each digest byte becomes two hex characters, so the 16-byte MD5 digest yields a
			// 32-character lowercase string.
			char[] buf = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = bytes[i];
				// The byte is sign-extended to int, so >>> 4 & 0xf isolates the high nibble. For
				// example, byte 0xAB (-85) widens to 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to
				// 0xA, giving 'a'; the low nibble then gives 'b'.
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
				buf[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
			// Any failure, including an unavailable MD5 algorithm, yields null rather than a
			// partial string.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null input, as from a URL with no query or fragment, gives an empty Bundle. Each pair is
	 * split on '=' and both sides are URL-decoded as UTF-8; a key without '=' maps to an empty
	 * string, and a repeated key keeps its last value. For "a=1&b" the result is a→"1" and b→"".
	 */
	private static Bundle parseUrlParams(String input) {
		Bundle parameters = new Bundle();
		if (input != null) {
			String array[] = input.split("&");
			for (String param : array) {
				String pairArray[] = param.split("=");
				try {
					String parameter = URLDecoder.decode(pairArray[0], "UTF-8");
					String value = pairArray.length > 1 ? URLDecoder.decode(pairArray[1], "UTF-8") : "";
					parameters.putString(parameter, value);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return parameters;
	}

	/**
	 * 解析链接中查询串和锚点里的参数，如果解析失败，会返回一个空Bundle
	 */
	static Bundle parseAuthResponse(String url) {
		Bundle params = null;
		try {
			URL u = new URL(url);
			params = parseUrlParams(u.getQuery());
			// Fragment parameters are merged after the query ones, so a key present in both takes
			// the fragment value.
			params.putAll(parseUrlParams(u.getRef()));
		} catch (MalformedURLException e) {
			params = new Bundle();
		}
		return params;
	}

	@Override
	public final void onAuthFailure(AuthFalureResult falure) {
		Intent intent = new Intent();
		// The caller reads type to tell a user cancel apart from other failures, since both share
		// result code 1.
		intent.putExtra("json", falure.toString());
		if (falure.message.equals("onCancel")) {
			intent.putExtra("type", "onCancel");
		} else {
			intent.putExtra("type", "onFalure");
		}
		setResult(1, intent);
		webView.clearCache(true);
		finish();
	}

	public final void onAuthSuccess(String json) {
		Intent intent = new Intent();
		intent.putExtra("json", json);
		setResult(RESULT_OK, intent);
		webView.clearCache(true);
		finish();
	}

	@Override
	public final void onComplete(Object result) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back is treated as a cancel: the caller receives type onCancel, and the key is
			// consumed so the default back handling does not also run.
			onAuthFailure(new AuthFalureResult("onCancel", "2"));
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.auth_sina);
	}

	@Override
	protected void findViewById() {
		webView = (WebView) findViewById(R.id.webview);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		authListener = new WeiboAuthListener(this);
		// 读取本地保存的微博授权信息
		accessToken = new Oauth2AccessToken();
		// Copies any saved uid, token and expiry from preferences into accessToken; empty strings
		// and 0 are used when nothing was saved.
		SharedPreferences pref = getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		accessToken.setUid(pref.getString("uid", ""));
		accessToken.setToken(pref.getString("access_token", ""));
		accessToken.setExpiresTime(pref.getLong("expires_in", 0L));
		accessToken.setExpiresTime(0L);
		WeiboParameters weiboParams = new WeiboParameters("YOUR_WEIBO_APP_KEY");
		weiboParams.put("client_id", "YOUR_WEIBO_APP_KEY");
		weiboParams.put("redirect_uri", "http://www.movieapp.example/callback.php");
		weiboParams
				.put("scope",
						"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Asks for an authorization code rather than a token, so a successful redirect carries a
		// code parameter.
		weiboParams.put("response_type", "code");
		weiboParams.put("display", "mobile");
		String pkgname = getPackageName();
		weiboParams.put("packagename", pkgname);
		String keyHash = getSignatureHash(this, pkgname);
		// keyHash is null when the signature lookup fails, and it is still put into the
		// parameters.
		weiboParams.put("key_hash", keyHash);
		String url_post = "https://open.weibo.cn/oauth2/authorize?"
				+ weiboParams.encodeUrl();
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 取消使用缓存
		webView.getSettings().setSavePassword(false); // 防止自动索要保存密码
		webView.setWebViewClient(new WeiboWebViewClient(this));
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVisibility(View.VISIBLE);
		// Cookies are cleared before loading so that an earlier Weibo login session in the WebView
		// is not reused.
		NetworkHelper.clearCookies(this);
		webView.loadUrl(url_post);
	}
}
