/*
 * Handles the open or renew button. For a logged-in user it builds a full-width pay dialog at the
 * bottom of the screen showing the charge's name, price and privilege badge. It then wires the
 * WeChat and Alipay rows to listeners that share the adapter, check icons, pay button, charge and
 * dialog. A user who is not logged in is sent to LoginActivity instead.
 */
package com.torravik.movie.all.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.bean.VIPOpenChargesBean;
import com.torravik.movie.all.util.NetworkUtils;

final class VipOpenClickListener implements View.OnClickListener {
    final VipChargeAdapter adapter;
    final VIPOpenChargesBean.Charge charge;

    VipOpenClickListener(VipChargeAdapter adapter, VIPOpenChargesBean.Charge charge) {
        this.adapter = adapter;
        this.charge = charge;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtils.isLoggedIn(this.adapter.activity)) {
            VipChargeAdapter adapter = this.adapter;
            final VIPOpenChargesBean.Charge charge = this.charge;
            // Resetting to 0 lets the first method pick in this dialog wire up the pay button,
            // since PayMethodClickListener does that only while the index is 0.
            adapter.selectedIndex = 0;
            final Dialog dialog = new Dialog(adapter.activity, R.style.you_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A touch outside closes the dialog without paying.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mypopwindow_anim_style);
            // The width change and setContentView come after show(), so every findViewById below
            // searches the popupwindow_pay layout.
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setContentView(R.layout.popupwindow_pay);
            TextView price = (TextView) window.findViewById(R.id.tv_price);
            TextView oldPrice = (TextView) window.findViewById(R.id.tv_old_price);
            TextView label = (TextView) window.findViewById(R.id.tv_lable);
            TextView countView = (TextView) window.findViewById(R.id.tv_privilege);
            // As in the list row, tv_price shows the plan name and tv_old_price shows the price
            // with the currency suffix.
            price.setText(charge.name);
            oldPrice.setText(charge.pricing + adapter.activity.getResources().getString(R.string.yuan));
            // Same badge rule as the list row: 1 and 2 show a text, any other value hides it.
            if (charge.privilegeType == 1) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(R.string.preferential);
            } else if (charge.privilegeType == 2) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(R.string.super_value);
            } else {
                countView.setVisibility(View.GONE);
            }

            // The label row is hidden in every dialog this listener opens.
            label.setVisibility(View.GONE);
            RelativeLayout rlWeChat = (RelativeLayout) window.findViewById(R.id.rl_wechatpay);
            ImageView wechatCheck = (ImageView) window.findViewById(R.id.iv_wechat_check);
            RelativeLayout rlAlipay = (RelativeLayout) window.findViewById(R.id.rl_alipay);
            ImageView aliCheck = (ImageView) window.findViewById(R.id.iv_ali_check);
            TextView payButton = (TextView) window.findViewById(R.id.tv_pay);

            // The WeChat row gets PayMethodClickListener and the Alipay row gets
            // VipOpenClickListener2, both with the same views, charge and dialog.
            rlWeChat.setOnClickListener(new PayMethodClickListener(adapter, wechatCheck, aliCheck, payButton, charge, dialog));
            rlAlipay.setOnClickListener(new VipOpenClickListener2(adapter, wechatCheck, aliCheck, payButton, charge, dialog));
        } else {
            // Not logged in: LoginActivity starts through a plain Intent and no dialog is built.
            this.adapter.activity.startActivity(new Intent(this.adapter.activity, LoginActivity.class));
        }

    }
}
