/*
 * Activity that gives the shared WeChat callback base class this app's login handler singleton and
 * reports share outcomes as toasts. The login success, cancel and error hooks do nothing here.
 */
package com.torravik.movie.all.wxapi;

import android.os.Bundle;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.third.weichat.WechatHandlerActivity;
import com.torravik.movie.all.third.weichat.WechatLoginHandler;

public class WXEntryActivity extends WechatHandlerActivity{
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected WechatLoginHandler getWeiChatLoginHandler() {
		// Returns the singleton, so results reach the same handler instance whose info listener
		// was set through getInstance elsewhere.
		return WeiChatLoginHandlerImpl.getInstance();
	}
	@Override
	protected void onShareSuccess() {
		// Success, failure and cancel of a share each show a matching string resource as a toast.
		ToastUtil.showToast(getApplicationContext(), R.string.share_success);
	}
	@Override
	protected void onShareError() {
		ToastUtil.showToast(getApplicationContext(), R.string.share_failed);
	}
	@Override
	protected void onLoginError() {
		
	}
	@Override
	protected void onShareCanecl() {
		ToastUtil.showToast(getApplicationContext(), R.string.share_cancel);
	}
	@Override
	protected void onLoginCancel() {
	}
	@Override
	protected void onLoginSuccess() {
	}
}
