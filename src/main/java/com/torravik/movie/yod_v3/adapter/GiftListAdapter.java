/*
 * Lists exchangeable gifts as TextViews built in code, each showing the gift's name and points
 * cost. Tapping a row opens ExchangeGiftConfirmActivity with that gift put in the Intent under the
 * creditGift extra.
 */
package com.torravik.movie.yod_v3.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.activity.ExchangeGiftConfirmActivity;
import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;

import java.util.List;

/**
 * 积分兑换礼品的列表：名称和所需积分；点一项去兑换确认页（creditGift）。
 */
public class GiftListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ExchangeGiftVo> gifts;

	public GiftListAdapter(Activity activity, List<ExchangeGiftVo> gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}

	@Override
	public int getCount() {
		// gifts must not be null, since its size is read directly.
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView; otherwise a new one is built.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		final ExchangeGiftVo gift = gifts.get(position);
		// The padding is given in raw pixels, not dp, so its look depends on screen density.
		row.setPadding(24, 24, 24, 24);
		row.setText(gift.name + "    " + gift.exchangeScore + "积分");
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, ExchangeGiftConfirmActivity.class).putExtra("creditGift", gift));
			}
		});
		return row;
	}
}
