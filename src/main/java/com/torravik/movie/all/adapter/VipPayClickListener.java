/*
 * Pay-button handler for the charge dialog. It checks the charge, builds a PayRequest from the
 * owner's activity, selectedIndex and charge, starts payment, then dismisses the dialog.
 */
package com.torravik.movie.all.adapter;

import android.util.Log;
import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.third.pay.PayRequest;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.ToastUtil;

final class VipPayClickListener implements View.OnClickListener {

    final VipOpenClickListener2 parent;

    VipPayClickListener(VipOpenClickListener2 vipOpenListAdapter) {
        this.parent = vipOpenListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Returns without action while NetworkUtils.isBlocked() is true or selectedIndex is 0,
        // leaving the dialog open.
        if (NetworkUtils.isBlocked() || parent.owner.selectedIndex == 0) {
            return;
        }

        // When checkChage() returns false, only a toast is shown and the dialog stays open.
        if (!parent.charge.checkChage()) {
            ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(),
                    R.string.orderinfo_exception);
        } else {
            try {
                PayRequest payRequest = new PayRequest(parent.owner.activity);
                payRequest.payType = parent.owner.selectedIndex;
                payRequest.charge = parent.charge;
                payRequest.build().pay();
            } catch (Exception e) {
                Log.e("VipOpenListAdapter", "onClick: tvPay", e);
                ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(),
                        R.string.orderinfo_exception);
            }
            // Reached after success or after a caught exception, so the dialog closes once payment
            // has been attempted.
            parent.dialog.dismiss();
        }
    }
}
