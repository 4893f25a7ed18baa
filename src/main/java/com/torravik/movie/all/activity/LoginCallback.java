/*
 * Handles the reply to a phone login. The JSON string is parsed into a LoginBean, and its status
 * picks the outcome: 0 shows an unregistered-number toast, 1 saves the login through
 * LoginActivity.saveLoginInfo and closes the activity if check() passes, and 2 opens a one-button
 * dialog set up by PasswordErrorSetter. Other status values do nothing. A request error shows a
 * network-exception toast.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.d.a.b_2;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.LoginBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class LoginCallback extends HttpCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        if (this.activity.loadingView != null) {
            this.activity.loadingView.hide();
            try {
                LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                if (loginBean != null) {
                    if (loginBean.status == 0) {
                        ToastUtil.showToast(this.activity, R.string.phone_num_unregist);
                    } else if (loginBean.status == 1) {
                        // check() gates the save: a status-1 reply whose data fails check() shows
                        // a data-exception toast, and the activity stays open.
                        if (loginBean.check()) {
                            LoginActivity.saveLoginInfo(this.activity, loginBean);
                            ToastUtil.showToast(this.activity, R.string.suceess_login);
                            b_2.a(this.activity, "phone_login_success");
                            this.activity.finish();
                        } else {
                            ToastUtil.showToast(this.activity, R.string.data_exception);
                        }
                    } else if (loginBean.status == 2) {
                        // The dialog setter receives this callback, and the single button uses the
                        // R.string.sure text.
                        CommonDialog.showOneButtonDialog(this.activity, false, R.layout.layout_dialog_head_onetext, new PasswordErrorSetter(this), this.activity.getResources().getString(R.string.sure));
                    }
                }
            } catch (Exception e) {
                // Parse failures are only logged and no toast is shown; the loading view was
                // already hidden above.
                Log.e(this.activity.simpleName, "onResponse: ", e);
            }
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        // The error is logged even when loadingView is null; only the hide and the toast are
        // skipped in that case.
        Log.e(this.activity.simpleName, "onError: " + e.toString());
        if (this.activity.loadingView != null) {
            this.activity.loadingView.hide();
            ToastUtil.showToast(this.activity, R.string.toast_net_exception);
        }
    }
}
