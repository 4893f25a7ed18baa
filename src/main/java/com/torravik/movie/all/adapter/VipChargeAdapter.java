/*
 * ListView adapter for VIP charge plans. Each row shows a plan's name, its price with a currency
 * suffix, an optional privilege badge, and an open or renew button. The button's
 * VipOpenClickListener opens the pay dialog. selectedIndex on this adapter is the pay-method state
 * that the dialog's listeners read and write.
 */
package com.torravik.movie.all.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.VIPOpenChargesBean;

import java.util.List;

public final class VipChargeAdapter extends BaseAdapter {

    private List<VIPOpenChargesBean.Charge> charges;
    /**
     * Switches every row's button text to the renewal label; rows already drawn change only when
     * they are rebound.
     */
    public boolean renewal;
    Activity activity;
    /**
     * The pay type chosen in the open dialog: reset to 0 each time a dialog opens and set when a
     * method row is tapped.
     */
    int selectedIndex;

    public VipChargeAdapter(Activity activity, List<VIPOpenChargesBean.Charge> charges) {
        this.activity = activity;
        this.charges = charges;
    }

    @Override
    public final int getCount() {
        return charges == null ? 0 : charges.size();
    }

    @Override
    public final Object getItem(int position) {
        return charges.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VIPOpenChargesBean.Charge charge = charges.get(position);
        VipChargeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_vip_open, null);
            // View.inflate with a null parent gives the row no list layout params, so a full-width
            // row of fixed size_77dp height is set here.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) activity.getResources().getDimension(R.dimen.size_77dp));
            convertView.setLayoutParams(layoutParams);

            holder = new VipChargeHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_price_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_open);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_privilege);
            convertView.setTag(holder);
        } else {
            holder = (VipChargeHolder) convertView.getTag();
        }
        holder.nameView.setText(charge.name);
        // The price string is the pricing value followed directly by the yuan resource text.
        holder.priceView.setText(charge.pricing + activity.getResources().getString(R.string.yuan) );
        // privilegeType 1 and 2 choose a badge text; any other value hides the badge, so a
        // recycled row loses one it showed before.
        if (charge.privilegeType == 1) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(R.string.preferential);
        } else if (charge.privilegeType == 2) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(R.string.super_value);
        } else {
            holder.countView.setVisibility(View.GONE);
        }

        if (renewal) {
            holder.timeView.setText(R.string.renewal);
        } else {
            holder.timeView.setText(R.string.open_vip);
        }

        // open即Pay事件
        holder.timeView.setOnClickListener(new VipOpenClickListener(this, charge));

        return convertView;
    }

}
