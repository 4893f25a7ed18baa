/*
 * Handles the coupon page's pay result. Status "1" asks the activity to check the charge, "0"
 * shows a failure toast, and any other value, including null, shows a cancellation toast.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.manager.PayHelper;
import com.torravik.movie.yod_v3.util.ToastUtil;

/**
 * 兑换码支付页的支付结果：成功时去确认会员状态（checkCharge），失败或取消时提示。
 */
class PayResultCallback implements PayHelper.PayCallback {
	private final CouponCodePayActivity activity;

	PayResultCallback(CouponCodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(String payStatus) {
		if ("1".equals(payStatus)) {
			activity.checkCharge();
		} else {
			ToastUtil.show(activity, "0".equals(payStatus) ? "支付失败" : "已取消支付");
		}
	}
}
