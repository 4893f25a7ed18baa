/*
 * Weibo login callback for the settings screen. On success it saves the user's screen name under
 * "user_name_sina" and shows it in black on the Weibo entry. Errors and cancellation are ignored.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.R;
import com.torravik.movie.all.third.callback.LoginCallback;
import com.torravik.movie.all.third.weibo.WeiboUser;
import com.torravik.movie.all.util.PreferenceUtil;

final class SinaLoginListener implements LoginCallback {
    final SettingFragment fragment;

    SinaLoginListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(WeiboUser weiboUser) {
        PreferenceUtil.putPreference(SettingFragment.safeContext(fragment.context), "user_name_sina", weiboUser.screenName);
        // The name is saved before this null check, so it is kept even when tvSinaSet is no longer
        // bound.
        if (fragment.tvSinaSet != null) {
            fragment.tvSinaSet.setText(weiboUser.screenName);
            fragment.tvSinaSet.setTextColor(fragment.getResources().getColor(R.color.black));
        }
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onCancel() {
    }
}
