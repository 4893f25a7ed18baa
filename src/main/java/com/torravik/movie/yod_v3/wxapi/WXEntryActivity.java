/*
 * A callback activity for WeChat. IWXAPI.handleIntent reads the incoming intent and calls onReq or
 * onResp on this activity. Login responses become a get_weixin_token broadcast carrying the
 * errCode and authorisation code as strings. Share responses become a toast. Every path ends in
 * finish(), so the activity never stays open.
 */
package com.torravik.movie.yod_v3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.torravik.movie.yod_v3.f.ThirdPartyLogin;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 微信的回调页（v3）：微信登录的结果以广播 get_weixin_token 交给登录页（result 为 errCode，"0" 成功；
 * token 为授权码）；分享的结果与 QQ 分享一样提示；然后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, ThirdPartyLogin.WEIXIN_APP_ID, true);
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
		if (resp instanceof SendAuth.Resp) {
			Intent intent = new Intent("get_weixin_token");
			intent.putExtra("result", String.valueOf(resp.errCode));
			// The code value is read only from SendAuth.Resp, which is why only login responses
			// carry a token.
			intent.putExtra("token", ((SendAuth.Resp) resp).code);
			sendBroadcast(intent);
		} else {
			// errCode 0 shows the success text, -2 the cancel text, and any other code the failure
			// text.
			ToastUtil.show(getApplicationContext(), resp.errCode == 0 ? "分享成功" : resp.errCode == -2 ? "取消分享" : "分享失败");
		}
		finish();
	}
}
