/*
 * Handles the set-password reply on SetPasswordActivity: when loadingView exists it is hidden, the
 * JSON becomes a PhoneRegisterBean, and the code decides the outcome. Code 4 is the success path;
 * 2 reports an existing number, 5 and 6 show the same retry toast, and any other code or a null
 * bean gives no feedback.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.PhoneRegisterBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

/**
 * 设置密码请求的回调
 */
final class SetPasswordCallback2 extends HttpCallback {
    final SetPasswordActivity activity;
    SetPasswordCallback2(SetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置密码请求返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            try {
                PhoneRegisterBean bean = new Gson().fromJson(result, PhoneRegisterBean.class);
                if (bean != null) {
                    if (bean.code == 2) {
                        // Code 2 uses the string resource for an already-used phone number rather
                        // than a literal text.
                        ToastUtil.showToast(activity, R.string.phone_num_has_exit);
                    } else if (bean.code == 4) {
                        // User info is saved before finishAllActivities is called and before the success
                        // toast is shown.
                        SetPasswordActivity.saveLoginInfo(activity, bean);
                        SetPasswordActivity.finishAllActivities();
                        ToastUtil.showToast(activity, R.string.register_success_auto_login);
                    } else if (bean.code == 5) {
                        ToastUtil.showToast(activity, "设置失败请重试");
                    } else if (bean.code == 6) {
                        ToastUtil.showToast(activity, "设置失败请重试");
                    }
                }
            } catch (Exception e) {
                // Exceptions from parsing or from the code-4 steps are logged only; the loading
                // view is already hidden by then.
                Log.e(activity.simpleName, "onResponse: ", e);
            }
        }
    }

    /**
     * 设置密码请求失败
     */
    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            Log.e(activity.simpleName, "onError: " + e.toString());
            // On a network error only the log and the hidden spinner mark the failure; no toast is
            // shown.
            activity.loadingView.hide();
        }
    }
}
