/*
 * Receives WeChat user info after login on the settings screen. It shows the nickname in black and
 * saves it under "user_name_wechat", with "login_authtype" set to "2".
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.model.WeChatLoginInfo;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.wxapi.WeiChatLoginHandlerImpl$OnGetInfoSuccessListener;

final class WechatLoginListener implements WeiChatLoginHandlerImpl$OnGetInfoSuccessListener {
    final SettingFragment fragment;

    WechatLoginListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getUserInfo(WeChatLoginInfo weChatLoginInfo) {
        // A null info object is ignored: nothing is shown or saved.
        if (weChatLoginInfo != null) {
            if (fragment.tvWechatSet != null) {
                fragment.tvWechatSet.setText(weChatLoginInfo.nickname);
                fragment.tvWechatSet.setTextColor(fragment.getResources().getColor(R.color.black));
            }
            // The preferences are written even when tvWechatSet is not bound.
            PreferenceUtil.putPreference(SettingFragment.safeContext(fragment.context), "user_name_wechat", weChatLoginInfo.nickname);
            PreferenceUtil.putPreference(SettingFragment.safeContext(fragment.context), "login_authtype", "2");
        }
    }
}
