/*
 * Passes the gift list to showGifts whenever it parsed, even when it is empty. On any failure only
 * the response message is shown.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;

import java.util.List;

/**
 * 可兑换礼品取回后交给页面显示；取不到时提示。
 */
class GiftListCallback implements DataCallback2<List<ExchangeGiftVo>> {
	private final ExchangeGiftActivity activity;

	GiftListCallback(ExchangeGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, List<ExchangeGiftVo> response) {
		if (response != null) {
			activity.showGifts(response);
		} else {
			ToastUtil.show(activity, dataResponse.message);
		}
	}
}
