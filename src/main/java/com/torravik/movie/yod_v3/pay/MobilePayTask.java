/*
 * Starts a China Mobile billing order for the PayVo's pay code, with this object as the listener.
 * The SDK later calls onBillingFinish, which shows the result description on the main thread and
 * sends message 1 to the handler saved by pay. The other listener callbacks do nothing.
 */
package com.torravik.movie.yod_v3.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.PayVo;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 中国移动话费支付：按计费代码下单，提示计费结果，然后通知 handler 去服务器确认支付状态。
 */
public class MobilePayTask implements OnPurchaseListener {
	private final Activity activity;
	private Handler handler;

	public MobilePayTask(Activity activity) {
		this.activity = activity;
	}

	public void pay(PayVo payVo, Handler handler) {
		// Stored before ordering because onBillingFinish reads it, including when it is reached
		// from the catch below.
		this.handler = handler;
		try {
			Purchase.getInstance().order(activity, payVo.payCode, this);
		} catch (Exception e) {
			// If ordering throws, the same finish path runs, so the user still gets a toast and
			// the handler still hears back.
			onBillingFinish("", null);
		}
	}

	@Override
	public void onInitFinish(String code) {
	}

	@Override
	public void onBillingFinish(final String code, HashMap<String, String> result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String text = Purchase.getDescription(code);
				ToastUtil.show(activity, text == null || text.length() == 0 ? "支付失败" : text);
				handler.sendEmptyMessage(1);
			}
		});
	}

	@Override
	public void onQueryFinish(String code, HashMap<String, String> result) {
	}

	@Override
	public void onUnsubscribeFinish(String code) {
	}
}
