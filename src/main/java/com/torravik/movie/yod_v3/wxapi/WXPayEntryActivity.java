/*
 * A WeChat payment callback activity. handleIntent passes the result to onResp, which broadcasts
 * FEEDBACK_WX_PAY with result "true" or "false" and then closes. A request, or an intent that is
 * not understood, also closes it at once.
 */
package com.torravik.movie.yod_v3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;

/**
 * 微信支付的回调页（v3）：微信支付的结果以广播 FEEDBACK_WX_PAY 交给支付页（result "true" 已付，
 * 失败或取消为 "false"），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, ThirdPartyLogin.WEIXIN_APP_ID);
		// An intent that handleIntent does not accept closes the activity at once.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent delivered to this running instance.
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only PayResp produces a broadcast; other response types just close the activity.
		if (resp instanceof PayResp) {
			Intent intent = new Intent("FEEDBACK_WX_PAY");
			// Any non-zero errCode, whether cancel or error, is reported the same way, as "false".
			intent.putExtra("result", resp.errCode == 0 ? "true" : "false");
			sendBroadcast(intent);
		}
		finish();
	}
}
