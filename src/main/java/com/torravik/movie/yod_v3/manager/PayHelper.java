/*
 * Turns payment outcomes from two sources into one status string for the current PayCallback. One
 * source is the public wxPayReceiver broadcast receiver; the other is handleActivityResult, fed
 * from onActivityResult. Both deliver through notifyResult.
 */
package com.torravik.movie.yod_v3.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付结果的接收：微信支付的结果广播（FEEDBACK_WX_PAY，result "true"/"false"）和银联插件返回的 pay_result
 * （success/fail/cancel）都换成支付状态（"1" 成功、"0" 失败、"-2" 取消）交给页面的 PayCallback。
 */
public class PayHelper {

	/** 支付状态的去处。 */
	public interface PayCallback {
		void onPayResult(String payStatus);
	}

	private final Activity activity;
	private PayCallback payCallback;

	/** 微信支付的结果（由 WXPayEntryActivity 广播）。 */
	public final BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra("result");
			// Any result other than "true" or "false", including none, counts as cancel ("-2").
			notifyResult("true".equals(result) ? "1" : "false".equals(result) ? "0" : "-2");
		}
	};

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	/** 银联插件的答复（onActivityResult 的 data）；没有 pay_result 时什么也不做。 */
	public void handleActivityResult(Intent data) {
		// Null data or null extras leave result null, which matches no branch.
		String result = data == null || data.getExtras() == null ? null : data.getExtras().getString("pay_result");
		if ("success".equalsIgnoreCase(result)) {
			notifyResult("1");
		} else if ("fail".equalsIgnoreCase(result)) {
			notifyResult("0");
		} else if ("cancel".equalsIgnoreCase(result)) {
			notifyResult("-2");
		}
	}

	private void notifyResult(String payStatus) {
		// Drops the result when no callback is set or the activity is finishing, so a closing page
		// never gets a callback.
		if (payCallback != null && !activity.isFinishing()) {
			payCallback.onPayResult(payStatus);
		}
	}
}
