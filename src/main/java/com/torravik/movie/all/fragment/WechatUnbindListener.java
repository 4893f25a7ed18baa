/*
 * Confirm handler for unbinding WeChat. It clears the saved WeChat user name and resets the entry
 * to the grey unbind label. Unlike the Weibo unbind, it sends no request and leaves
 * "login_authtype" unchanged.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnRightClickListener;
import com.torravik.movie.all.util.PreferenceUtil;

final class WechatUnbindListener implements OnRightClickListener {
    final SettingFragment fragment;

    WechatUnbindListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRightClick() {
        PreferenceUtil.putPreference(SettingFragment.safeContext(fragment.context), "user_name_wechat", "");
        fragment.tvWechatSet.setText(R.string.unbind);
        fragment.tvWechatSet.setTextColor(fragment.getResources().getColor(R.color.gray_9b9b9b));
    }
}
