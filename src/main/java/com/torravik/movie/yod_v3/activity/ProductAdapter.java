/*
 * Adapter over the product list given at construction. Rows are plain TextViews built in code, and
 * convertView is reused only when it is already a TextView.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.YodProduct;

import java.util.List;

/**
 * 可退款的已购套餐：每行是套餐的月数。
 */
class ProductAdapter extends BaseAdapter {
	private final RefundMoneyChoiceActivity activity;
	private final List<YodProduct.ProdChargeItem> products;

	ProductAdapter(RefundMoneyChoiceActivity activity, List<YodProduct.ProdChargeItem> products) {
		this.activity = activity;
		this.products = products;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		// Padding is given in pixels, 24 on each side, not in dp.
		row.setPadding(24, 24, 24, 24);
		// A chargeMonth of 12 shows as "12个月套餐".
		row.setText(products.get(position).chargeMonth + "个月套餐");
		return row;
	}
}
