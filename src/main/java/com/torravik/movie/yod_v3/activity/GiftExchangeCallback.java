/*
 * Handles a gift exchange result. A parsed response shows a success toast, and ParseError opens
 * the insufficient-points page. Any other failure only shows the response message.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeGiftVo;

/**
 * 礼品兑换的结果：成功时提示并关闭确认页；服务拒绝（积分不足）时去积分余额不足页并关闭；没有回复时提示。
 */
class GiftExchangeCallback implements DataCallback2<ExchangeGiftVo> {
	private final ExchangeGiftConfirmActivity activity;

	GiftExchangeCallback(ExchangeGiftConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, ExchangeGiftVo response) {
		if (response != null) {
			// The application context is used because finish() follows at once.
			ToastUtil.show(activity.getApplicationContext(), "兑换成功");
		} else if (dataResponse.code == ResultCode.ParseError) {
			activity.startActivity(new Intent(activity, ExchangeGiftFailedActivity.class));
		} else {
			ToastUtil.show(activity, dataResponse.message);
			// Returning here skips finish(), so the confirm page stays open.
			return;
		}
		activity.finish();
	}
}
