/*
 * Handles the server's reply to a finished-order report. It reads code and msg from the JSON text
 * and posts the matching PayEvent on EventBus. It then shows the server's message, or a built-in
 * one when msg is empty.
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
import org.json.JSONObject;

final class FinishOrderCallback extends HttpCallback {

    final BasePayProvider provider;

    FinishOrderCallback(BasePayProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onResponse(Object response) {
        // The reply arrives as a String, because the report is sent with requestString.
        String result = (String) response;
        try {
            JSONObject jo = new JSONObject(result);

            // optInt gives 0 and optString gives empty text when a key is missing, so a reply
            // without a code matches no branch and shows nothing.
            int code = jo.optInt("code");// 返回码
            String msg = jo.optString("msg");// 返回消息
            // Code 1 posts event 4 and shows the success text.
            if (code == 1) {//post支付成功事件
                EventBus.getDefault().post(new PayEvent(4));
                // 支付成功
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.pay_sucess);
            } else if (code == 2) {//post支付取消事件
                // Code 2 posts event 6 and shows the cancel text.
                EventBus.getDefault().post(new PayEvent(6));
                // 支付取消
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.pay_cancel);
            } else if (code == 3) {//post支付中事件
                // Code 3 posts event 7, meaning the payment is still in progress.
                EventBus.getDefault().post(new PayEvent(7));
                // 支付中
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.pay_process);
            } else if (code == 4) {//post支付失败事件
                // Code 4 posts event 5, the same event used for the errors below.
                EventBus.getDefault().post(new PayEvent(5));
                // 支付失败
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), msg);
                else
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.pay_fail);
            }
        } catch (Exception e) {
            //post支付失败事件
            EventBus.getDefault().post(new PayEvent(5));
            // Any parse or cast failure counts as a failed payment: event 5 is posted before
            // logging.
            Log.e(provider.tag, "onResponse: ", e);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        //post支付失败事件
        Log.e(provider.tag, "onError: " + e.toString());
        // A network error shows a toast and also posts event 5.
        ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.toast_net_exception);
        EventBus.getDefault().post(new PayEvent(5));

    }
}
