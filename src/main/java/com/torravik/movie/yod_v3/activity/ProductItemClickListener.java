/*
 * Looks up the tapped row in the activity's buyProducts and passes its billId to
 * RefundConfirmationActivity. The position indexes buyProducts directly, so that list must stay in
 * the same order as the adapter's list.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.vo.YodProduct;

/**
 * 点一个已购套餐：去它的退款确认页（billId）。
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final RefundMoneyChoiceActivity activity;

	ProductItemClickListener(RefundMoneyChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YodProduct.ProdChargeItem product = activity.buyProducts.get(position);
		activity.startActivity(new Intent(activity, RefundConfirmationActivity.class).putExtra("billId", product.billId));
	}
}
