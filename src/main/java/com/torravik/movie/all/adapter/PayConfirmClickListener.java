/*
 * Pay-button handler that is installed once a pay method has been picked. It reads the chosen pay
 * type and the charge through the PayMethodClickListener that created it. It then builds and
 * starts a PayRequest and closes the dialog.
 */
package com.torravik.movie.all.adapter;

import android.util.Log;
import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.third.pay.PayRequest;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.ToastUtil;

final class PayConfirmClickListener implements View.OnClickListener {
    final PayMethodClickListener parent;

    PayConfirmClickListener(PayMethodClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // selectedIndex is 0 when the dialog opens, so taps do nothing until a method sets it;
        // fast repeat taps are dropped too.
        if (!NetworkUtils.isFastClick() && this.parent.adapter.selectedIndex != 0) {
            // If checkChage fails, a toast appears and the dialog stays open.
            if (!this.parent.charge.checkChage()) {
                ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.orderinfo_exception);
            } else {
                // Any exception from building or starting the payment is logged and shown as the
                // same order-info toast.
                try {
                    PayRequest request = new PayRequest(this.parent.adapter.activity);
                    request.payType = this.parent.adapter.selectedIndex;
                    request.charge = this.parent.charge;
                    request.build().pay();
                } catch (Exception e) {
                    Log.e("VipOpenListAdapter", "onClick: tvPay", e);
                    ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.orderinfo_exception);
                }

                // The dialog closes whether pay() returned normally or threw.
                this.parent.dialog.dismiss();
            }
        }

    }
}
