// Stand-in for the Weibo SDK's SSO sign-in: there is no Weibo app here, so authorize() signs the stand-in
// service's account in and hands the token bundle (uid, access_token, expires_in) to the listener on the
// main thread, as the SDK does after the Weibo app returns.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        Log.d("WeiboSDK", "authorize " + authInfo);
        final Bundle values = new Bundle();
        values.putString("uid", WeiboService.signedInUid());
        values.putString("access_token", WeiboService.grantToken());
        values.putString("expires_in", String.valueOf(WeiboService.TOKEN_LIFETIME));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        // authorize() has already answered; no Weibo app result comes back here.
        Log.d("WeiboSDK", "authorizeCallBack " + requestCode + " " + resultCode);
    }
}
