/*
 * Logs in through LoginAndRegestActivity against a backend started for each test. The phone login
 * fills the two fields and clicks login. On success the screen finishes and UserUtil holds the
 * user's id, token and nickname. On refusal the hint text shows the reason, and nothing is stored.
 * The QQ, Weibo and WeChat buttons each create a backend user with the openId and authType of that
 * sign-in; WeChat's answer passes through WXEntryActivity. SinaAuthActivity turns a redirect that
 * carries a code into an OK result holding that code as JSON.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.CryptoUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A registered user logs in with phone and password (the login page closes, the login is stored);
 * then the refusals: an empty field and a wrong password give their messages; then QQ and Weibo through
 * their sign-in stand-ins; the Weibo web sign-in page hands back the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3LoginTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	static LoginAndRegestActivity open() {
		return Robolectric.buildActivity(LoginAndRegestActivity.class).setup().get();
	}

	/**
	 * Fills both fields and clicks login. The result arrives later, so callers wait for the screen
	 * to finish or for the hint to change.
	 */
	static void logIn(LoginAndRegestActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.phone_input)).setText(phone);
		((EditText) login.findViewById(R.id.password_input)).setText(password);
		login.findViewById(R.id.login_button).performClick();
	}

	@Test
	public void phoneAndPasswordLogIn() throws Exception {
		// The user is stored with the password passed through CryptoUtil.encrypt twice. Logging in
		// with the plain "abcd" succeeds against that stored form.
		State.User u = backend.state.addUser("13800000001", CryptoUtil.encrypt(CryptoUtil.encrypt("abcd")), "影迷");
		LoginAndRegestActivity login = open();
		logIn(login, "13800000001", "abcd");
		waitFor(login::isFinishing);
		assertEquals(String.valueOf(u.id), UserUtil.getUserId(login));
		assertEquals(u.token, UserUtil.getToken(login));
		assertEquals("影迷", UserUtil.getNickname(login));
	}

	@Test
	public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
		backend.state.addUser("13800000002", CryptoUtil.encrypt(CryptoUtil.encrypt("abcd")), "");
		final LoginAndRegestActivity login = open();
		final TextView hint = (TextView) login.findViewById(R.id.hint_text);
		logIn(login, "13800000002", "");
		// An empty password is refused before any request: the hint is set at once, without a
		// wait.
		assertEquals("请输入密码", hint.getText().toString());
		logIn(login, "13800000002", "abce");
		// A wrong password is only refused after the server answers, so the hint is awaited. The
		// screen stays open and nothing is stored.
		waitFor(() -> "密码错误".equals(hint.getText().toString()));
		assertFalse(login.isFinishing());
		assertFalse(UserUtil.isLogin(login));
	}

	@Test
	public void qqAndWeiboLogInThroughTheirStandIns() throws Exception {
		LoginAndRegestActivity login = open();
		login.findViewById(R.id.qq_layout).performClick();
		waitFor(login::isFinishing);
		State.User qq = backend.state.user(Integer.parseInt(UserUtil.getUserId(login)));
		// authType 1 marks the QQ sign-in.
		assertEquals(1, qq.authType);

		// Clears the stored login so the second screen starts logged out.
		UserUtil.clearUserInfo(login);
		// Sets the Weibo account that the Weibo sign-in will return. Its id becomes the user's
		// openId.
		com.sina.weibo.sdk.WeiboService.setAccount("1000000777", "微博影迷");
		final LoginAndRegestActivity again = open();
		again.findViewById(R.id.weibo_layout).performClick();
		waitFor(again::isFinishing);
		State.User weibo = backend.state.user(Integer.parseInt(UserUtil.getUserId(again)));
		assertEquals("1000000777", weibo.openId);
		// The nickname reaches the backend record after the login itself, so it is awaited
		// separately.
		waitFor(() -> "微博影迷".equals(weibo.name));
	}

	@Test
	public void weixinLogsInThroughItsStandIn() throws Exception {
		LoginAndRegestActivity login = open();
		login.findViewById(R.id.weixin_layout).performClick();
		// The WeChat stand-in answers the v3 program's own entry, which hands the code to the login page.
		android.content.Intent answer = shadowOf(login.getApplication()).getNextStartedActivity();
		assertEquals(com.torravik.movie.yod_v3.wxapi.WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Building WXEntryActivity with the answer is what passes the code on to the still-open
		// login screen.
		Robolectric.buildActivity(com.torravik.movie.yod_v3.wxapi.WXEntryActivity.class, answer).setup();
		waitFor(login::isFinishing);
		State.User weixin = backend.state.user(Integer.parseInt(UserUtil.getUserId(login)));
		assertEquals(backend.state.wechatOpenId, weixin.openId);
		// authType 3 marks the WeChat sign-in.
		assertEquals(3, weixin.authType);
	}

	@Test
	public void weiboWebSignInHandsBackTheCode() {
		// An installed app is signed; the page sends the signature's hash.
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Gives the app package a signature so the sign-in page has one to hash.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new android.content.pm.Signature[] {new android.content.pm.Signature("3082")};
		SinaAuthActivity web = Robolectric.buildActivity(SinaAuthActivity.class).setup().get();
		android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.webview);
		// Feeding the redirect URL with a code to the web view client acts like the page
		// redirecting after sign-in. The activity then sets its result.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				com.torravik.movie.yod_v3.f.ThirdPartyLogin.WEIBO_REDIRECT_URL + "?code=c0de");
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(web).getResultCode());
		assertEquals("{\"code\":\"c0de\"}", shadowOf(web).getResultIntent().getStringExtra("json"));
	}
}
