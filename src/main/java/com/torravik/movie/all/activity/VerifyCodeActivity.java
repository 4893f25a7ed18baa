/*
 * Runs the verification-code step for a phone number passed in the intent. A 50-second countdown
 * gates the resend button, and the submit button shows only while the input is non-empty.
 * Submitting sends the typed code to PhoneNumRegister.do when actionType is 1, or to UpdatePwd.do
 * when it is 2. Replies are handled by separate callback classes that receive this activity. The
 * activity adds itself to the application's activities list in onCreate and removes itself in
 * onDestroy.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;

public class VerifyCodeActivity extends BaseActivity {
    /**
     * Read from the "phone_number" extra; it is shown on screen and sent as the phone parameter in
     * the resend and both submit requests.
     */
    String phoneNumber;
    /**
     * Read from the "actionType" extra with 2 as the default. It selects the submit endpoint and
     * is sent as the resend reqType; any value other than 1 or 2 makes submit do nothing.
     */
    int actionType;
    LoadingView loadingView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.tv_headRight)
    TextView tvHeadRight;
    @Bind(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_countDown)
    TextView tvCountDown;
    @Bind(R.id.tv_commitVerifyCode)
    TextView tvCommitVerifyCode;
    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.et_inputVerifyCode)
    EditText etInputVerifyCode;
    /**
     * Replaced by a new timer on every startCountDown call.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);
        // Paired with the removal in onDestroy.
        YOUApplication.getInstance().activities.add(this);
        loadingView = new LoadingView(this);
        phoneNumber = getIntent().getStringExtra("phone_number");
        // Without the "actionType" extra the screen follows the UpdatePwd.do path.
        actionType = getIntent().getIntExtra("actionType", 2);
        
        tvTitleHead.setText("验证码");
        tvPhoneNumber.setText("+86 " + phoneNumber);

        // The countdown starts as soon as the screen opens.
        startCountDown();

        etInputVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides submit again, and a single typed character shows it.
                if (TextUtils.isEmpty(s.toString())) {
                    tvCommitVerifyCode.setVisibility(View.GONE);
                } else {
                    tvCommitVerifyCode.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_countDown, R.id.tv_commitVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_countDown:
                // Resend restarts the 50 s countdown and disables the button until onFinish
                // re-enables it. The toast is shown before the request returns; ResendCodeCallback
                // answers the reply's code.
                startCountDown();
                tvCountDown.setEnabled(false);
                tvLast.setVisibility(View.VISIBLE);
                tvCountDown.setTextColor(getResources().getColor(R.color.black));
                ToastUtil.showToast(this, "已经重新发送验证码");

                ApiRequest request = new ApiRequest("GetVerifyCode.do");
                // reqType here is actionType as text, for example "2" on the UpdatePwd.do path,
                // unlike the fixed "1" that the submit requests send.
                request.addParam("phone", phoneNumber).addParam("reqType", "" + actionType);
                HttpRequests.requestString(request, new ResendCodeCallback(this));
                break;
            case R.id.tv_commitVerifyCode:
                // Both submit paths send reqType "1" (check the code) whatever actionType is; the
                // callback opens SetPasswordActivity with the key the reply carries.
                if (actionType == 1) {
                    // 注册请求
                    loadingView.startLoading();
                    // Each submit path shows the loading indicator before its request, and its
                    // callback receives this activity.
                    ApiRequest req = new ApiRequest("PhoneNumRegister.do");
                    req.addParam("phone", phoneNumber).addParam("reqType", "1").addParam("verifyCode"
                            , etInputVerifyCode.getText().toString());
                    HttpRequests.requestString(req, new PhoneRegisterCallback(this));
                } else if (actionType == 2) {
                    loadingView.startLoading();
                    ApiRequest req = new ApiRequest("UpdatePwd.do");
                    req.addParam("phone", phoneNumber).addParam("reqType", "1").addParam("verifyCode"
                            , etInputVerifyCode.getText().toString());
                    HttpRequests.requestString(req, new UpdatePwdCallback(this));
                }
                break;
        }
    }

    private void startCountDown() {
        // The timer runs 50,000 ms in 1,000 ms steps. Each tick shows whole seconds left by
        // integer division, so 49,600 ms remaining reads "49s".
        countDownTimer = new CountDownTimer(1000 * 50, 1000 * 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // At the end the button turns red, shows the resend label, is enabled again and
                // the tvLast hint is hidden, which undoes what the resend click set.
                tvCountDown.setTextColor(getResources().getColor(R.color.red));
                tvCountDown.setText("重新发送");
                tvCountDown.setEnabled(true);
                tvLast.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.d.a.b_2.b(this);
        com.d.a.b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.d.a.b_2.a(this);
        com.d.a.b_2.b(simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's activities list that onCreate added it to.
        YOUApplication.getInstance().activities.remove(this);
    }
}
