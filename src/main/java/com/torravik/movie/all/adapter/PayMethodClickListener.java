/*
 * Keeps references to the dialog's views, the charge and the dialog itself. The
 * PayConfirmClickListener it creates reaches the adapter, charge and dialog through this object.
 */
package com.torravik.movie.all.adapter;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.VIPOpenChargesBean;
import com.torravik.movie.all.third.pay.data.PayType;

/**
 * Selects WeChat in the pay dialog: it swaps the check icons and records PayType.WEI_PAY on the
 * adapter.
 */
final class PayMethodClickListener implements View.OnClickListener {
    final VipChargeAdapter adapter;
    final ImageView wechatCheck;
    final ImageView aliCheck;
    final TextView payButton;
    final VIPOpenChargesBean.Charge charge;
    final Dialog dialog;

    PayMethodClickListener(VipChargeAdapter adapter, ImageView wechatCheck, ImageView aliCheck, TextView payButton, VIPOpenChargesBean.Charge charge, Dialog dialog) {
        this.adapter = adapter;
        this.wechatCheck = wechatCheck;
        this.aliCheck = aliCheck;
        this.payButton = payButton;
        this.charge = charge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.wechatCheck.setImageResource(R.mipmap.select_ico_true);
        this.aliCheck.setImageResource(R.mipmap.select_ico_false);
        // Only the first pick in a dialog (selectedIndex still 0) restyles the pay button and
        // installs PayConfirmClickListener. Later picks just swap the icons and the index, because
        // the button is already wired.
        if (this.adapter.selectedIndex == 0) {
            this.payButton.setTextColor(ContextCompat.getColor(this.adapter.activity, R.color.white));
            this.payButton.setBackgroundColor(ContextCompat.getColor(this.adapter.activity, R.color.red_af1b32));
            this.payButton.setOnClickListener(new PayConfirmClickListener(this));
        }
        // Assigned after the check above, so that check still sees the value from before this tap.
        this.adapter.selectedIndex = PayType.WEI_PAY;
    }
}
