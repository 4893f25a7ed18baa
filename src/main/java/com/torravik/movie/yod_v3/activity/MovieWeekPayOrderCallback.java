/*
 * Reads the order reply, stores the order id, and starts the chosen payment method with a PayVo
 * built from the product and that order id.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.pay.AliPayTask;
import com.torravik.movie.yod_v3.pay.WeiPayTask;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.PayVo;

import java.util.Map;

/**
 * 下单（PAY_ORDER）的回复：记下订单号，按所选的支付方式去付（银联用流水号 tn）；下单失败时提示服务的说明。
 */
class MovieWeekPayOrderCallback implements DataCallback2<Map<String, String>> {
	private final MovieWeekActivity activity;

	MovieWeekPayOrderCallback(MovieWeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Map<String, String> response) {
		// Only status "1" counts as success; a null response toasts the transport message, and any
		// other status toasts the server's errorInfo.
		if (response == null || !"1".equals(response.get("status"))) {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.get("errorInfo"));
			return;
		}
		activity.requestId = response.get("requestid");
		// Reset before paying so that the result of this new payment can mark it again.
		activity.resultReceived = false;
		// The price is read from productInfo, and requestId ties the payment to the order just
		// created.
		PayVo payVo = new PayVo(activity.productTitle, activity.productInfo.get("price"), activity.requestId);
		if ("unionPay".equals(activity.payWay)) {
			activity.startUnionPay(response.get("tn"));
		} else if ("weiPay".equals(activity.payWay)) {
			new WeiPayTask(activity).pay(payVo);
		} else {
			new AliPayTask(activity).pay(payVo, activity.handler);
		}
	}
}
