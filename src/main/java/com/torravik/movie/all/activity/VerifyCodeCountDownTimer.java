/*
 * Sixty-second countdown for resending a verification code: each tick writes the remaining seconds
 * into tvCountDown, and on finish that view becomes a red, enabled resend prompt while tvLast is
 * hidden.
 */
package com.torravik.movie.all.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.torravik.movie.all.R;

final class VerifyCodeCountDownTimer extends CountDownTimer {
    final VerifyCodeActivity activity;

    VerifyCodeCountDownTimer(VerifyCodeActivity activity) {
        super(60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, e.g. 59999 ms left shows 59.
        long second = l / 1000;
        activity.tvCountDown.setText(String.valueOf(second));
    }

    @Override
    public void onFinish() {
        activity.tvCountDown.setText("重新发送验证码");
        activity.tvCountDown.setTextColor(activity.getResources().getColor(R.color.red_af1b32));
        activity.tvLast.setVisibility(View.GONE);
        activity.tvCountDown.setEnabled(true);
    }
}
