/*
 * Fills the settings header (user name, avatar and VIP badge) from a user-info reply. The reply
 * string is parsed with Gson into UserInfoBean. Any exception while parsing or binding falls back
 * to onError, which fills the same views from values saved under "user_name", "popularity_face"
 * and "is_vip".
 */
package com.torravik.movie.all.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.UserInfoBean;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.PreferenceUtil;

import android.view.View;

final class UserInfoCallback extends HttpCallback {
    final SettingFragment fragment;

    UserInfoCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        try {
            // Gson returns null for an empty reply, so the field access below throws and the
            // fallback runs.
            UserInfoBean userInfoBean = new Gson().fromJson(str, UserInfoBean.class);
            fragment.tvUserName.setText(userInfoBean.userName);
            // An empty face URL leaves the current avatar in place.
            if (!TextUtils.isEmpty(userInfoBean.face)) {
                ImageLoader.displayImagePlaceholder(SettingFragment.safeContext(fragment.context), userInfoBean.face, fragment.ivUserImg, R.mipmap.setting_user_common_icon);
            }
            // Only the values 1 and 0 change the badge; any other value leaves it unchanged.
            if (userInfoBean.isVIP == 1) {
                fragment.ivVip.setVisibility(View.VISIBLE);
            } else if (userInfoBean.isVIP == 0) {
                fragment.ivVip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onError is called with a null request here, so onError must not rely on its request
            // argument.
            onError(null, e);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        String userName = (String) PreferenceUtil.getPreference(SettingFragment.safeContext(fragment.context), "user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            fragment.tvUserName.setText(userName);
        }
        String icon = (String) PreferenceUtil.getPreference(SettingFragment.safeContext(fragment.context), "popularity_face", "");
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.displayImagePlaceholder(SettingFragment.safeContext(fragment.context), icon, fragment.ivUserImg, R.mipmap.setting_user_common_icon);
        }
        // The cast expects "is_vip" to be stored as an Integer. The default 0 hides the badge when
        // nothing is saved.
        int isVip = (Integer) PreferenceUtil.getPreference(SettingFragment.safeContext(fragment.context), "is_vip", 0);
        if (isVip == 1) {
            fragment.ivVip.setVisibility(View.VISIBLE);
        } else if (isVip == 0) {
            fragment.ivVip.setVisibility(View.GONE);
        }
    }
}
