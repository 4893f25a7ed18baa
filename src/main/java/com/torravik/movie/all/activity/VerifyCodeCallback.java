/*
 * Handles the reply to the verification-code request on RegisterActivity. It hides the loading
 * view, parses the body with Gson into a VerifyCodeBean, and reacts to its code by opening
 * VerifyCodeActivity, showing a one-button dialog, or showing a toast.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.VerifyCodeBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class VerifyCodeCallback extends HttpCallback {
    /**
     * Package-private so that VerifyCodeDialogDecorator can reach the activity through its parent
     * reference.
     */
    final RegisterActivity activity;

    VerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        if (activity.loadingView != null) {
            activity.loadingView.hide();
            try {
                Gson parser = new Gson();
                VerifyCodeBean verifyCodeBean = parser.fromJson(response, VerifyCodeBean.class);
                if (verifyCodeBean != null) {
                    // Code 1 passes the typed phone number and actionType to VerifyCodeActivity,
                    // code 2 shows a dialog whose message VerifyCodeDialogDecorator fills, and
                    // codes 3 and 4 toast. Other codes, a null bean and a parse exception produce
                    // no visible reaction beyond the hidden loader.
                    if (verifyCodeBean.code == 1) {
                        Intent intent = new Intent(activity, VerifyCodeActivity.class);
                        intent.putExtra("phone_number", activity.etPhoneNumber.getText().toString());
                        intent.putExtra("actionType", activity.actionType);
                        activity.startActivity(intent);
                    } else if (verifyCodeBean.code == 2) {
                        CommonDialog.showOneButtonDialog(activity, false, R.layout.layout_dialog_head_onetext,
                                new VerifyCodeDialogDecorator(this),
                                activity.getResources().getString(R.string.sure));
                    } else if (verifyCodeBean.code == 4) {
                        ToastUtil.showToast(activity, "");
                    } else if (verifyCodeBean.code == 3) {
                        //手机号未注册
                        ToastUtil.showToast(activity, "手机号未注册");
                    }
                }
            } catch (Exception e) {
                Log.e(activity.simpleName, "onResponse: GetVerifyCode.do", e);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // An error only logs and hides the loader, with no message to the user; nothing happens at
        // all when loadingView is null.
        if (activity.loadingView != null) {
            Log.e(activity.simpleName, "onError: " + e.toString());
            activity.loadingView.hide();
        }
    }
}
