/*
 * Receives the Weibo login outcome for LoginActivity. On success it starts the third-party login
 * with type "2" and the user's uid, screen name and profile image URL. Error and cancel are only
 * logged.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.torravik.movie.all.third.callback.LoginCallback;
import com.torravik.movie.all.third.weibo.WeiboUser;

final class SinaLoginListener implements LoginCallback {

    final LoginActivity activity;

    SinaLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(WeiboUser user) {
        LoginActivity.requestThirdLogin(activity, "2", user.uid,
                user.screenName, user.profileImageUrl);
    }

    @Override
    public final void onError() {
        Log.e(activity.simpleName, "onError: 微博登录失败");
    }

    @Override
    public final void onCancel() {
        Log.e(activity.simpleName, "onCancel: 微博取消登录");
    }
}
