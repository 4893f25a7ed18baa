/*
 * Handles the set-password response: the body is parsed with Gson into a PhoneRegisterBean, and
 * its code chooses the reaction. Code 4 saves the login info, finishes all activities and confirms
 * with a toast.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.PhoneRegisterBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class SetPasswordCallback extends HttpCallback {
    private final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        try {
            Gson parser = new Gson();
            PhoneRegisterBean registerBean = parser.fromJson(response, PhoneRegisterBean.class);
            if (registerBean != null) {
                // Codes 2, 5 and 6 each show a toast. Any other code or a null bean changes
                // nothing, and a parse exception is only logged.
                if (registerBean.code == 2) {
                    ToastUtil.showToast(activity, "");
                } else if (registerBean.code == 4) {
                    //成功
                    SetPasswordActivity.saveLoginInfo(activity, registerBean);
                    // Login info is stored before the activities are finished, and the
                    // confirmation toast comes last, still using this activity as its context.
                    SetPasswordActivity.finishAllActivities();
                    ToastUtil.showToast(activity, R.string.update_password_success);
                } else if (registerBean.code == 5) {
                    ToastUtil.showToast(activity, "");
                } else if (registerBean.code == 6) {
                    ToastUtil.showToast(activity, "");
                }
            }
        } catch (Exception e) {
            Log.e(activity.simpleName, "onResponse: ", e);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        Log.e(activity.simpleName, "onError: " + e.toString());
    }
}
