/*
 * Runs phone-number registration: the user enters a phone number, requests an SMS code, types the
 * code and a password, then submits. Each field gets its own text watcher, and onClick and
 * updateNextButton decide from the codeValid, phoneValid and passwordValid flags. Sending a code
 * checks the number locally and posts to SEND_CODE_URL through sendCodeCallback; startCountdown
 * then blocks sending and schedules countdownTask on handler, while resetCountdown and
 * enableSendCode restore the counter and the send flag. Submitting checks phone, code and password
 * in that order, encrypts the password twice and posts to REGISTER_URL through registerCallback.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.a.g;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.g.RegisterParams;
import com.torravik.movie.yod_v3.util.CryptoUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.RegedistVo;

public class RegestActivity
  extends BaseActivity
  implements View.OnClickListener, View.OnFocusChangeListener
{
  EditText phoneEdit;
  TextView phoneHint;
  TextView phoneError;
  EditText codeEdit;
  EditText passwordEdit;
  TextView passwordError;
  TextView sendCodeButton;
  TextView countdownSuffix;
  TextView codeEmptyHint;
  TextView nextButton;
  private TextView transferButton;
  private TextView countdownView;
  private View countdownLayout;
  private int screenHeight;
  private ViewGroup.LayoutParams layoutParams;
  private int screenWidth;
  Context context;
  /**
   * Accepts exactly 11 digits starting with 1 followed by 3, 5, 7 or 8: "13812345678" matches,
   * while "12812345678" and the ten-digit "1381234567" do not.
   */
  private String phonePattern = "^1[3578]\\d{9}$";
  

  boolean codeValid = false;
  

  boolean phoneValid = false;
  

  boolean passwordValid = false;
  

  /**
   * Cleared by startCountdown and set back to true by enableSendCode.
   */
  boolean canSendCode = true;
  

  /**
   * Seconds left on the code countdown; resetCountdown puts it back to 60.
   */
  int countdownSeconds = 60;
  
  private TextWatcher phoneWatcher = new PhoneWatcher2(this);
  private TextWatcher codeWatcher = new CodeWatcher2(this);
  private TextWatcher passwordWatcher = new PasswordWatcher2(this);
  
  private DataCallback2<String> sendCodeCallback = new SendCodeCallback2(this);
  /**
   * Created with the activity, so it posts countdownTask to the thread that built the activity and
   * the task can touch views.
   */
  Handler handler = new Handler();
  Runnable countdownTask = new CountdownRunnable(this);
  
  /**
   * Makes the field focusable, in touch mode too, before asking for focus, since requestFocus does
   * nothing on a view that cannot take focus.
   */
  static void focusEditText(EditText text)
  {
    text.setFocusable(true);
    text.setFocusableInTouchMode(true);
    text.requestFocus();
  }
  
  // The next button is enabled only once the code and the password are valid.
  static void updateNextButton(RegestActivity activity)
  {
    // phoneValid is not part of this check; onClick tests it separately when the button is
    // pressed.
    if ((activity.codeValid) && (activity.passwordValid)) {
      activity.nextButton.setEnabled(true);
      activity.nextButton.setBackgroundResource(R.drawable.bg_verify_code_enabled);
    } else {
      activity.nextButton.setEnabled(false);
      activity.nextButton.setBackgroundResource(R.drawable.bg_verify_code_default);
    }
  }
  
  /**
   * Returns the restored value, 60, so a caller can use it directly.
   */
  static int resetCountdown(RegestActivity activity)
  {
    activity.countdownSeconds = 60;
    return 60;
  }
  
  /**
   * Re-allows sending a code after a countdown and returns the new value, true.
   */
  static boolean enableSendCode(RegestActivity activity)
  {
    activity.canSendCode = true;
    return true;
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    g.a("RegestActivity");
    g.b(this);
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    g.b("RegestActivity");
    g.a(this);
  }
  private DataCallback2<RegedistVo> registerCallback = new RegisterCallback(this);
  
  @Override
  protected void loadViewLayout() {
    this.context = this;
    setContentView(R.layout.activity_regest);
    
    this.layoutParams = null;
    this.screenWidth = ScreenUtil.getScreenWidth(this);
    this.screenHeight = ScreenUtil.getScreenHeight(this);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_hint)).getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    // Heights here are fractions of 165 of the screen height in integer arithmetic: on a
    // 1920-pixel screen 10 / 165 gives 19200 / 165 = 116 pixels.
    this.layoutParams.height = (this.screenHeight * 10 / 165);
    
    this.layoutParams = ((RelativeLayout)findViewById(R.id.rl_reg_phone)).getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_reg_code)).getLayoutParams();
    this.layoutParams.height = (this.screenHeight * 11 / 165);
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.rl_reg_password)).getLayoutParams();
    this.layoutParams.height = (this.screenHeight * 11 / 165);
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.countdownLayout = findViewById(R.id.v_verify_code_background);
    this.layoutParams = this.countdownLayout.getLayoutParams();
    // On a 1920-pixel screen this strip is 9600 / 330 = 29 pixels high.
    this.layoutParams.height = (this.screenHeight * 5 / 330);
    this.countdownLayout.setVisibility(View.INVISIBLE);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_reg_message)).getLayoutParams();
    this.layoutParams.height = (this.screenHeight * 10 / 165);
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.layoutParams = ((LinearLayout)findViewById(R.id.ll_notice)).getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.nextButton = ((TextView)findViewById(R.id.tv_sure));
    this.nextButton.setOnClickListener(this);
    // Starts disabled; updateNextButton enables it once the code and password flags are both true.
    this.nextButton.setEnabled(false);
    this.layoutParams = this.nextButton.getLayoutParams();
    this.layoutParams.width = (this.screenWidth * 63 / 93);
    
    this.phoneEdit = ((EditText)findViewById(R.id.et_reg_phone));
    this.phoneEdit.setOnFocusChangeListener(this);
    this.phoneEdit.addTextChangedListener(this.phoneWatcher);
    
    this.phoneHint = ((TextView)findViewById(R.id.tv_reg_phone_number_hint));
    this.phoneError = ((TextView)findViewById(R.id.tv_reg_phone_number_error));
    this.phoneError.setVisibility(View.INVISIBLE);
    
    this.sendCodeButton = ((TextView)findViewById(R.id.tv_reg_send_code));
    this.sendCodeButton.setOnClickListener(this);
    this.sendCodeButton.setEnabled(false);
    
    this.codeEdit = ((EditText)findViewById(R.id.et_reg_code));
    this.codeEdit.setOnFocusChangeListener(this);
    this.codeEdit.addTextChangedListener(this.codeWatcher);
    
    this.countdownView = ((TextView)findViewById(R.id.tv_reg_countdown));
    this.countdownView.setVisibility(View.INVISIBLE);
    
    this.codeEmptyHint = ((TextView)findViewById(R.id.tv_reg_code_empty_hint));
    this.codeEmptyHint.setVisibility(View.INVISIBLE);
    
    this.countdownSuffix = ((TextView)findViewById(R.id.tv_reg_countdown_suffix));
    this.countdownSuffix.setVisibility(View.INVISIBLE);
    
    this.passwordEdit = ((EditText)findViewById(R.id.et_reg_password));
    this.passwordEdit.setOnFocusChangeListener(this);
    this.passwordEdit.addTextChangedListener(this.passwordWatcher);
    
    this.passwordError = ((TextView)findViewById(R.id.tv_reg_password_error));
    this.passwordError.setVisibility(View.INVISIBLE);
  }
  
  @Override
  protected void findViewById()
  {
    this.transferButton = ((TextView)findViewById(R.id.tv_switch_net));
    this.transferButton.setOnClickListener(this);
  }
  
  @Override
  protected void setListener()
  {
  }
  
  @Override
  protected void processLogic() {
	    tv_title.setText(R.string.title_regest);
	    // Adds the login-success action to the inherited filter and registers the inherited
	    // receiver with it.
	    this.filter.addAction("com.torravik.movie.all.loginsucc");
	    registerReceiver(this.mReceiver, this.filter);
	  }
  

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.tv_reg_send_code:
      if (ScreenUtil.isNetworkAvailable(this))
      {
        String phone = this.phoneEdit.getText().toString().trim();
        // The length test runs before the pattern, which on its own would also reject anything not
        // 11 characters long.
        int phoneLength = phone.toCharArray().length;
        if ((phoneLength != 11) || (!phone.matches(this.phonePattern))) {
          this.phoneError.setVisibility(View.VISIBLE);
          this.phoneHint.setVisibility(View.INVISIBLE);
          return;
        }
        // Disabled before the request goes out so repeated taps cannot send several codes while it
        // is in flight.
        this.sendCodeButton.setEnabled(false);
        this.sendCodeButton.setBackgroundResource(R.drawable.bg_verify_code_default);
        

        AddressUpdateResponse params = new AddressUpdateResponse();
        
        HttpRequest request = new HttpRequestImpl(this, ApiUrls.SEND_CODE_URL, params, false, true);
        
        request.addParam("source", "0").addParam("phone", phone);
        getDataFromServer(request, true, false, this.sendCodeCallback, "短信发送中....");
        
        // Moves focus to the code field so the user can type the code once it arrives.
        this.codeEdit.requestFocus();
      } else {
        ToastUtil.show(this, "网络未连接", new int[0]);
      }
      break;
    case R.id.tv_sure: 
      if (ScreenUtil.isNetworkAvailable(this)) {
        // Checks run in the order phone, code, password and stop at the first failure, showing
        // only that field's message.
        if (!this.phoneValid) {
          this.phoneHint.setVisibility(View.INVISIBLE);
          this.phoneError.setVisibility(View.VISIBLE);
          return;
        }
        
        if (!this.codeValid) {
          this.codeEmptyHint.setVisibility(View.VISIBLE);
          // An invalid code also hides the countdown views while the empty-code hint is shown.
          hideCountdown();
          return;
        }
        
        if (!this.passwordValid) {
          this.passwordError.setVisibility(View.VISIBLE);
          return;
        }
        
        // Made unclickable before the request so a second tap cannot submit twice.
        this.nextButton.setClickable(false);
        String name = this.passwordEdit.getText().toString();
        try {
          // The untrimmed password text goes through CryptoUtil.encrypt and that result is
          // encrypted again; if either call throws, the trace is printed and no request is sent.
          String password = CryptoUtil.encrypt(CryptoUtil.encrypt(name));
          

          RegisterParams params = new RegisterParams();
          HttpRequest request = new HttpRequestImpl(this, ApiUrls.REGISTER_URL, params, false, true);
          
          // Phone and code are sent untrimmed here, unlike the trimmed phone used for the
          // send-code request.
          request.addParam("phone", this.phoneEdit.getText().toString()).addParam("pwd", password).addParam("verifyCode", this.codeEdit.getText().toString());
          
          getDataFromServer(request, true, false, this.registerCallback, "加载中....");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        ToastUtil.show(getApplicationContext(), "网络未连接，请检查网络！", new int[0]);
      }
      break;
    case R.id.tv_switch_net: 
      if (ScreenUtil.isNetworkAvailable(this)) {
        Intent intent = new Intent(this, VersionTranfser.class);
        startActivity(intent);
      } else {
        ToastUtil.show(this, "网络异常，请检查网络", new int[0]);
      }
      break;
    }
  }
  

  @Override
  public void onFocusChange(View v, boolean hasFocus)
  {
    switch (v.getId()) {
    case R.id.et_reg_phone: 
      String phone = this.phoneEdit.getText().toString().trim();
      int phoneLength = phone.toCharArray().length;
      
      // Gaining focus shows the hint and hides the error; losing focus shows the error only for an
      // invalid number, so a valid number leaves the visibility as it was.
      if (hasFocus) {
        this.phoneHint.setVisibility(View.VISIBLE);
        this.phoneError.setVisibility(View.INVISIBLE);
      } else if ((phoneLength != 11) || (!phone.matches(this.phonePattern))) {
        this.phoneHint.setVisibility(View.INVISIBLE);
        this.phoneError.setVisibility(View.VISIBLE);
      }
      break;
    case R.id.et_reg_password: 
      int passwordLength = this.passwordEdit.getText().toString().trim().toCharArray().length;
      
      if (hasFocus) {
        this.passwordError.setVisibility(View.INVISIBLE);
        if (passwordLength == 5) {
          this.passwordError.setVisibility(View.VISIBLE);
        }
      } else if ((passwordLength > 0) && (passwordLength < 4)) {
        this.passwordError.setVisibility(View.VISIBLE);
      }
      
      break;
    }
  }
  
  /**
   * Enters the waiting state after a code request: the send button stays off, the countdown views
   * appear and countdownTask is posted to run once after 1000 ms; canSendCode stays false until
   * enableSendCode resets it.
   */
  protected final void startCountdown() {
    this.sendCodeButton.setEnabled(false);
    this.sendCodeButton.setBackgroundResource(R.drawable.bg_verify_code_default);
    this.countdownView.setVisibility(View.VISIBLE);
    this.countdownSuffix.setVisibility(View.VISIBLE);
    this.countdownLayout.setVisibility(View.VISIBLE);
    this.codeEmptyHint.setVisibility(View.INVISIBLE);
    
    this.handler.postDelayed(this.countdownTask, 1000L);
    this.canSendCode = false;
  }
  

  /**
   * Hides only the three countdown views; countdownSeconds, canSendCode and any posted
   * countdownTask are left as they are.
   */
  final void hideCountdown()
  {
    this.countdownView.setVisibility(View.INVISIBLE);
    this.countdownSuffix.setVisibility(View.INVISIBLE);
    this.countdownLayout.setVisibility(View.INVISIBLE);
  }
}
