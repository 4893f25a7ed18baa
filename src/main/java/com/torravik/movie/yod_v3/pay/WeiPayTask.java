/*
 * Fills a WeChat PayReq from the PayVo and sends it through an IWXAPI registered with the shared
 * app id. No result comes back to this class.
 */
package com.torravik.movie.yod_v3.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.vo.PayVo;

/**
 * 微信支付：向微信发出支付请求（订单号放在 extData）；结果由微信回到 WXPayEntryActivity，再以广播
 * FEEDBACK_WX_PAY 交给支付页。
 */
public class WeiPayTask {
	private static final String APP_ID = ThirdPartyLogin.WEIXIN_APP_ID;
	private final Activity activity;

	public WeiPayTask(Activity activity) {
		this.activity = activity;
	}

	public void pay(PayVo payVo) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		// requestId is used both as prepayId and as extData, so the later callback can tell which
		// order it answers.
		req.prepayId = payVo.requestId;
		req.packageValue = "Sign=WXPay";
		// nonceStr comes from the nanosecond clock, and timeStamp is in whole seconds; for
		// example, 12345678 ms gives "12345".
		req.nonceStr = String.valueOf(System.nanoTime());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.extData = payVo.requestId;
		api.sendReq(req);
	}
}
