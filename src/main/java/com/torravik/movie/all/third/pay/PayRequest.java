/*
 * Collects what a payment needs and builds a PayProcessor from it. The caller sets payType and
 * charge before build, which throws if they fail the processor's checks.
 */
package com.torravik.movie.all.third.pay;

import android.app.Activity;

import com.torravik.movie.all.bean.VIPOpenChargesBean;

public final class PayRequest {
    public int payType;
    public VIPOpenChargesBean.Charge charge;
    Activity activity;

    public PayRequest(Activity activity) {
        this.activity = activity;
    }

    public final PayProcessor build() {
        return new PayProcessor(this);
    }
}
