// Stand-in for the UnionPay plugin's pay screen. No payment can be made here: it answers at once with
// pay_result "fail" (not paid) unless a test has called setPayResult.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PayActivity extends Activity {
    private static String payResult = "fail";

    /** Test hook: the pay_result the stand-in answers (default "fail": not paid). */
    public static void setPayResult(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("UPPay", "trade " + getIntent().getStringExtra("tn") + " -> " + payResult);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
        finish();
    }
}
