/*
 * Tap handler for one pay option in a charge dialog. It swaps the two option icons so the tapped
 * one shows as selected. While owner.selectedIndex is still 0, it also colors the pay button and
 * attaches a VipPayClickListener built on this object. It then stores PayType.ALI_PAY in
 * selectedIndex, which the pay listener passes on as the pay type.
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

final class VipOpenClickListener2 implements View.OnClickListener {
    final VipChargeAdapter owner;
    final ImageView unselectedIcon;      //未选中图标
    final ImageView selectedIcon;       //选中图标
    final TextView payButton;
    final VIPOpenChargesBean.Charge charge;
    final Dialog dialog;

    VipOpenClickListener2(VipChargeAdapter adapter,
            ImageView unselectedIcon,
            ImageView selectedIcon,
            TextView payButton,
            VIPOpenChargesBean.Charge charge,
            Dialog dialog) {
        this.owner = adapter;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.payButton = payButton;
        this.charge = charge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        unselectedIcon.setImageResource(R.mipmap.select_ico_false);
        selectedIcon.setImageResource(R.mipmap.select_ico_true);
        // Styling and wiring happen only while selectedIndex is 0. The attached listener reads
        // selectedIndex and charge at click time.
        if (owner.selectedIndex == 0) {
            payButton.setTextColor(ContextCompat.getColor(owner.activity, R.color.white));
            payButton.setBackgroundColor(ContextCompat.getColor(owner.activity, R.color.red_af1b32));
            payButton.setOnClickListener(new VipPayClickListener(this));
        }
        owner.selectedIndex = PayType.ALI_PAY;
    }
}
