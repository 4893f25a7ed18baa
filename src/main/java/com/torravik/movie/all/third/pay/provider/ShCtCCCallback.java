/*
 * Handles the reply to the carrier channel's place-order request. It reads code and msg from the
 * JSON text and posts the PayEvent for that code. It then shows msg, or a fallback text when msg
 * is empty.
 */
package com.torravik.movie.all.third.pay.provider;

import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中国电信服务器返回结果
 */
final class ShCtCCCallback extends HttpCallback {

    final ShCtCCProvider provider;

    ShCtCCCallback(ShCtCCProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onResponse(Object response) {
        // A String, because ShCtCCProvider sends the request with requestString.
        String result = (String) response;

        try {

            JSONObject jo = new JSONObject(result);

            // A missing code reads as 0 through optInt and so takes the submitted branch.
            int code = jo.optInt("code");// 返回码
            String msg = jo.optString("msg");// 返回消息
            if (code == 0) {//post支付中事件
                // Code 0 means submitted, yet it posts event 4, the same event FinishOrderCallback
                // posts for success.
                EventBus.getDefault().post(new PayEvent(4));
                // 已经提交支付
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.shctcc_pay_process);
            } else if (code == 1) {//post支付失败事件
                // Code 2 below only shows a toast and posts no event. Codes 1, 3 and 4 each post
                // event 5 and differ only in their fallback text.
                EventBus.getDefault().post(new PayEvent(5));
                // 提交支付失败
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.shctcc_pay_fail);
            } else if (code == 2) {
                // 电信用户已经订购并支付成功
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.shctcc_already_pay);
            } else if (code == 3) {//post支付失败事件
                EventBus.getDefault().post(new PayEvent(5));
                // 非法订单
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.shctcc_pay_illegal);
            } else if (code == 4) {//post支付失败事件
                EventBus.getDefault().post(new PayEvent(5));
                // 提交支付失败，服务端异常
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.shctcc_pay_fail_finish);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; a reply that is not valid JSON counts as a
            // failure and posts event 5.
            EventBus.getDefault().post(new PayEvent(5));
            Log.e("SHPay", "onResponse: ", e);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        //post支付状态事件
        ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.toast_net_exception);
        // A network error shows a toast and posts event 5, as the other callbacks do.
        EventBus.getDefault().post(new PayEvent(5));
    }
}
