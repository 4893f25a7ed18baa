/*
 * Signs the user out according to the stored login type and notifies the rest of the app. logout
 * maps is_login_success values "1", "2" and "3" to the same message, clears the matching account
 * data, and treats any other value as "0". clearLoginInfo resets the shared user keys, and
 * logoutWeibo also revokes a still-valid Weibo token. Afterwards the download service is told the
 * user changed, and a LogoutEvent carrying the message is posted.
 */
package com.torravik.movie.all.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.event.LogoutEvent;
import com.torravik.movie.all.third.weibo.WeiboRevokeApi;
import com.torravik.movie.all.third.weibo.WeiboTokenStore;
import com.torravik.movie.all.util.EditorCompat;
import com.torravik.movie.all.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销帮助类
 */
public final class LogoutHelper {

    /**
     * 用户注销 更新is_login_success，user_id，token，original_face，popularity_face，comment_face
     */
    public static void logout(Context context) {
        String message;
        String isLoginSuccess = (String) PreferenceUtil.getPreference(context, "is_login_success", "");
        // clearLoginInfo stores "un_login", so a second logout falls through to the last branch:
        // it sends message "0" and makes another Weibo revoke attempt.
        if (!TextUtils.isEmpty(isLoginSuccess) && "1".equals(isLoginSuccess)) {
            message = "1";
            PreferenceUtil.putPreference(context, "user_name_wechat", "");
            clearLoginInfo(context);
        } else if (!TextUtils.isEmpty(isLoginSuccess) && "2".equals(isLoginSuccess)) {
            message = "2";
            logoutWeibo(context);
        } else if (!TextUtils.isEmpty(isLoginSuccess) && "3".equals(isLoginSuccess)) {
            message = "3";
            clearLoginInfo(context);
        } else {
            message = "0";
            PreferenceUtil.putPreference(context, "user_name_sina", "");
            logoutWeibo(context);
        }
        // These steps run on every path, after the account data has been cleared.
        Intent service = new Intent(context, DownloadService.class);
        service.setAction(DownloadService.USER_CHANGED_ACTION);
        context.startService(service);
        EventBus.getDefault().post(new LogoutEvent(message));
    }

    private static void logoutWeibo(Context context) {
        PreferenceUtil.putPreference(context, "user_name_sina", "");
        clearLoginInfo(context);
        // The revoke request is sent only while the stored token is still valid.
        // WeiboLogoutListener then clears the token on success or on error; an already invalid
        // token stays stored.
        if (WeiboTokenStore.readToken(context).isSessionValid()) {
            new WeiboRevokeApi(context, "YOUR_WEIBO_APP_KEY", WeiboTokenStore.readToken(context))
                    .revokeToken(new WeiboLogoutListener(context));
        }
    }

    private static void clearLoginInfo(Context context) {
        PreferenceUtil.putPreference(context, "is_login_success", "un_login");
        PreferenceUtil.putPreference(context, "user_id", "0");
        PreferenceUtil.putPreference(context, "token", "");
        PreferenceUtil.putPreference(context, "original_face", "");
        PreferenceUtil.putPreference(context, "popularity_face", "");
        PreferenceUtil.putPreference(context, "comment_face", "");
        // is_vip is removed directly from the you_movie_data preference file, opened in
        // multi-process mode, and the editor is handed to EditorCompat.applyEditor.
        SharedPreferences preferences = context.getSharedPreferences("you_movie_data",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("is_vip");
        EditorCompat.applyEditor(editor);
    }
}
