/*
 * Adapter for the refund reason list given at construction. It draws each reason's content as a
 * plain TextView with white text, reusing convertView only when it is a TextView.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.RefundDealvo;

import java.util.List;

/**
 * 退款理由的弹出列表：每行一个理由。
 */
class ReasonAdapter extends BaseAdapter {
	private final RefundConfirmationActivity activity;
	private final List<RefundDealvo.ReasonType> reasons;

	ReasonAdapter(RefundConfirmationActivity activity, List<RefundDealvo.ReasonType> reasons) {
		this.activity = activity;
		this.reasons = reasons;
	}

	@Override
	public int getCount() {
		// A null reasons list gives an empty list.
		return reasons == null ? 0 : reasons.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the ReasonType itself, which ReasonItemClickListener casts back after
		// getItemAtPosition.
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		row.setPadding(24, 20, 24, 20);
		row.setTextColor(0xFFFFFFFF);
		row.setText(reasons.get(position).content);
		return row;
	}
}
