// Stand-in for the Alipay SDK's PayTask. No payment can be made here: pay() answers in Alipay's result format
// "resultStatus={..};memo={..};result={..}" with status 4000 (order not paid) and an empty result, unless a
// test has called setResultStatus (9000 then echoes the order string as the result).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static String resultStatus = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the resultStatus the stand-in answers (default 4000: not paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Alipay's pay shows its payment screens and blocks until they finish; here it returns at once
     * and ignores showLoading.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        Log.d("PayTask", "pay from " + activity.getClass().getSimpleName() + " -> " + status);
        String memo = "9000".equals(status) ? "" : "订单支付失败";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
