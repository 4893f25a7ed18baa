/*
 * Screen for registering (actionType 1, the default) or recovering a password (actionType 2); both
 * start by requesting a verification code for a phone number. A valid number triggers
 * GetVerifyCode.do with the action type sent as reqType. The register variant also shows the
 * protocol texts, and a click on the lower one loads ProtocolInfo.do. The activity joins the
 * application's activities list in onCreate and leaves it in onDestroy.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.view.LoadingView;

/**
 * 注册和找回密码界面，获取验证码
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Accepts exactly eleven digits, the first of which is 1. A ten-digit number, or one that
     * starts with 2, does not match.
     */
    private String phonePattern = "^1\\d{10}$";// 手机号码标识

    //1是注册  2是找回密码
    int actionType;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;

    @Bind(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;

    @Bind(R.id.iv_clear)
    ImageView ivClear;

    @Bind(R.id.et_phoneNumber)
    EditText etPhoneNumber;

    @Bind(R.id.tv_protocol_top)
    TextView tvProtocolTop;

    @Bind(R.id.tv_protocol_bottom)
    TextView tvProtocolBottom;

    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_register);
        ButterKnife.bind(this);
        YOUApplication.getInstance().activities.add(this);
        // Values other than 1 and 2 match neither branch below, so the title and the protocol
        // views stay as the layout sets them.
        actionType = getIntent().getIntExtra("actionType", 1);
        // Created here, before any click can reach onClick, because both request branches start
        // it.
        loadingView = new LoadingView(this);
        if (actionType == 1) {
            tvTitleHead.setText(getResources().getString(R.string.register));
            tvProtocolBottom.setVisibility(View.VISIBLE);
            tvProtocolTop.setVisibility(View.VISIBLE);
        } else if (actionType == 2) {
            tvTitleHead.setText(getResources().getString(R.string.findback_password));
            tvProtocolBottom.setVisibility(View.GONE);
            tvProtocolTop.setVisibility(View.GONE);
        }

        etPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));
    }

    @OnClick({R.id.iv_back, R.id.tv_getVerifyCode, R.id.iv_clear, R.id.tv_protocol_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhoneNumber.setText("");
                break;
            case R.id.tv_getVerifyCode:
                String phoneNumber = etPhoneNumber.getText().toString();
                if (NetworkUtils.matches(phoneNumber, phonePattern)) {
                    loadingView.startLoading();
                    ApiRequest verifyCodeRequest = new ApiRequest("GetVerifyCode.do");
                    verifyCodeRequest.addParam("phone", etPhoneNumber.getText().toString());
                    // reqType carries actionType as text, normally "1" for register or "2" for
                    // password recovery.
                    verifyCodeRequest.addParam("reqType", (actionType + ""));
                    HttpRequests.requestString(verifyCodeRequest, new VerifyCodeCallback(this));
                } else {
                    // An invalid number sends no request and shows a one-button dialog with the
                    // confirm label instead.
                    CommonDialog.showOneButtonDialog(this, true, R.layout.layout_dialog_head_twotext, null, getResources().getString(R.string.sure));
                }
                break;
            case R.id.tv_protocol_bottom:
                // Reachable only on the register variant, because the password variant hides this
                // view.
                loadingView.startLoading();
                ApiRequest request = new ApiRequest("ProtocolInfo.do");
                HttpRequests.requestString(request, new RegisterProtocolCallback(this));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
        b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
        b_2.b(simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate, so the shared list does not keep this finished
        // activity.
        YOUApplication.getInstance().activities.remove(this);
    }

}
