/*
 * Handles the server's reply to a third-party login request made by LoginActivity. The JSON body
 * is parsed into a LoginBean. On success, b_2.a is called with a tag chosen by the login type, and
 * the bean is handed to LoginActivity.handleThirdLoginResult with the stored user id and type. Any
 * exception on this path, and any transport error, ends in LogoutHelper.logout.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.d.a.b_2;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.LoginBean;
import com.torravik.movie.all.common.LogoutHelper;
import com.torravik.movie.all.net.HttpCallback;

final class LoginResponseCallback extends HttpCallback {

    final LoginActivity activity;
    /**
     * loginType "2" and "1" select the success tag, and any other type gets no tag. userId is
     * passed through unchanged.
     */
    final String loginType, userId;

    LoginResponseCallback(LoginActivity activity, String loginType,
             String userId) {
        this.activity = activity;
        this.loginType = loginType;
        this.userId = userId;
    }

    @Override
    public final void onResponse(Object response) {
        String data = (String)response;
        try {
            LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
            // A null bean does nothing at all: no tag, no handler call and no logout.
            if (loginBean != null) {
                if ("2".equals(loginType)) {
                    b_2.a(activity, "sina_login_success");
                } else if ("1".equals(loginType)) {
                    b_2.a(activity, "wechat_login_success");
                }
                LoginActivity.handleThirdLoginResult(activity, loginBean, userId, loginType);
            }
        } catch (Exception e) {
            Log.e(activity.simpleName, "onResponse: ", e);
            // Any failure here, including one inside handleThirdLoginResult, goes to onError with a
            // null request and so ends in logout.
            onError(null, e);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
        LogoutHelper.logout(activity);
    }
}
