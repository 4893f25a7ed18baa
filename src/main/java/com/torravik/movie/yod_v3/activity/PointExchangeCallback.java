/*
 * Routes the points-exchange reply. A result opens the success page carrying it, a
 * ResultCode.ParseError opens the failed page, and any other failure only shows a toast.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.ExchangeProductVo;

/**
 * 用积分兑换服务（type 1）的结果：成功去兑换成功页（带 exchangeProductVo），服务拒绝（积分不足）去积分余额不足页，
 * 没有回复时提示；然后关闭兑换页。
 */
class PointExchangeCallback implements DataCallback2<ExchangeProductVo> {
	private final ExchangeServiceActivity activity;

	PointExchangeCallback(ExchangeServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, ExchangeProductVo response) {
		if (response != null) {
			activity.startActivity(new Intent(activity, ExchangeServiceSuccesActivity.class)
					.putExtra("exchangeProductVo", response));
		} else if (dataResponse.code == ResultCode.ParseError) {
			activity.startActivity(new Intent(activity, ExchangeGiftFailedActivity.class));
		} else {
			ToastUtil.show(activity, dataResponse.message);
			// Returning here skips finish, so after a plain error the exchange page stays open for
			// another try.
			return;
		}
		activity.finish();
	}
}
