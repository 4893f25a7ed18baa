/*
 * Shows the exchangeable product fetched when ExchangeServiceActivity opens, or toasts the failure
 * message when none came back.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeProductVo;

/**
 * 页面打开时取回的可兑换服务（type 0）：显示；取不到时提示。
 */
class DefaultExchangeCallback implements DataCallback2<ExchangeProductVo> {
	private final ExchangeServiceActivity activity;

	DefaultExchangeCallback(ExchangeServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, ExchangeProductVo response) {
		// A null response means the request or its parsing failed; a non-null one is passed whole
		// to showProduct.
		if (response != null) {
			ExchangeServiceActivity.showProduct(activity, response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
