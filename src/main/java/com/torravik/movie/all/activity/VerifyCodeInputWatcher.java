/*
 * Keeps the commit button of VerifyCodeActivity in step with the code field; the work happens in
 * onTextChanged, while beforeTextChanged and afterTextChanged do nothing.
 */
package com.torravik.movie.all.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

/*
* 当验证码输入不为空时 确定按钮变色 填充按钮样式
* */
final class VerifyCodeInputWatcher implements TextWatcher {
    final VerifyCodeActivity activity;

    VerifyCodeInputWatcher(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText's current text rather than the s argument, so the check covers the
        // whole field; one character is enough to enable the button.
        if (activity.etInputVerifyCode.getText().toString().length() > 0) {
            activity.tvCommitVerifyCode.setBackgroundResource(R.drawable.bg_shape_login_commit_enable);
            activity.tvCommitVerifyCode.setTextColor(activity.getResources().getColor(R.color.white));
            activity.tvCommitVerifyCode.setEnabled(true);
        } else {
            // Clearing the field back to empty restores the disabled style, so the button cannot
            // stay enabled with no code entered.
            activity.tvCommitVerifyCode.setBackgroundResource(R.drawable.bg_shape_login_commit);
            activity.tvCommitVerifyCode.setTextColor(activity.getResources().getColor(R.color.gray_9b9b9b));
            activity.tvCommitVerifyCode.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
