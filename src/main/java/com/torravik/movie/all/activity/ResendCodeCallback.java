/*
 * Handles the reply to a request for a new verification code on VerifyCodeActivity: the JSON is
 * parsed into VerifyCodeBean and its code decides the feedback. Unlike the other
 * VerifyCodeActivity callbacks it never checks or hides loadingView, and on failure it only logs.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.VerifyCodeBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class ResendCodeCallback extends HttpCallback {
    final VerifyCodeActivity activity;

    ResendCodeCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取验证码返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            VerifyCodeBean bean = new Gson().fromJson(result, VerifyCodeBean.class);
            if (bean != null) {
                // Code 1 needs no action, 2 opens the already-registered dialog, 3 and 4 share the
                // retry toast; any other code does nothing.
                switch (bean.code) {
                    case 1:
                        // 无需处理
                        break;
                    case 2:
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new RegisteredPhoneDialogAlt(this), activity.getResources().getString(R.string.sure));
                        break;
                    case 3:
                    case 4:
                        ToastUtil.showToast(activity, "发送失败，请重新尝试");
                        break;
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and otherwise swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void onError(Request request, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
    }
}
