/*
 * After a successful pre-order, stores the reply's request id and starts payment through the way
 * the user chose. The PayVo is built from the movie title, the price and the request id. A failed
 * or missing reply shows the server's reason instead.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.pay.AliPayTask;
import com.torravik.movie.yod_v3.pay.MobilePayTask;
import com.torravik.movie.yod_v3.pay.WeiPayTask;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.PayVo;

import java.util.Map;

/**
 * 预下单的结果：下单成功（status 1）后按所选方式付款（支付宝、微信、银联、话费），否则提示服务的说明。
 */
class OrderAheadCallback implements DataCallback2<Map<String, String>> {
	private final SinglePurchaseActivity activity;

	OrderAheadCallback(SinglePurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Map<String, String> response) {
		if (response == null || !"1".equals(response.get("status"))) {
			ToastUtil.show(activity, response == null ? dataResponse.message : response.get("errorInfo"));
			return;
		}
		activity.requestId = response.get("requestid");
		String subject = activity.buyInfo.movObj.cnTitle;
		String price = String.valueOf(activity.buyInfo.price);
		// payWay is checked first. UnionPay is reached only when payWay matches none of the three
		// names and isUPPay is set.
		if ("aliPay".equals(activity.payWay)) {
			// Alipay and mobile pay get the activity's handler, which receives their result.
			// WeChat pay gets none; its result arrives by broadcast.
			new AliPayTask(activity).pay(new PayVo(subject, price, activity.requestId), activity.handler);
		} else if ("weiPay".equals(activity.payWay)) {
			new WeiPayTask(activity).pay(new PayVo(subject, price, activity.requestId));
		} else if ("mobilePay".equals(activity.payWay)) {
			// The mobile pay request also carries the China Mobile pay code from buyInfo.
			new MobilePayTask(activity).pay(new PayVo(subject, price, activity.requestId,
					activity.buyInfo.getChinaMobilePayCode()), activity.handler);
		} else if (activity.isUPPay) {
			// isUPPay is cleared before UnionPay starts, so a later reply does not start it again.
			// The reply's tn value is passed on.
			activity.isUPPay = false;
			activity.startUnionPay(response.get("tn"));
		}
	}
}
