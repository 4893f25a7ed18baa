/*
 * Runs a phone-based password reset: the user enters a phone number, requests an SMS verification
 * code, types a new password twice, then submits the phone, the code and the encrypted password to
 * the server. The watcher, callback and countdown objects are constructed with this activity. The
 * static helpers take the activity as a parameter and write its fields and views. onClick reads
 * canNext, isSentCode, canSubmit and b_equal_newpass to choose an error message or send a request.
 * checkCharge marks the code as sent and starts a one-second countdown on the handler.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.ResetPasswordVo;
import com.torravik.movie.yod_v3.util.CryptoUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.PersonInfoVo;

/**
 * Handles every tap and focus change itself by switching on the view id, so a new view needs both
 * a listener registration and a case here.
 */
public class FindPosswardActivity extends PreprocessActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private MyBackView mb_back;
	EditText je_phone, et_yzm;//输入电话号码，输入验证码
	private View divide;
	ViewGroup.LayoutParams mLayoutParams;
	private Button btn_finish;

	/**
	 * Screen size in pixels, filled in loadViewLayout; every sized block is a fraction of it, so
	 * showResetSuccess computes zero sizes if it runs earlier.
	 */
	int deviceWidth, deviceHeight;
	Context context;

	/**
	 * Accepts 11 digits that start with 1 followed by 3, 5, 7 or 8: 13812345678 passes,
	 * 12812345678 fails.
	 */
	String regex_phone = "^1[3758]\\d{9}$";//手机号码正则验证，以1开头的手机号码
	boolean isSentCode = false;//判断是否已经发送验证码
	boolean canSubmit = false;//判断能否提交
	boolean canNext = false;//判断能否下一步
	/**
	 * checkCharge clears it so no second code is requested during the countdown; enableSend sets
	 * it back.
	 */
	boolean canSend = true;//可以发送短信
	/**文本输入监控*/
	private TextWatcher phoneNumber = new PhoneNumberWatcher(this);//电话号码
	private TextWatcher codeNumber = new VerifyCodeWatcher(this);//验证码
	
	/**
	 * Starts true so that leaving a password field before typing never shows the mismatch message.
	 */
	boolean b_equal_newpass = true;//修改密码时，两次密码是否相等
	private TextWatcher editpass = new PasswordWatcher(this);//密码输入框
	
	private TextWatcher editpass_again = new ConfirmPasswordWatcher(this);//再次输入密码框
	
	private DataCallback2<PersonInfoVo> dataCallBack_2 = new ResetPasswordCallback(this);
	
	private DataCallback2<String> sendCodeCallBack = new SendCodeCallback(this);
	
	TextView sendCodeButton,
	countdownText,
	resendHint,
	passwordError;
	private TextView nextButton,         //下一步
	codeSentHint;
	View phoneHint,
	phoneError;

	EditText passwordEdit;
	EditText confirmEdit;

	/**
	 * Created on the thread that builds the activity, the main thread, so posted countdown ticks
	 * run where views may be touched.
	 */
	Handler handler = new Handler();

	/** 让输入框获取焦点 */
	static void focusEditText(EditText text) {
		// Focusable in touch mode is set first because otherwise requestFocus is refused while the
		// device is in touch mode.
		text.setFocusable(true);
		text.setFocusableInTouchMode(true);
		text.requestFocus();
	}

	static void saveLoginInfo(FindPosswardActivity activity, String first, String second) {
		UserUtil.saveLoginInfo(activity, first, second);
	}

	/** 显示重置密码成功的界面 */
	static void showResetSuccess(FindPosswardActivity activity) {
		// Swaps the form for the success panel, sized in 165ths of the height with integer
		// division: on a 1920-pixel-tall screen the head is 17*1920/165 = 197 pixels and the tip
		// 139.
		activity.findViewById(R.id.find_password_content).setVisibility(View.GONE);
		activity.findViewById(R.id.reset_success_content).setVisibility(View.VISIBLE);
		activity.mLayoutParams = ((RelativeLayout) activity.findViewById(R.id.reset_success_head)).getLayoutParams();
		activity.mLayoutParams.height = activity.deviceHeight * 17 / 165;
		activity.mLayoutParams = activity.findViewById(R.id.reset_success_space1).getLayoutParams();
		activity.mLayoutParams.height = activity.deviceHeight * 6 / 165;
		activity.mLayoutParams = activity.findViewById(R.id.reset_success_tip).getLayoutParams();
		activity.mLayoutParams.height = activity.deviceHeight * 12 / 165;
		activity.mLayoutParams = activity.findViewById(R.id.reset_success_space2).getLayoutParams();
		activity.mLayoutParams.height = activity.deviceHeight * 5 / 165;
		// Its click reaches onClick's goto_home case; its width is 63/93 of the screen, 731 pixels
		// on a 1080-wide screen.
		TextView gotoHome = (TextView) activity.findViewById(R.id.goto_home);
		gotoHome.setOnClickListener(activity);
		activity.mLayoutParams = gotoHome.getLayoutParams();
		activity.mLayoutParams.width = activity.deviceWidth * 63 / 93;
	}

	static int resetCountdown(FindPosswardActivity activity) {
		activity.countdownSeconds = 60;
		return 60;
	}

	static boolean enableSend(FindPosswardActivity activity) {
		activity.canSend = true;
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FindPosswardActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FindPosswardActivity");
		MobclickAgent.onPause(this);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void loadViewLayout() {
		context = this;
		// Must precede setContentView, because the platform rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.find_password);
		/***********适应手机屏幕的改变**************************** */
		mLayoutParams = null;
		deviceWidth = ScreenUtil.getScreenWidth(FindPosswardActivity.this);
		deviceHeight = ScreenUtil.getScreenHeight(FindPosswardActivity.this);
		
		LinearLayout mLn1 = (LinearLayout) findViewById(R.id.ui_head);
		mLayoutParams = mLn1.getLayoutParams();
		// Blocks take 63/93 of the width and a number of 165ths of the height; on a 1080x1920
		// screen this header is 731 by 116 pixels.
		mLayoutParams.width = deviceWidth * 63 / 93;
		mLayoutParams.height = deviceHeight * 10 / 165;
		
		RelativeLayout mLn2 = (RelativeLayout) findViewById(R.id.input_phonenumber);
		mLayoutParams = mLn2.getLayoutParams();
		mLayoutParams.width = deviceWidth * 63 / 93;
		mLayoutParams.height = deviceHeight * 8 / 165;

		LinearLayout mLn3 = (LinearLayout) findViewById(R.id.ln1);
		mLayoutParams = mLn3.getLayoutParams();
		mLayoutParams.height = deviceHeight * 11 / 165;
		mLayoutParams.width = deviceWidth * 63 / 93;

		LinearLayout mLn4 = (LinearLayout) findViewById(R.id.iv_select_phone_top);
		mLayoutParams = mLn4.getLayoutParams();
		mLayoutParams.height = deviceHeight * 11 / 165;
		mLayoutParams.width = deviceWidth * 63 / 93;

		this.divide = (View) findViewById(R.id.divide);
		mLayoutParams = divide.getLayoutParams();
		// 5/330 is half of 5/165, which is 29 pixels on a 1920-tall screen; checkCharge makes the
		// divider visible.
		mLayoutParams.height = deviceHeight * 5 / 330;
		divide.setVisibility(View.INVISIBLE);

		LinearLayout mLn5 = (LinearLayout) findViewById(R.id.iv_select_phone_bottom);
		mLayoutParams = mLn5.getLayoutParams();
		mLayoutParams.height = deviceHeight * 10 / 165;
		mLayoutParams.width = deviceWidth * 63 / 93;

		View verityLine = (View) findViewById(R.id.verityLine);
		mLayoutParams = verityLine.getLayoutParams();
		mLayoutParams.width = deviceWidth * 63 / 93;
		mLayoutParams.height = deviceHeight * 2 / 165;

		LinearLayout mLn6 = (LinearLayout) findViewById(R.id.ibtn_select_phone_verityNumber);
		mLayoutParams = mLn6.getLayoutParams();
		mLayoutParams.height = deviceHeight * 10 / 165;
		mLayoutParams.width = deviceWidth * 63 / 93;

		this.passwordError = (TextView) findViewById(R.id.password_error);
		mLayoutParams = passwordError.getLayoutParams();
		mLayoutParams.width = deviceWidth * 63 / 93;
		mLayoutParams.height = deviceHeight * 7 / 165;

		this.nextButton = (TextView) findViewById(R.id.ibtn_select_phone_next);
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(this);
		mLayoutParams = nextButton.getLayoutParams();
		mLayoutParams.width = deviceWidth * 63 / 93;
		mLayoutParams.height = deviceHeight * 8 / 165;

		//获取用户手机号码
		this.je_phone = (EditText) findViewById(R.id.et_phonenumber);
		je_phone.setOnFocusChangeListener(this);
		je_phone.addTextChangedListener(phoneNumber);
		
		this.phoneHint = (TextView) findViewById(R.id.phone_hint);
		this.phoneError = (TextView) findViewById(R.id.phone_error);
		phoneError.setVisibility(View.INVISIBLE);
		//发送验证码
		this.sendCodeButton = (TextView) findViewById(R.id.button_getverifynumber);
		sendCodeButton.setOnClickListener(this);
		// Starts disabled; onClick disables it again while a send request runs and re-enables it
		// when the number is rejected.
		sendCodeButton.setEnabled(false);
		
		//验证码
		this.et_yzm = (EditText) findViewById(R.id.et_verifynumber);
		et_yzm.setOnFocusChangeListener(this);
		et_yzm.addTextChangedListener(codeNumber);
		
		this.codeSentHint = (TextView) findViewById(R.id.code_sent_hint);
		codeSentHint.setVisibility(View.INVISIBLE);
		this.resendHint = (TextView) findViewById(R.id.resend_code_hint);
		resendHint.setVisibility(View.INVISIBLE);
		
		//计时
		this.countdownText = (TextView) findViewById(R.id.countdown);
		countdownText.setVisibility(View.INVISIBLE);
		
		//密码
		this.passwordEdit = (EditText) findViewById(R.id.password);
		passwordEdit.setOnFocusChangeListener(this);
		passwordEdit.addTextChangedListener(editpass);
		//再次输入密码
		this.confirmEdit = (EditText) findViewById(R.id.confirm_password);
		confirmEdit.setOnFocusChangeListener(this);
		confirmEdit.addTextChangedListener(editpass_again);
	}
	
	final void updateSubmitButton() {
		// Enables submit only when a code has been sent and canSubmit holds, swapping the
		// background so the gray look always matches the disabled state.
		if (isSentCode && canSubmit) {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.but_sel_main);
		} else {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.but_sel_main_gray);
		}
	}
	
	@Override
	protected void findViewById() {
		this.btn_finish = (Button) findViewById(R.id.btn_skip);
		btn_finish.setOnClickListener(this);
		mb_back = (MyBackView) findViewById(R.id.iv_back);
		mb_back.setOnClickListener(this);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		// tv_title, filter and mReceiver come from the base class; the login-success action is
		// added before the receiver is registered.
		super.processLogic();
		tv_title.setText("找回密码");
		filter.addAction("com.torravik.movie.all.loginsucc");
		registerReceiver(mReceiver, filter);
	}

	//处理控件点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_select_phone_next://下一步：重置密码
			// Checks run in order: network, a valid phone number (canNext), a sent code, then
			// canSubmit; the first check that fails shows its own message and nothing is sent.
			if(ScreenUtil.isNetworkAvailable(context)){
				
				if(!canNext){
					
					phoneError.setVisibility(View.VISIBLE);
					phoneHint.setVisibility(View.INVISIBLE);
				}else{
					
					if(!isSentCode){//判断是否已经发送验证码
						hideCountdownViews();
						resendHint.setVisibility(View.VISIBLE);
					}else{//判断密码与再次输入的密码是否匹配
						
						if(!canSubmit){
							// With canSubmit false, differing passwords get the mismatch text;
							// otherwise the too-short text is shown.
							if(!b_equal_newpass){
								passwordError.setText("密码输入不一致！");
								passwordError.setVisibility(View.VISIBLE);
							}else{
								passwordError.setText("新密码输入不足四位，请重新输入");
								passwordError.setVisibility(View.VISIBLE);
							}
						}else{
							
							String oldpass = passwordEdit.getText().toString();
							String md5password = null;
							try {
								// Encrypted twice with CryptoUtil.encrypt; if either call throws,
								// the trace is printed and a null pwd is still sent.
								md5password = CryptoUtil.encrypt(CryptoUtil.encrypt(oldpass));
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							ResetPasswordVo resetPwdVo = new ResetPasswordVo();
							/*创建对象*/
							HttpRequest httpRequest = new HttpRequestImpl(this,ApiUrls.RESET_PASSWORD,resetPwdVo,false,true);
							/*组装参数*/
							httpRequest
							.addParam("phone", je_phone.getText().toString().trim())
							.addParam("verifyCode", et_yzm.getText().toString().trim())
							.addParam("pwd", md5password);
							
							/*请求网络*/
							getDataFromServer(httpRequest, true,false,dataCallBack_2,"网络请求中");
						}
					}
				}
			}else{
				ToastUtil.show(getApplicationContext(), "网络未连接，请连接网络");}
			break;
		case R.id.button_getverifynumber://获取验证码
			if (ScreenUtil.isNetworkAvailable(context)) {
				// 网络良好时获取手机验证码
				String phone = je_phone.getText().toString().trim();
				// Requires length 11 plus the same digit pattern as regex_phone; an accepted
				// number disables the button so repeated taps cannot start parallel requests.
				if (phone.toCharArray().length != 11 || !phone.matches("^1[3578]\\d{9}$")) {
					ToastUtil.show(this, "手机号码有误");
					sendCodeButton.setEnabled(true);
				} else {
					sendCodeButton.setEnabled(false);
					AddressUpdateResponse info = new AddressUpdateResponse();
					// 创建对象,发送获取验证码
					HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.SEND_VERIFY_CODE, info, false, true);
					// 组装参数
					httpRequest.addParam("source", "1")
						.addParam("phone", phone);
					// 请求网络
					getDataFromServer(httpRequest, true,false,sendCodeCallBack,"短信发送中....");
				}
			} else
				ToastUtil.show(this, "网络未连接，请检查网络！");
			break;
			
		case R.id.iv_back://返回键
		case R.id.btn_skip://跳过
			this.setResult(RESULT_OK);
			this.finish();
			break;
		case R.id.goto_home://回到首页
			// Finishes this screen after starting SecondActivity2 so it does not stay beneath it
			// on the back stack.
			Intent intent = new Intent(this, SecondActivity2.class);
			intent.putExtra("GOTOHOME", "GOTOHOME");
			startActivity(intent);
			finish();
			break;
		}
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes with RESULT_OK like the back view and the skip button; the event is still passed
		// on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//android实体返回键
			this.setResult(RESULT_OK);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * isSentCode must be set before updateSubmitButton so that an already accepted password
	 * enables submit at once; the first tick runs one second later, and canSend blocks resends
	 * meanwhile.
	 */
	protected final void checkCharge() {
		codeSentHint.setVisibility(View.VISIBLE);
		countdownText.setVisibility(View.VISIBLE);
		divide.setVisibility(View.VISIBLE);
		resendHint.setVisibility(View.INVISIBLE);
		sendCodeButton.setBackgroundResource(R.drawable.but_sel_main_gray);
		
		isSentCode = true;
		updateSubmitButton();
		handler.postDelayed(countdownRunnable, 1000);//延迟减计时
		//倒计时期间不能重发
		canSend = false;
	}
	
	/**
	 * Undoes the first three visibility changes of checkCharge; onClick calls it when submit is
	 * tapped before any code was sent.
	 */
	final void hideCountdownViews() {
		codeSentHint.setVisibility(View.INVISIBLE);
		countdownText.setVisibility(View.INVISIBLE);
		divide.setVisibility(View.INVISIBLE);
	}
	
	int countdownSeconds = 60;
	//倒计时
	Runnable countdownRunnable = new CountdownRunnable(this);

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Fields clear their message on gaining focus and validate on losing it; the confirm field
		// validates on both.
		switch (v.getId()) {
			case R.id.et_phonenumber:
				String phone = je_phone.getText().toString().trim();
				int phoneNumberLength = phone.toCharArray().length;
				if (hasFocus) {
					phoneHint.setVisibility(View.INVISIBLE);
					phoneError.setVisibility(View.INVISIBLE);
				} else {
					// Leaving the field with 1381234567 (10 digits) shows phoneError; a valid
					// number leaves both views as they were.
					if (phoneNumberLength != 11 || !phone.matches(regex_phone)) {
						phoneHint.setVisibility(View.INVISIBLE);
						phoneError.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.password:
				int oldPasswordLength = passwordEdit.getText().toString().trim().toCharArray().length;
				if (hasFocus) {
					passwordError.setVisibility(View.INVISIBLE);
				} else {
					// An empty field is not flagged; 1 to 3 characters, such as abc, show the
					// too-short text, and only a long enough password reports a mismatch.
					if (oldPasswordLength > 0 && oldPasswordLength < 4) {
						passwordError.setText("密码输入不足四位，请重新输入");
						passwordError.setVisibility(View.VISIBLE);
					} else if(b_equal_newpass == false){
						
						passwordError.setText("密码输入不一致");
						passwordError.setVisibility(View.VISIBLE);
					}
				}
				break;
			case R.id.confirm_password:
				// Measures the trimmed text of passwordEdit, so an empty or 1 to 3 character first
				// password shows the too-short text on any focus change here.
				int confirmPasswordLength = passwordEdit.getText().toString().trim().toCharArray().length;
				if (confirmPasswordLength < 4) {
					passwordError.setText("密码输入不足四位，请重新输入");
					passwordError.setVisibility(View.VISIBLE);
				} else if(b_equal_newpass == false){
					passwordError.setText("密码输入不一致");
					passwordError.setVisibility(View.VISIBLE);
				}
				break;
		}
		
	}
	
}
