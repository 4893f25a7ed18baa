/*
 * Builds an order string from PayVo and runs the blocking Alipay PayTask on a new thread. It then
 * posts back to the main thread to show a toast chosen by the result code and send message 1 to
 * the caller's handler. The handler is notified whatever the outcome, so the server-side status
 * check runs after success, pending and failure alike.
 */
package com.torravik.movie.yod_v3.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.PayVo;

/**
 * 支付宝支付：订单交给支付宝（后台线程），按返回的 resultStatus 提示，然后通知 handler 去服务器确认支付状态。
 * 9000 成功，8000 结果确认中，其余为失败。
 */
public class AliPayTask {
	private final Activity activity;

	public AliPayTask(Activity activity) {
		this.activity = activity;
	}

	public void pay(final PayVo payVo, final Handler handler) {
		final String orderInfo = "out_trade_no=\"" + payVo.requestId + "\"&subject=\"" + payVo.subject
				+ "\"&body=\"" + payVo.subject + "\"&total_fee=\"" + payVo.body + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay does not return until the Alipay flow finishes, which is why it runs
				// off the main thread.
				final String result = new PayTask(activity).pay(orderInfo, true);
				// Toasts and the caller's handler are used from the main looper, since this code
				// otherwise runs on the worker thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						String status = resultStatus(result);
						if ("9000".equals(status)) {
							ToastUtil.show(activity, "支付成功");
						} else if ("8000".equals(status)) {
							ToastUtil.show(activity, "支付结果确认中");
						} else {
							ToastUtil.show(activity, "支付失败");
						}
						handler.sendEmptyMessage(1);
					}
				});
			}
		}).start();
	}

	/** "resultStatus={9000};memo={..};result={..}" → "9000". */
	static String resultStatus(String result) {
		// Takes the text between "resultStatus={" and the next '}'. For example,
		// "resultStatus={6001};memo={}" gives "6001", which shows as a failure. A null result, or
		// one without the key, gives "" and also counts as a failure.
		String key = "resultStatus={";
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		return result.substring(start, result.indexOf('}', start));
	}
}
