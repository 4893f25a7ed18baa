/*
 * Lists coupons on the payment page and keeps a single selected index, where -1 means none.
 * Clicking the selected row clears the selection, and clicking any other row makes it the only one
 * selected. After a click the list is redrawn and the listener gets the position and whether the
 * click was a cancel. The amount shown is capped at priceBase, so setPriceBase should run before
 * the list draws.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.vo.CouponsVo;

import java.util.List;

/**
 * 支付页的优惠券列表：每行券面值、有效期和选中框；点一行选中它，再点已选中的一行取消。
 */
public class CouponAdapter extends BaseAdapter {
	private final Context context;
	private final List<CouponsVo> coupons;
	private double priceBase;
	private int selectedItem = -1;
	private CouponSelectListener listener;

	public CouponAdapter(Context context, List<CouponsVo> coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	public void setPriceBase(double priceBase) {
		this.priceBase = priceBase;
	}

	public void setCouponSelectListener(CouponSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * The selection is set without any notification; it shows only after notifyDataSetChanged or
	 * the next redraw.
	 */
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
		}
		// The price text is the smaller of the coupon price and priceBase, shown as a double; e.g.
		// a 20 coupon on a 15 order shows 15.0.
		CouponsVo coupon = coupons.get(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_price)).setText(
				"¥ " + Math.min(coupon.price, priceBase) + "元");
		((TextView) convertView.findViewById(R.id.tv_coupon_valid)).setText("有效期至：" + coupon.validTime);
		((CheckBox) convertView.findViewById(R.id.cb_coupon_select)).setChecked(position == selectedItem);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is read at click time, so a change made after this row was bound
				// is taken into account.
				boolean cancel = position == selectedItem;
				selectedItem = cancel ? -1 : position;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onCouponSelected(position, cancel);
				}
			}
		});
		return convertView;
	}
}
