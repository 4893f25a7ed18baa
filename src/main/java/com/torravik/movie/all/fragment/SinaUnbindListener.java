/*
 * Confirm handler for unbinding Weibo on the settings screen. It calls
 * SettingFragment.requestSinaUserInfo, clears the saved Weibo user name and resets the entry to
 * the grey unbind label.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnRightClickListener;
import com.torravik.movie.all.util.PreferenceUtil;

final class SinaUnbindListener implements OnRightClickListener {
    final SettingFragment fragment;

    SinaUnbindListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRightClick() {
        SettingFragment.requestSinaUserInfo(fragment);
        PreferenceUtil.putPreference(SettingFragment.safeContext(fragment.context), "user_name_sina", "");
        fragment.tvSinaSet.setText(R.string.unbind);
        fragment.tvSinaSet.setTextColor(fragment.getResources().getColor(R.color.gray_9b9b9b));
    }
}
