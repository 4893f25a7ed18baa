/*
 * Redeems a typed coupon code against a product charge. loadViewLayout reads the intent extras
 * before findViewById, which prefills the code from FavorableCode. processLogic creates the single
 * PayHelper. onClick sends the code only when it is long enough and the network is available, and
 * ChargeCallback handles the reply. The WeChat pay receiver is registered in onCreate and
 * unregistered in onDestroy. checkCharge broadcasts a purchase success and moves to the member
 * center.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.manager.PayHelper;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

/**
 * 兑换码支付页面
 * 
 *
 */
public class CouponCodePayActivity extends PreprocessActivity implements OnClickListener {

    PayHelper payHelper;
    Button payButton;
    EditText codeInput;
    /**
     * All five are filled from intent extras in loadViewLayout and may be null when an extra is
     * absent.
     */
    String prodChargeTitle,payCode,productChargeId,money,favorableCode;
                        
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon_code_pay);
        // Extras are read here, not later, because findViewById runs after loadViewLayout and
        // needs favorableCode for the prefill.
        productChargeId = getIntent().getStringExtra("prodChargeId");
        payCode = getIntent().getStringExtra("payCode");
        prodChargeTitle = getIntent().getStringExtra("prodChargeTitle");
        money = getIntent().getStringExtra("money");
        favorableCode = getIntent().getStringExtra("FavorableCode");
    }

    @Override
    protected void findViewById() {
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        if(titleText != null){
            String vww = "";
            titleText.setText(vww);
        }
        payButton = (Button) findViewById(R.id.pay_button);
        codeInput = (EditText) findViewById(R.id.code_input);
        // A non-empty favorableCode is placed in the input; otherwise the input is cleared and
        // given a hint.
        if(favorableCode != null && !"".equals(favorableCode)){
            codeInput.setText(favorableCode);
        }else{
            codeInput.setText("");
            codeInput.setHint("");
        }
    }

    @Override
    protected void setListener() {
        payButton.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The null check keeps a single PayHelper, with its callback, if processLogic runs more
        // than once.
        if(payHelper == null){
            payHelper = new PayHelper(this);
            payHelper.setPayCallback(new PayResultCallback(this));
        }
    }
    
    private void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
    }
    
    public void onClickBlank(View v){
        hideKeyboard();
    }

    @Override
    public void onClick(View view) {
        hideKeyboard();
        if(view == payButton){
            String text = codeInput.getText().toString().trim();
            // A request is sent only for a trimmed code of at least six characters while the
            // network is available. For example, " ab12 " trims to 4 characters and only shows a
            // toast.
            if(text.length()<6){
                ToastUtil.showTimed(CouponCodePayActivity.this, "", new int[]{0});
                return ;
            }else if(!ScreenUtil.isNetworkAvailable(this)){
             // 网络不可用
                ToastUtil.showTimed(this, "", new int[]{1500});
                return;
             }else if(text.length() >= 6){
             //兑换码有效
             HttpRequest request = new HttpRequestImpl(
                     CouponCodePayActivity.this,
                     ApiUrls.couponCodePayUrl,
                            null);
             // Only the card number goes through StringUtil.encode; productChargeId is sent as
             // received.
             request.addParam("cardno", StringUtil.encode(text));
             request.addParam("productChargeId", productChargeId);
             getDataFromServer(request, false, true, chargeCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Priority 999 places this receiver ahead of lower-priority receivers for ordered
        // FEEDBACK_WX_PAY broadcasts. payHelper must already be set when super.onCreate returns,
        // because this line reads its receiver.
        IntentFilter filter = new IntentFilter("FEEDBACK_WX_PAY");
        filter.setPriority(999);
        registerReceiver(payHelper.wxPayReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payHelper.wxPayReceiver);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to PayHelper, whatever its requestCode or resultCode, and data
        // may be null.
        payHelper.handleActivityResult(data);
    }
    
    /**
     * Sends the bug_product_movie_succ broadcast, then opens MemberCenterNewActivity at pageIndex
     * 1 and closes this screen.
     */
    final public void checkCharge(){
        sendBroadcast(new Intent("bug_product_movie_succ"));
        
        Intent intent = new Intent(CouponCodePayActivity.this,MemberCenterNewActivity.class);
        intent.putExtra("pageIndex", 1);
        startActivity(intent);
        finish();
    }
    
    /**
     * Created when the field is initialized and bound to this activity, so it exists before
     * onClick can use it.
     */
    private DataCallback2<String> chargeCallback  = new ChargeCallback(this);

}
