/*
 * Login screen offering phone-and-password login plus WeChat, QQ and Weibo login. A click on a
 * third-party entry records authType (1 QQ, 2 Weibo, 3 WeChat), sets loginInProgress and starts
 * that SDK's flow. Each flow comes back a different way: QQ and Weibo through listener objects,
 * and WeChat through a "get_weixin_token" broadcast handled in onBroastReceived. Weibo user JSON
 * is parsed into an AuthSuccessResult and posted through submitUserInfo. processLogic registers
 * the receiver, creates the QQ and WeChat SDK instances and sizes every view against a
 * 1080-pixel-wide design. The static helpers let the separate listener classes reach this
 * activity's fields and its private methods.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.g.PasswordLoginRequest;
import com.torravik.movie.yod_v3.util.DialogUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.AuthFalureResult;
import com.torravik.movie.yod_v3.vo.AuthSuccessResult;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.UserInfovo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆和注册页面
 */
public class LoginAndRegestActivity extends PreprocessActivity implements
		View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Static, so one value is shared by all instances; onDestroy copies it into the "giveDays"
	 * extra when it opens RegestToastActivity.
	 */
	public static int giveDays = 0;

	private LinearLayout weixinLayout;// 微信登录布局
	private ImageView weixinIcon;// 微信登录图标
	private LinearLayout qqLayout;// QQ登录布局
	private ImageView qqIcon;// QQ登录图标
	private LinearLayout weiboLayout;// 微博登录布局
	private ImageView weiboIcon;// 微博登录图标
	private ImageView logoImage;// logo显示
	private View divider;// 分割线
	private RelativeLayout phoneLayout;// 手机号与密码布局
	private LinearLayout bottomLayout;// 底部登录的微信/QQ/微博布局

	TextView loginButton, hintText;// 登录 、提示文字
	private TextView registerButton, findPasswordView;// 注册、忘记密码

	EditText  phoneInput, passwordInput; //输入框

	private int screenWidth, screenHeight; //屏幕尺寸
	
	private IWXAPI wxApi;//微信登录API
	String weixinToken;//微信登录返回TOKEN
	private QQAuth qqAuth;//QQ登录API
	
	/**
	 * Set true when a third-party login is clicked; cleared when Weibo reports an outcome and at
	 * the start of processLogic.
	 */
	boolean loginInProgress;//是否是登录流程
	/**
	 * Sent as the string "authType" parameter of the password login request; processLogic and
	 * resetAuthType set it back to 0.
	 */
	int authType;//1:QQ,2:微博,3:微信
	//手机号监听
	private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
	/**
	 * Both flags are read by updateLoginButton, which swaps the login button background.
	 */
	boolean phoneFilled = false, passwordFilled = false;

	//密码输入监听
	private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	Tencent tencent;//腾讯QQ登录SDK
	private ThirdPartyLogin thirdPartyLogin;//第三方登录SDK
	private DataCallback2<String> uploadCallback = new UploadUserInfoCallback(this);
	String accessTokenId, openId;
	/**
	 * Static one-shot flag: onDestroy clears it as it opens RegestToastActivity, so the screen
	 * appears once per setting.
	 */
	public static boolean showRegestToast = false;
	Handler handler = new LoginHandler(this);
	private DataCallback2<UserInfovo> loginCallback = new PasswordLoginCallback(this);
	Context activityContext;
	public DataCallback2<UserInfovo> userCallback = new UserInfoCallback(this);
	DataCallback2<UserInfovo> userInfoCallback = new ThirdPartyCallback(this);
	DataCallback2<UserInfovo> accountCallback = new AccountCallback(this);

	String loginType;
	String logTag = "LoginAndRegestActivity";
	Oauth2AccessToken accessToken;
	UsersAPI usersApi;
	AuthSuccessResult authResult;

	static void showDialog(LoginAndRegestActivity activity, String title, String message) {
		DialogUtil.show(activity, title, message);
	}

	/**
	 * submitUserInfo is private, so this static wrapper is how the callback classes in this
	 * package trigger the upload.
	 */
	static void submitAuthResult(LoginAndRegestActivity activity, AuthSuccessResult result) {
		activity.submitUserInfo(result);
	}

	// 手机号和密码都已填写时切换登录按钮背景
	static void updateLoginButton(LoginAndRegestActivity activity) {
		// The enabled background needs both fields filled; if either is empty, the normal
		// background is used.
		if (activity.phoneFilled && activity.passwordFilled) {
			activity.loginButton.setBackgroundResource(R.drawable.login_btn_enabled);
		} else {
			activity.loginButton.setBackgroundResource(R.drawable.login_btn_normal);
		}
	}

	static void startWeiboUserThread(LoginAndRegestActivity activity, String param) {
		new WeiboUserThread(activity, param).start();
	}

	// 微博授权失败
	static void onWeiboAuthFailure(LoginAndRegestActivity activity, String error) {
		// Cancelling and failing differ only in the toast: "onCancel" gives "登录取消", anything else
		// gives "登录失败". Both clear loginInProgress, and both send the same failure event
		// afterwards.
		if (new AuthFalureResult(error, "2").message.equals("onCancel")) {
			ToastUtil.show(activity, "登录取消", new int[0]);
			activity.loginInProgress = false;
		} else {
			ToastUtil.show(activity, "登录失败", new int[0]);
			activity.loginInProgress = false;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("type", "新浪登陆");
		map.put("result", "登陆失败");
		com.umeng.a.g.a(activity.activityContext, "log_in", map);
	}

	// 微博授权成功，解析用户信息后提交
	static void onWeiboAuthSuccess(LoginAndRegestActivity activity, String userJson) {
		// loginType "2" matches the Weibo value of authType.
		activity.loginInProgress = false;
		if (activity != null && !activity.isFinishing()) {
			ToastUtil.show(activity, "正在为您登录...", new int[]{1000});
		}
		activity.loginType = "2";
		// A missing "idstr", "screen_name" or "avatar_large" key throws JSONException. In that
		// case nothing is submitted and no success event is sent, but loginInProgress has already
		// been cleared.
		try {
			JSONObject object = new JSONObject(userJson);
			String uid = object.getString("idstr");
			String screenName = object.getString("screen_name");
			String avatar = object.getString("avatar_large");
			AuthSuccessResult result = new AuthSuccessResult(uid, "", avatar, screenName, "2");
			LogUtil.debug(activity.logTag, "authSuccessResult: " + result.toString());
			activity.submitUserInfo(result);
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "新浪登陆");
			map.put("result", "登陆成功");
			com.umeng.a.g.a(activity.activityContext, "log_in", map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 as well as storing it, so a caller can use the reset as an expression.
	 */
	static int resetAuthType(LoginAndRegestActivity activity) {
		activity.authType = 0;
		return 0;
	}

	/**
	 * 密码登陆请求
	 * 
	 * @param telephone
	 * @param password
	 */
	protected final void loginWithPassword(String telephone, String password) {//密码登陆
		// The third-party token fields are sent empty. authType carries whatever value the last
		// click or reset left, so after a plain open it is 0. The result arrives in loginCallback
		// while the "登陆中...." progress text shows.
		PasswordLoginRequest passwardLoginResponse = new PasswordLoginRequest();
		HttpRequest request = new HttpRequestImpl(LoginAndRegestActivity.this,
				ApiUrls.PASSWORD_LOGIN, passwardLoginResponse, false, true);
		request.addParam("phone", telephone).addParam("pwd", password)
				.addParam("authType", authType+"").addParam("access_tokenid", "").addParam("openId", "");

		getDataFromServer(request, true, false, loginCallback, "登陆中....");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng 统计
		com.umeng.a.g.a(logTag);
		com.umeng.a.g.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b(logTag);
		com.umeng.a.g.a(this);
	}

	/**
	 * 重写处理点击监听
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// WeChat: nothing returns here. The token comes back later through the "get_weixin_token"
		// broadcast.
		case R.id.weixin_layout:// 微信登录
			loginInProgress = true;
			authType = 3;
			thirdPartyLogin = new ThirdPartyLogin();
			thirdPartyLogin.loginWeixin(activityContext);

			break;
		// QQ: a login with scope "all" starts only when the SDK has no valid session. With a valid
		// session this click only logs out, and loginInProgress stays true.
		case R.id.qq_layout:// QQ登录
			authType = 1;
			loginInProgress = true;
			thirdPartyLogin = new ThirdPartyLogin();
			thirdPartyLogin.prepareQqLogin(activityContext);
			QQLoginListener loginListener = new QQLoginListener(this);
			Tencent qqTencent = tencent;
			if (!qqTencent.isSessionValid()) {
				// 这里启动qq 登陆
				qqTencent.login(this, "all",
						new QQLoginUiListener(this, this, qqTencent, loginListener));
				break;
			}
			qqTencent.logout(this);

			break;
		case R.id.weibo_layout:// 微博登录
			loginInProgress = true;
			authType = 2;
			thirdPartyLogin = new ThirdPartyLogin();
			thirdPartyLogin.loginWeibo(activityContext, new WeiboAuthListener(this));

			break;
		case R.id.register_text:// 跳转至注册界面
			intent = new Intent(this, RegestActivity.class);
			// Request code 106. Its result passes through onActivityResult, which offers every
			// result to ssoHandler first.
			this.startActivityForResult(intent, 106);
			break;
		
			
		case R.id.find_password:// 忘记密码
			intent = new Intent(this, FindPosswardActivity.class);
			// Forwards the inherited player parameters so the password recovery screen receives
			// them as extras.
			intent.putExtra("player_params_type", playerParamsType);
			intent.putExtra("player_params_data", playerParams);
			this.startActivity(intent);

			break;
		
		case R.id.login_back_btn:// 关闭当前页面
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Weibo SSO completes through activity results, so every result is handed to ssoHandler
		// whenever it is set.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//第三方授权成功后向后台提交用户信息
	private void submitUserInfo(AuthSuccessResult authResult) {
		AddressUpdateResponse response = new AddressUpdateResponse();
		HttpRequest request = new HttpRequestImpl(
				LoginAndRegestActivity.this,
				ApiUrls.UPDATE_USER_INFO, response,
				false, true);
		// The nickname is URL-encoded as UTF-8 and faceUrl is sent as is. An encoding exception
		// would skip both parameters, because encode runs before either addParam call.
		try {
			request.addParam("nickname",
					URLEncoder.encode(authResult.nickName, "utf-8")).addParam(
					"faceUrl", authResult.header);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		getDataFromServer(request, false, false,
				uploadCallback, "加载中....");
	}

	@Override
	protected void loadViewLayout() {
		// Kept as a field for the SDK calls and event logging done from the listener classes.
		activityContext = this;
		setContentView(R.layout.yod_v3_activity_login);

		screenWidth = ScreenUtil.getScreenWidth(this);//屏幕的尺寸
		screenHeight = ScreenUtil.getScreenHeight(this);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		super.processLogic();
		// A "from" extra equal to "baseActivity" marks an expired session: it shows a toast and
		// sets MovieDetailsActivity.loginExpired.
		if (getIntent().getStringExtra("from")!=null && getIntent().getStringExtra("from").equals("baseActivity")) {
			ToastUtil.show(this, "您的登录已失效,请重新登录",
					new int[]{1000});
			MovieDetailsActivity.loginExpired = true;
		}
		// Defaults to "" so that onBroastReceived can compare it against the empty string without
		// a null check.
		favorableCode = getIntent().getStringExtra("FavorableCode") == null ? "" : getIntent().getStringExtra("FavorableCode");
		loginInProgress = false;
		authType = 0;
		
		// filter and mReceiver are inherited. These two actions are the ones onBroastReceived
		// handles.
		filter.addAction("com.torravik.movie.all.loginsucc");
		filter.addAction("get_weixin_token");

		registerReceiver(mReceiver, filter);

		// 注册QQ
		qqAuth = QQAuth.createInstance(ApiUrls.QQ_APP_ID,
				getApplicationContext());
		tencent = Tencent.createInstance(ApiUrls.QQ_APP_ID,
				this);

		// 注册微信
		wxApi = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID_PLACEHOLDER", true);
		wxApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
		
		
		// Every size below is design pixels × width / 1080, using integer division. On a
		// 720-pixel-wide screen, for example, 984 gives 656 and 120 gives 80. The logo uses the
		// ScreenUtil width stored in the field, while the other views use this DisplayMetrics
		// local.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		logoImage = (ImageView) findViewById(R.id.logo_image);
		ViewGroup.LayoutParams lp = logoImage.getLayoutParams();
		lp.width = this.screenWidth * 160 / 1080;
		lp.height = this.screenWidth * 160 / 1080;

		hintText = (TextView) findViewById(R.id.hint_text);
		lp = hintText.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;

		phoneInput = (EditText) findViewById(R.id.phone_input);
		phoneInput.addTextChangedListener(phoneWatcher);
		phoneInput.setOnFocusChangeListener(this);
		lp = phoneInput.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;
		lp.height = screenWidth * 120 / 1080;
		phoneInput.setHintTextColor(Color.parseColor("#cfffffff"));

		divider = findViewById(R.id.divider);
		lp = divider.getLayoutParams();
		lp.height = screenWidth * 24 / 1080;

		passwordInput = (EditText) findViewById(R.id.password_input);
		passwordInput.setOnFocusChangeListener(this);
		passwordInput.addTextChangedListener(passwordWatcher);
		lp = passwordInput.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;
		lp.height = screenWidth * 120 / 1080;
		passwordInput.setHintTextColor(Color.parseColor("#cfffffff"));

		findPasswordView = (TextView) findViewById(R.id.find_password);
		findPasswordView.setOnClickListener(this);

		loginButton = (TextView) findViewById(R.id.login_button);
		lp = loginButton.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;

		lp = findViewById(R.id.line_view).getLayoutParams();
		lp.height = screenWidth * 48 / 1080;

		phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
		lp = phoneLayout.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;

		lp = findViewById(R.id.space_view1).getLayoutParams();
		lp.height = screenWidth * 96 / 1080;

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		lp = bottomLayout.getLayoutParams();
		lp.width = screenWidth * 984 / 1080;

		qqLayout = (LinearLayout) findViewById(R.id.qq_layout);
		qqLayout.setOnClickListener(this);

		qqIcon = (ImageView) findViewById(R.id.qq_icon);
		lp = qqIcon.getLayoutParams();
		lp.width = screenWidth * 75 / 1080;
		lp.height = screenWidth * 75 / 1080;

		weixinLayout = (LinearLayout) findViewById(R.id.weixin_layout);
		weixinLayout.setOnClickListener(this);

		weixinIcon = (ImageView) findViewById(R.id.weixin_icon);
		lp = weixinIcon.getLayoutParams();
		lp.width = screenWidth * 75 / 1080;
		lp.height = screenWidth * 75 / 1080;

		weiboLayout = (LinearLayout) findViewById(R.id.weibo_layout);
		weiboLayout.setOnClickListener(this);

		weiboIcon = (ImageView) findViewById(R.id.weibo_icon);
		lp = weiboIcon.getLayoutParams();
		lp.width = screenWidth * 75 / 1080;
		lp.height = screenWidth * 75 / 1080;

		registerButton = (TextView) findViewById(R.id.register_text);
		registerButton.setOnClickListener(this);

		findViewById(R.id.login_back_btn).setOnClickListener(this);
		// 登录
		loginButton.setOnClickListener(new LoginClickListener(this));
		tv_title.setText(getString(R.string.title_login));
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		

		// The flag is cleared before the activity starts, so a second destroy does not show the
		// registration screen again.
		if (showRegestToast) {
			showRegestToast = false;
			Intent i = new Intent(this, RegestToastActivity.class);
			i.putExtra("giveDays", giveDays);
			startActivity(i);
		}
	
		
	}

	private String favorableCode;
	SsoHandler ssoHandler;

	@Override
	protected void onBroastReceived(Intent intent) {
		
		String action = intent.getAction();
		LogUtil.debug("Login broatcast: ", action);
		// A WeChat token is used only when "result" is "0"; any other result is ignored. The token
		// is stored in weixinToken before WeixinTokenThread starts, which picks it up from this
		// activity.
		if (action.equals("get_weixin_token")) {
			String result = intent.getStringExtra("result");
			if (result.equals("0")) {
				weixinToken = intent.getStringExtra("token");

				new WeixinTokenThread(this).start();
			}
		} else if (action.equals("com.torravik.movie.all.loginsucc")) {
			// A non-empty favorableCode opens MemberCenterNewActivity first; handleIntent runs in
			// either case.
			if(!"".equals(favorableCode)){
				LogUtil.info("FavorableCode", "favorableCode:"+favorableCode);
				startActivity(new Intent(this, MemberCenterNewActivity.class));
			}
			handleIntent(intent);
			
		}
	}
	
	/**
	 * 输入框焦点监听，两个输入框获得到焦点时，隐藏提示文字
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The hint is hidden when either input gains focus; nothing here shows it again when focus
		// is lost.
		switch (v.getId()) {
		case R.id.password_input:
		case R.id.phone_input:
			if (hasFocus) {
				hintText.setVisibility(View.INVISIBLE);
			}

			break;
		default:
			break;
		}

	}

}
