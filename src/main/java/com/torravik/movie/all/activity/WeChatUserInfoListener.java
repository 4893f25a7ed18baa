/*
 * Passes WeChat profile data to LoginActivity's third-party login as type "1", with openid as the
 * user id along with the nickname and head image URL.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.third.model.WeChatLoginInfo;
import com.torravik.movie.all.wxapi.WeiChatLoginHandlerImpl$OnGetInfoSuccessListener;

final class WeChatUserInfoListener implements WeiChatLoginHandlerImpl$OnGetInfoSuccessListener {

    final LoginActivity activity;

    WeChatUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getUserInfo(WeChatLoginInfo loginInfo) {
        // A null loginInfo is dropped with no log or callback, so login does not go on.
        if (loginInfo != null) {
            LoginActivity.requestThirdLogin(activity, "1",
                    loginInfo.openid, loginInfo.nickname, loginInfo.headImgUrl);
        }
    }
}
