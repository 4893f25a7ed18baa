/*
 * Handles the verification-code check reply on VerifyCodeActivity: the loading view is hidden, the
 * JSON is parsed into PhoneRegisterBean and the result code picks the next step. Code 1 moves on
 * to SetPasswordActivity with the phone number and the returned key, codes 2 and 3 open one-button
 * dialogs filled by RegisteredPhoneDialog and InvalidCodeRetryDialog, and code 6 shows a retry
 * toast.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.PhoneRegisterBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class PhoneRegisterCallback extends HttpCallback {
    final VerifyCodeActivity activity;

    PhoneRegisterCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * 校验验证码返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // Hiding happens before parsing, so the spinner goes away even if parsing throws.
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            try {
                PhoneRegisterBean bean = new Gson().fromJson(result, PhoneRegisterBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        Intent intent = new Intent(activity, SetPasswordActivity.class);
                        intent.putExtra("phone_number", activity.phoneNumber);
                        // myKey from this reply is handed on as verifyCodeKey; unlike
                        // UpdatePwdCallback, no actionType extra is added.
                        intent.putExtra("verifyCodeKey", bean.myKey);
                        activity.startActivity(intent);
                    } else if (bean.code == 2) {
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new RegisteredPhoneDialog(this), activity.getResources().getString(R.string.sure));
                    } else if (bean.code == 3) {
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new InvalidCodeRetryDialog(this), activity.getResources().getString(R.string.sure));
                    } else if (bean.code == 6) {
                        ToastUtil.showToast(activity, "发送失败，请重新尝试");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验验证码失败
     */
    @Override
    public void onError(Request request, Exception e) {
        if (activity.loadingView != null) {
            Log.e(activity.simpleName, "onError: " + e.toString());
            activity.loadingView.hide();
        }
    }
}
