/*
 * Handles a verification-code check reply on VerifyCodeActivity, the counterpart of
 * PhoneRegisterCallback with different dialogs: the JSON is parsed as PhoneRegisterBean and the
 * code selects the step. Code 1 opens SetPasswordActivity, code 2 the phone-not-registered dialog,
 * code 3 the incorrect-code dialog and code 6 a retry toast; other codes and a null bean give no
 * feedback.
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

final class UpdatePwdCallback extends HttpCallback {
    final VerifyCodeActivity activity;

    UpdatePwdCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * 校验验证码返回
     */
    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        // A null loadingView drops the reply entirely; otherwise the spinner is hidden before
        // parsing so it also goes away when parsing throws.
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            try {
                PhoneRegisterBean bean = new Gson().fromJson(result, PhoneRegisterBean.class);
                if (bean != null) {
                    if (bean.code == 1) {
                        Intent intent = new Intent(activity, SetPasswordActivity.class);
                        intent.putExtra("phone_number", activity.phoneNumber);
                        intent.putExtra("verifyCodeKey", bean.myKey);
                        // Besides the phone number and myKey, the activity's actionType is
                        // forwarded; PhoneRegisterCallback omits this extra.
                        intent.putExtra("actionType", activity.actionType);
                        activity.startActivity(intent);
                    } else if (bean.code == 2) {
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new PhoneNotRegisteredDialog(this), activity.getResources().getString(R.string.sure));
                    } else if (bean.code == 3) {
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new InvalidCodeDialog(this), activity.getResources().getString(R.string.sure));
                    } else if (bean.code == 6) {
                        ToastUtil.showToast(activity, "发送失败，请重新尝试");
                    }
                }
            } catch (Exception e) {
                // Parse failures are printed only; the user sees no message.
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
