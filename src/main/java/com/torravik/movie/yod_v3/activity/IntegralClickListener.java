/*
 * Serves both as the exchange button handler and as the callback for the request it starts, so the
 * result comes back to this same object.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

/**
 * "去兑换"：用积分兑换包月套餐（EXCHANGE_SERVICE_URL）；服务同意时显示成功，否则显示失败。
 */
class IntegralClickListener implements View.OnClickListener, DataCallback2<AddressUpdateResponse> {
	private final MyIntegralActivity activity;

	IntegralClickListener(MyIntegralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes itself as the callback, so onInfo below receives the parsed AddressUpdateResponse
		// for this exchange.
		activity.getDataFromServer(new HttpRequestImpl(activity, ApiUrls.EXCHANGE_SERVICE_URL, new AddressUpdateResponse()),
				true, false, this);
	}

	@Override
	public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
		// A null response is treated the same as a refusal, so a failed request shows the failure
		// view rather than nothing.
		if (response != null && response.success()) {
			activity.showExchangeSucceeded();
		} else {
			activity.showExchangeFailed();
		}
	}
}
